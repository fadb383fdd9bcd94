// Stand-in for Firebase app initialization: not the real service; it only keeps the application context for the other Firebase stand-ins.
package c.c.c;

import android.content.Context;

public final class d_2 {
  private static d_2 instance;

  private volatile Context applicationContext;

  private d_2(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  /**
   * Initializes; later calls return the same instance and keep the application context they are
   * given (on a device it is always the same one).
   */
  public static synchronized d_2 a(Context context) {
    Context app = context.getApplicationContext();
    if (app == null) {
      app = context;
    }
    if (instance == null) {
      instance = new d_2(app);
    } else {
      instance.applicationContext = app;
    }
    return instance;
  }

  /** The initialized instance; throws IllegalStateException before a(Context). */
  public static synchronized d_2 getInstance() {
    if (instance == null) {
      throw new IllegalStateException("Firebase stand-in is not initialized; call d_2.a(Context) first");
    }
    return instance;
  }

  public Context getApplicationContext() {
    return applicationContext;
  }
}
