// Stand-in for Google Sign-In: not the real service; the account comes from the result data the stand-in sign-in screen returned.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import c.c.a.b.h.h_2;

import com.google.android.gms.common.api.b_2;

public final class a_2 {
  /** String extra of the result data: the server auth code. */
  public static final String EXTRA_SERVER_AUTH_CODE = "com.google.android.gms.auth.api.signin.extra.SERVER_AUTH_CODE";
  /** Int extra of the result data: the status code of a failed sign-in. */
  public static final String EXTRA_STATUS_CODE = "com.google.android.gms.auth.api.signin.extra.STATUS_CODE";
  /** Status code of a failure whose data names none: sign-in cancelled. */
  public static final int SIGN_IN_CANCELLED = 12501;

  private a_2() {
  }

  /** A sign-in client for the options. */
  public static c_2 a(Activity activity, GoogleSignInOptions options) {
    return new c_2(options);
  }

  /** The account in the sign-in screen's result data, or a failure with b_2. */
  public static h_2<GoogleSignInAccount> a(Intent data) {
    String code = data == null ? null : data.getStringExtra(EXTRA_SERVER_AUTH_CODE);
    if (code != null) {
      return h_2.forResult(new GoogleSignInAccount(code));
    }
    int status = SIGN_IN_CANCELLED;
    if (data != null && data.hasExtra(EXTRA_STATUS_CODE)) {
      status = data.getIntExtra(EXTRA_STATUS_CODE, SIGN_IN_CANCELLED);
    }
    return h_2.forException(new b_2(status));
  }
}
