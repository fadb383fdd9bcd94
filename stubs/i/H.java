// Stand-in name for OkHttp's RequestBody: hands on to okhttp3.RequestBody.
package i;

import okhttp3.RequestBody;

public class H {
  final RequestBody body;

  H(RequestBody body) {
    this.body = body;
  }
}
