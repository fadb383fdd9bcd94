// Stand-in name for OkHttp's Request: hands on to okhttp3.Request.
package i;

import okhttp3.Request;

public class F {
  final Request request;

  private F(Request request) {
    this.request = request;
  }

  /** Request.newBuilder(). */
  public a_2 g() {
    return new a_2(request.newBuilder());
  }

  /** Request.method(). */
  public String f() {
    return request.method();
  }

  /** Request.url(). */
  public HttpUrl h() {
    return new HttpUrl(request.url());
  }

  @Override
  public String toString() {
    return request.toString();
  }

  /** Stand-in for Request.Builder. */
  public static final class a_2 {
    private final Request.Builder builder;

    public a_2() {
      this(new Request.Builder());
    }

    private a_2(Request.Builder builder) {
      this.builder = builder;
    }

    /** Builder.url(url); IllegalArgumentException when url is no http(s) URL. */
    public a_2 b(String url) {
      builder.url(url);
      return this;
    }

    /** Builder.post(body). */
    public a_2 a(H body) {
      builder.post(body.body);
      return this;
    }

    /** Builder.method(method, body); body may be null for methods that take none. */
    public a_2 a(String method, H body) {
      builder.method(method, body == null ? null : body.body);
      return this;
    }

    /** Builder.header(name, value): sets the header, replacing any value it had. */
    public a_2 a(String name, String value) {
      builder.header(name, value);
      return this;
    }

    /** Builder.build(). */
    public F a() {
      return new F(builder.build());
    }
  }
}
