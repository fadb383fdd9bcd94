// Small working replacement for androidx.core's ActivityCompat permission request under the names the app calls.
package androidx.core.app;

import android.app.Activity;

/** Permission requests from an activity. */
public final class c_2 {
  private c_2() {}

  /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
  public static void a(Activity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }
}
