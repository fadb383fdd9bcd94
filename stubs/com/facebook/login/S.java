// Stand-in for the Facebook login result: not the real SDK; holds the token the login screen returned.
package com.facebook.login;

import com.facebook.a_2;

public final class S {
  private final a_2 token;

  public S(a_2 token) {
    this.token = token;
  }

  /** The access token. */
  public a_2 a() {
    return token;
  }
}
