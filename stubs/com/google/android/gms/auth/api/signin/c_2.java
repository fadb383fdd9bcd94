// Stand-in for the Google Sign-In client: not the real service; its Intent opens a stand-in sign-in screen, which the app must provide.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class c_2 {
  /** Action of the sign-in Intent. */
  public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN";
  /** String extra of the sign-in Intent: the options' server client id (may be absent). */
  public static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.api.signin.extra.SERVER_CLIENT_ID";

  private final GoogleSignInOptions options;

  c_2(GoogleSignInOptions options) {
    this.options = options;
  }

  /** The sign-in Intent. */
  public Intent h() {
    Intent intent = new Intent(ACTION_SIGN_IN);
    if (options.getServerClientId() != null) {
      intent.putExtra(EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
    }
    return intent;
  }
}
