// Stand-in name for OkHttp's Credentials: hands on to okhttp3.Credentials.
package i;

import okhttp3.Credentials;

public final class q {
  private q() {
  }

  /** Credentials.basic(user, password): "Basic " and base64 of user:password (ISO-8859-1). */
  public static String a(String user, String password) {
    return Credentials.basic(user, password);
  }
}
