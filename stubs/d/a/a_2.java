// Small working replacement for dagger-android's static injection entry points under the names the app calls.
package d.a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

/** Injects Android components through the injectors their {@link e_2} Application keeps. */
public final class a_2 {
  private a_2() {}

  public static void a(Activity activity) {
    g_2<Activity> injector = app(activity.getApplication()).activityInjector;
    if (injector == null) {
      throw new IllegalStateException("No activity injector set on the application");
    }
    injector.inject(activity);
  }

  public static void a(Service service) {
    g_2<Service> injector = app(service.getApplication()).serviceInjector;
    if (injector == null) {
      throw new IllegalStateException("No service injector set on the application");
    }
    injector.inject(service);
  }

  private static e_2 app(Application application) {
    if (!(application instanceof e_2)) {
      throw new IllegalStateException(
          "The application does not extend " + e_2.class.getName() + ": " + application);
    }
    e_2 app = (e_2) application;
    app.injectIfNecessary();
    return app;
  }
}
