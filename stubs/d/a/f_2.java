// Small working replacement for dagger-android's Application members setters under the names the app calls.
package d.a;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

/** Sets the injectors an {@link e_2} keeps, and marks it injected. */
public final class f_2 {
  private f_2() {}

  public static void a(e_2 app, g_2<Activity> injector) {
    app.activityInjector = injector;
  }

  public static void b(e_2 app, g_2<BroadcastReceiver> injector) {
    app.broadcastReceiverInjector = injector;
  }

  public static void c(e_2 app, g_2<ContentProvider> injector) {
    app.contentProviderInjector = injector;
  }

  public static void d(e_2 app, g_2<Fragment> injector) {
    app.fragmentInjector = injector;
  }

  public static void e(e_2 app, g_2<Service> injector) {
    app.serviceInjector = injector;
  }

  public static void a(e_2 app) {
    app.injected = true;
  }
}
