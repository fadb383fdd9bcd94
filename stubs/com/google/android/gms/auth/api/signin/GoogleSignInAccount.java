// Stand-in for a Google Sign-In account: not the real service; holds the server auth code the sign-in screen returned.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
  private final String serverAuthCode;

  public GoogleSignInAccount(String serverAuthCode) {
    this.serverAuthCode = serverAuthCode;
  }

  /** The server auth code. */
  public String p() {
    return serverAuthCode;
  }
}
