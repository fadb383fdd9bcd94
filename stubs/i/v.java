// Stand-in name for OkHttp's FormBody: hands on to okhttp3.FormBody.
package i;

import okhttp3.FormBody;

public class v extends H {
  private v(FormBody body) {
    super(body);
  }

  /** Stand-in for FormBody.Builder. */
  public static final class a_2 {
    private final FormBody.Builder builder = new FormBody.Builder();

    /** Builder.add(name, value): a form field, URL-encoded. */
    public a_2 a(String name, String value) {
      builder.add(name, value);
      return this;
    }

    /** Builder.build(). */
    public v a() {
      return new v(builder.build());
    }
  }
}
