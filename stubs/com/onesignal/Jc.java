// Stand-in for OneSignal: not the real service; it only keeps what it is given.
package com.onesignal;

import android.content.Context;

public final class Jc {
  private static j_2 logLevel;
  private static j_2 visualLogLevel;
  private static Context context;
  private static String appId;
  private static String externalUserId;

  private Jc() {
  }

  /** Sets the log level and the level shown on screen. */
  public static void a(j_2 logLevel, j_2 visualLogLevel) {
    Jc.logLevel = logLevel;
    Jc.visualLogLevel = visualLogLevel;
  }

  /** Initializes with the application context. */
  public static void c(Context context) {
    Context app = context.getApplicationContext();
    Jc.context = app != null ? app : context;
  }

  /** Sets the app id. */
  public static void f(String appId) {
    Jc.appId = appId;
  }

  /** Sets the external user id. */
  public static void g(String externalUserId) {
    Jc.externalUserId = externalUserId;
  }

  public enum j_2 {
    NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
  }
}
