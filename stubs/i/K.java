// Stand-in name for OkHttp's ResponseBody: hands on to okhttp3.ResponseBody.
package i;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class K implements Closeable {
  private final ResponseBody body;

  K(ResponseBody body) {
    this.body = body;
  }

  /** ResponseBody.byteStream(). */
  public InputStream m() throws IOException {
    return body.byteStream();
  }

  /** ResponseBody.contentLength(): -1 when unknown. */
  public long n() throws IOException {
    return body.contentLength();
  }

  /** ResponseBody.string(): the whole body as text; reads it once. */
  public String q() throws IOException {
    return body.string();
  }

  @Override
  public void close() {
    body.close();
  }
}
