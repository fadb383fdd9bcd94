package io.fendaren;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import d.a.f_2;
import d.a.g_2;
import d.b_2;

import g.a.a_2;

import io.fendaren.core.notifications.FirebaseManager;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class App_MembersInjector implements b_2<App> {
  private final a_2<g_2<Activity>> activityInjectorProvider;

  private final a_2<g_2<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final a_2<g_2<Fragment>> fragmentInjectorProvider;

  private final a_2<g_2<Service>> serviceInjectorProvider;

  private final a_2<g_2<ContentProvider>> contentProviderInjectorProvider;

  private final a_2<FirebaseManager> firebaseManagerProvider;

  public App_MembersInjector(a_2<g_2<Activity>> activityInjectorProvider,
      a_2<g_2<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      a_2<g_2<Fragment>> fragmentInjectorProvider,
      a_2<g_2<Service>> serviceInjectorProvider,
      a_2<g_2<ContentProvider>> contentProviderInjectorProvider,
      a_2<FirebaseManager> firebaseManagerProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  // Returns the b_2<App> interface, not the concrete class. The providers are stored without being
  // queried until injectMembers runs.
  public static b_2<App> create(
      a_2<g_2<Activity>> activityInjectorProvider,
      a_2<g_2<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      a_2<g_2<Fragment>> fragmentInjectorProvider,
      a_2<g_2<Service>> serviceInjectorProvider,
      a_2<g_2<ContentProvider>> contentProviderInjectorProvider,
      a_2<FirebaseManager> firebaseManagerProvider) {
    return new App_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, firebaseManagerProvider);
  }

  // Each provider is queried once per call, in the order shown. The five injector values go to f_2
  // first, then f_2.a(instance) runs, and firebaseManager is assigned last.
  @Override
  public void injectMembers(App instance) {
      f_2.a(instance, activityInjectorProvider.get());
      f_2.b(instance, broadcastReceiverInjectorProvider.get());
      f_2.d(instance, fragmentInjectorProvider.get());
      f_2.e(instance, serviceInjectorProvider.get());
      f_2.c(instance, contentProviderInjectorProvider.get());
      f_2.a(instance);
      injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  // Writes the field directly, so App.firebaseManager must stay non-private and visible from the
  // io.fendaren package.
  public static void injectFirebaseManager(App instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
