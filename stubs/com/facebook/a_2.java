// Stand-in for the Facebook access token: not the real SDK; the current token is the one the stand-in login screen last returned (kept in memory).
package com.facebook;

public final class a_2 {
  private static volatile a_2 current;

  private final String token;
  private final long expiresAtMillis;

  /** expiresAtMillis: epoch milliseconds; 0 or less means it does not expire. */
  public a_2(String token, long expiresAtMillis) {
    this.token = token;
    this.expiresAtMillis = expiresAtMillis;
  }

  /** The current token, or null. */
  public static a_2 b() {
    return current;
  }

  public static void setCurrent(a_2 token) {
    current = token;
  }

  /** Whether the token has expired. */
  public boolean n() {
    return expiresAtMillis > 0 && System.currentTimeMillis() >= expiresAtMillis;
  }

  /** The token string. */
  public String k() {
    return token;
  }
}
