// Stand-in name for OkHttp's OkHttpClient: hands on to okhttp3.OkHttpClient.
package i;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class D {
  private final OkHttpClient client;

  public D() {
    this(new OkHttpClient());
  }

  private D(OkHttpClient client) {
    this.client = client;
  }

  /** OkHttpClient.newCall(request). */
  public e_2 a(F request) {
    return new e_2(client.newCall(request.request));
  }

  /** Stand-in for OkHttpClient.Builder. */
  public static final class a_2 {
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    /** Builder.readTimeout(timeout, unit); 0 means no timeout. */
    public a_2 a(long timeout, TimeUnit unit) {
      builder.readTimeout(timeout, unit);
      return this;
    }

    /** Builder.build(). */
    public D a() {
      return new D(builder.build());
    }
  }
}
