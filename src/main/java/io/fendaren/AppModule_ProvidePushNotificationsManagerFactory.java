/*
 * Builds a FirebaseManager on each get(). provideInstance pulls a Context and then an EventBus
 * from the stored providers and passes them to proxyProvidePushNotificationsManager. That method
 * calls AppModule.providePushNotificationsManager and throws on null. The method names say push
 * notifications, but the type produced is FirebaseManager.
 */
package io.fendaren;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.fendaren.core.notifications.FirebaseManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvidePushNotificationsManagerFactory implements Factory<FirebaseManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  public AppModule_ProvidePushNotificationsManagerFactory(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FirebaseManager get() {
    return provideInstance(contextProvider, eventBusProvider);
  }

  public static AppModule_ProvidePushNotificationsManagerFactory create(
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    return new AppModule_ProvidePushNotificationsManagerFactory(contextProvider, eventBusProvider);
  }

  public static FirebaseManager provideInstance(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider) {
    // The Context is obtained before the EventBus because Java evaluates arguments left to right,
    // and both providers are asked again on every call.
    return proxyProvidePushNotificationsManager(contextProvider.get(), eventBusProvider.get());
  }

  public static FirebaseManager proxyProvidePushNotificationsManager(Context context,
      EventBus eventBus) {
    FirebaseManager manager = AppModule.providePushNotificationsManager(context, eventBus);
    // A null manager fails here with this message instead of reaching the injected App.
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
