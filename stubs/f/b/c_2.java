// Stand-in for the crash reporter: not the real service; messages go to the Android log.
package f.b;

import android.util.Log;

public final class c_2 {
  private static final String TAG = "CrashReports";

  private c_2() {
  }

  /** Records a message. */
  public static void a(String message) {
    Log.i(TAG, message);
  }
}
