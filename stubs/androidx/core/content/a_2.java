// Small working replacement for androidx.core's ContextCompat permission check under the names the app calls.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

/** Permission checks for this process. */
public final class a_2 {
  private a_2() {}

  /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
  public static int a(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
