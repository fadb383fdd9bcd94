// Stand-in for Google Sign-In options: not the real service; keeps the server client id that the sign-in screen is asked for.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
  /** The default: the user's id and basic profile. */
  public static final GoogleSignInOptions f = new GoogleSignInOptions(null);

  private final String serverClientId;

  private GoogleSignInOptions(String serverClientId) {
    this.serverClientId = serverClientId;
  }

  /** The client id a server auth code is requested for, or null. */
  public String getServerClientId() {
    return serverClientId;
  }

  public static final class a_2 {
    private String serverClientId;

    public a_2(GoogleSignInOptions options) {
      serverClientId = options.serverClientId;
    }

    /** Requests a server auth code for the given client id. */
    public a_2 a(String serverClientId) {
      this.serverClientId = serverClientId;
      return this;
    }

    /** Requests an id token for the given client id (the stand-in issues none). */
    public a_2 b(String idTokenClientId) {
      return this;
    }

    /** Requests the user's email. */
    public a_2 d() {
      return this;
    }

    /** Requests the user's basic profile. */
    public a_2 b() {
      return this;
    }

    public GoogleSignInOptions a() {
      return new GoogleSignInOptions(serverClientId);
    }
  }
}
