package io.fendaren;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;

import javax.inject.Provider;

import io.fendaren.core.notifications.FirebaseManager;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  public App_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  // Returns the MembersInjector<App> interface, not the concrete class. The providers are stored without being
  // queried until injectMembers runs.
  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new App_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider, fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider, firebaseManagerProvider);
  }

  // Each provider is queried once per call, in the order shown. The five injector values go to DaggerApplication_MembersInjector
  // first, then DaggerApplication_MembersInjector.injectSetInjected(instance) runs, and firebaseManager is assigned last.
  @Override
  public void injectMembers(App instance) {
      DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
      DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
      DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
      DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
      DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
      DaggerApplication_MembersInjector.injectSetInjected(instance);
      injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  // Writes the field directly, so App.firebaseManager must stay non-private and visible from the
  // io.fendaren package.
  public static void injectFirebaseManager(App instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
