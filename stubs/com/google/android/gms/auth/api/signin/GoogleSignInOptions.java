// Stand-in for Google Sign-In options: not the real service; keeps what the builder is given.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
  /** The default: the user's id and basic profile. */
  public static final GoogleSignInOptions f = new GoogleSignInOptions(true, true, false, null, null);

  private final boolean requestsId;
  private final boolean requestsProfile;
  private final boolean requestsEmail;
  private final String serverClientId;
  private final String idTokenClientId;

  private GoogleSignInOptions(boolean requestsId, boolean requestsProfile, boolean requestsEmail,
      String serverClientId, String idTokenClientId) {
    this.requestsId = requestsId;
    this.requestsProfile = requestsProfile;
    this.requestsEmail = requestsEmail;
    this.serverClientId = serverClientId;
    this.idTokenClientId = idTokenClientId;
  }

  /** The client id a server auth code is requested for, or null. */
  public String getServerClientId() {
    return serverClientId;
  }

  public static final class a_2 {
    private boolean requestsId;
    private boolean requestsProfile;
    private boolean requestsEmail;
    private String serverClientId;
    private String idTokenClientId;

    public a_2(GoogleSignInOptions options) {
      requestsId = options.requestsId;
      requestsProfile = options.requestsProfile;
      requestsEmail = options.requestsEmail;
      serverClientId = options.serverClientId;
      idTokenClientId = options.idTokenClientId;
    }

    /** Requests a server auth code for the given client id. */
    public a_2 a(String serverClientId) {
      this.serverClientId = serverClientId;
      return this;
    }

    /** Requests an id token for the given client id. */
    public a_2 b(String idTokenClientId) {
      this.idTokenClientId = idTokenClientId;
      return this;
    }

    /** Requests the user's email. */
    public a_2 d() {
      requestsEmail = true;
      return this;
    }

    /** Requests the user's basic profile. */
    public a_2 b() {
      requestsProfile = true;
      return this;
    }

    public GoogleSignInOptions a() {
      return new GoogleSignInOptions(requestsId, requestsProfile, requestsEmail, serverClientId,
          idTokenClientId);
    }
  }
}
