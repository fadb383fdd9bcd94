// Small working replacement for dagger-android's Application base under the names the app calls.
package d.a;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

/** An Application that injects itself once and keeps the injectors for its components. */
public abstract class e_2 extends Application {
  volatile g_2<Activity> activityInjector;
  volatile g_2<BroadcastReceiver> broadcastReceiverInjector;
  volatile g_2<ContentProvider> contentProviderInjector;
  volatile g_2<Fragment> fragmentInjector;
  volatile g_2<Service> serviceInjector;
  volatile boolean injected;

  /** The injector for this application, usually its component. */
  protected abstract b_2<? extends e_2> applicationInjector();

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }

  /** Injects this application unless that was already done. */
  @SuppressWarnings("unchecked")
  void injectIfNecessary() {
    if (injected) {
      return;
    }
    synchronized (this) {
      if (injected) {
        return;
      }
      b_2<e_2> injector = (b_2<e_2>) applicationInjector();
      if (!injected) {
        injector.inject(this);
      }
      if (!injected) {
        throw new IllegalStateException("The application injector did not inject " + this);
      }
    }
  }
}
