// Stand-in for OkHttp's HttpUrl (what i.F.h() gives): hands on to okhttp3.HttpUrl.
package i;

public class HttpUrl {
  private final okhttp3.HttpUrl url;

  HttpUrl(okhttp3.HttpUrl url) {
    this.url = url;
  }

  /** HttpUrl.username(): "" when the URL has none. */
  public String r() {
    return url.username();
  }

  /** HttpUrl.password(): "" when the URL has none. */
  public String k() {
    return url.password();
  }

  @Override
  public String toString() {
    return url.toString();
  }
}
