// Small working replacement for dagger-android's Activity base members setter under the names the app calls.
package d.a;

import android.app.Fragment;

/** Sets the fragment injector a {@link c_2} keeps. */
public final class d_2 {
  private d_2() {}

  public static void a(c_2 activity, g_2<Fragment> injector) {
    activity.fragmentInjector = injector;
  }
}
