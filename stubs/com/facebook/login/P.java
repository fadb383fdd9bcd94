// Stand-in for the Facebook login manager: not the real SDK; starts a stand-in login screen (which the app must provide) and reads the token from its result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.A;
import com.facebook.a_2;
import com.facebook.r;
import com.facebook.w;

import java.util.ArrayList;
import java.util.Collection;

public final class P {
  /** Action of the login screen's Intent. */
  public static final String ACTION_LOGIN = "com.facebook.STAND_IN_LOGIN";
  /** String-ArrayList extra of the login Intent: the permissions asked for. */
  public static final String EXTRA_PERMISSIONS = "com.facebook.extra.PERMISSIONS";
  /** String extra of the result data: the access token. */
  public static final String EXTRA_ACCESS_TOKEN = "com.facebook.extra.ACCESS_TOKEN";
  /** Long extra of the result data: the token's expiry in epoch milliseconds (absent: none). */
  public static final String EXTRA_EXPIRES_AT = "com.facebook.extra.EXPIRES_AT";
  /** Request code the login screen is started under. */
  public static final int REQUEST_CODE = 0xface;

  private static final P INSTANCE = new P();

  private P() {
  }

  /** The login manager. */
  public static P a() {
    return INSTANCE;
  }

  /** Starts the login screen asking for the given permissions. */
  public void a(Activity activity, Collection<String> permissions) {
    Intent intent = new Intent(ACTION_LOGIN)
        .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
    activity.startActivityForResult(intent, REQUEST_CODE);
  }

  /** Sends the login results that reach the callback manager to the callback. */
  public void a(r callbackManager, w<S> callback) {
    if (!(callbackManager instanceof r.Registry)) {
      throw new A("Unexpected CallbackManager, please use the provided Factory.");
    }
    ((r.Registry) callbackManager).register(REQUEST_CODE, (resultCode, data) -> {
      if (resultCode == Activity.RESULT_CANCELED) {
        callback.onCancel();
        return true;
      }
      if (resultCode != Activity.RESULT_OK) {
        callback.onError(new A("Login failed with result code " + resultCode));
        return true;
      }
      String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
      if (token == null) {
        callback.onError(new A("Login result holds no access token"));
        return true;
      }
      a_2 accessToken = new a_2(token, data.getLongExtra(EXTRA_EXPIRES_AT, 0L));
      a_2.setCurrent(accessToken);
      callback.onSuccess(new S(accessToken));
      return true;
    });
  }
}
