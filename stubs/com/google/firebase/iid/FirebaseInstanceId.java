// Stand-in for Firebase Instance ID: not the real service; the device token is a random id created once per install and kept in the app's SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import c.c.a.b.h.h_2;
import c.c.c.d_2;

import java.util.UUID;

public final class FirebaseInstanceId {
  public static final String PREFERENCES_NAME = "firebase_instance_id_stand_in";
  public static final String TOKEN_KEY = "device_token";

  private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

  private FirebaseInstanceId() {
  }

  /** The instance; d_2.a(Context) must have run first. */
  public static FirebaseInstanceId b() {
    d_2.getInstance();
    return INSTANCE;
  }

  /** A task whose result holds this install's device token. */
  public h_2<a_2> c() {
    try {
      return h_2.forResult(new a_2(token()));
    } catch (RuntimeException e) {
      return h_2.forException(e);
    }
  }

  private synchronized String token() {
    Context context = d_2.getInstance().getApplicationContext();
    SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    String token = prefs.getString(TOKEN_KEY, null);
    if (token == null) {
      token = UUID.randomUUID().toString();
      prefs.edit().putString(TOKEN_KEY, token).commit();
    }
    return token;
  }
}
