/*
 * Fills in an App's dependencies from six stored providers. injectMembers asks each provider for
 * one value, passes the five g_2 values to separate static methods of f_2, calls the one-argument
 * f_2.a, and finally writes the FirebaseManager field. The steps run in the order written, so an
 * exception from any provider or f_2 call stops the remaining ones.
 */
package io.fendaren;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import d.a.f_2;
import d.a.g_2;

import dagger.MembersInjector;

import io.fendaren.core.notifications.FirebaseManager;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class App_MembersInjector implements MembersInjector<App> {
  // Each provider is only asked in injectMembers, never in the constructor.
  private final Provider<g_2<Activity>> activityInjectorProvider;

  private final Provider<g_2<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<g_2<Fragment>> fragmentInjectorProvider;

  private final Provider<g_2<Service>> serviceInjectorProvider;

  private final Provider<g_2<ContentProvider>> contentProviderInjectorProvider;

  // Unlike the g_2 providers, this value bypasses f_2 and goes straight into the App field.
  private final Provider<FirebaseManager> firebaseManagerProvider;

  public App_MembersInjector(Provider<g_2<Activity>> activityInjectorProvider,
      Provider<g_2<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<g_2<Fragment>> fragmentInjectorProvider,
      Provider<g_2<Service>> serviceInjectorProvider,
      Provider<g_2<ContentProvider>> contentProviderInjectorProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  // Returns the MembersInjector<App> interface, not the concrete class. The providers are stored
  // without being queried until injectMembers runs.
  public static MembersInjector<App> create(
      Provider<g_2<Activity>> activityInjectorProvider,
      Provider<g_2<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<g_2<Fragment>> fragmentInjectorProvider,
      Provider<g_2<Service>> serviceInjectorProvider,
      Provider<g_2<ContentProvider>> contentProviderInjectorProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new App_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, firebaseManagerProvider);
  }

  @Override
  public void injectMembers(App instance) {
      // The f_2 method letters do not follow the call order: c receives the content-provider
      // value, after d and e have already run.
      f_2.a(instance, activityInjectorProvider.get());
      f_2.b(instance, broadcastReceiverInjectorProvider.get());
      f_2.d(instance, fragmentInjectorProvider.get());
      f_2.e(instance, serviceInjectorProvider.get());
      f_2.c(instance, contentProviderInjectorProvider.get());
      // This one-argument overload of f_2.a runs only after all five g_2 values have been passed
      // in, and before the Firebase field is set.
      f_2.a(instance);
      // firebaseManagerProvider.get() is evaluated before the field write, so if that provider
      // throws, firebaseManager keeps its previous value.
      injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  // Writes the field directly, so App.firebaseManager must stay non-private and visible from the
  // io.fendaren package.
  public static void injectFirebaseManager(App instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
