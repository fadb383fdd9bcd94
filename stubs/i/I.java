// Stand-in name for OkHttp's Response: hands on to okhttp3.Response.
package i;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class I implements Closeable {
  private final Response response;
  private K body;

  I(Response response) {
    this.response = response;
  }

  /** Response.body(): the same K on every call; null only when the response has no body. */
  public synchronized K m() {
    if (body == null) {
      ResponseBody responseBody = response.body();
      if (responseBody != null) {
        body = new K(responseBody);
      }
    }
    return body;
  }

  /** Response.isSuccessful(): code in 200..299. */
  public boolean u() {
    return response.isSuccessful();
  }

  /** Response.code(). */
  public int q() {
    return response.code();
  }

  /** Response.message(). */
  public String v() {
    return response.message();
  }

  /** Response.header(name): the last value, or null. */
  public String e(String name) {
    return response.header(name);
  }

  /** Response.close(): closes the body. */
  @Override
  public void close() {
    response.close();
  }
}
