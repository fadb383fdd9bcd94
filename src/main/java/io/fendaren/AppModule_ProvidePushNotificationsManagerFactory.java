package io.fendaren;

import android.content.Context;

import d.b.b_2;
import d.b.d_2;

import g.a.a_2;

import io.fendaren.core.notifications.FirebaseManager;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvidePushNotificationsManagerFactory implements b_2<FirebaseManager> {
  private final a_2<Context> contextProvider;

  private final a_2<EventBus> eventBusProvider;

  // Construction only stores the two providers; neither is queried until get().
  public AppModule_ProvidePushNotificationsManagerFactory(a_2<Context> contextProvider,
      a_2<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FirebaseManager get() {
    return provideInstance(contextProvider, eventBusProvider);
  }

  public static AppModule_ProvidePushNotificationsManagerFactory create(
      a_2<Context> contextProvider, a_2<EventBus> eventBusProvider) {
    return new AppModule_ProvidePushNotificationsManagerFactory(contextProvider, eventBusProvider);
  }

  public static FirebaseManager provideInstance(a_2<Context> contextProvider,
      a_2<EventBus> eventBusProvider) {
    // Context is resolved before eventBus. Each get() builds a separate FirebaseManager, so any
    // sharing has to be cached above this factory.
    return proxyProvidePushNotificationsManager(contextProvider.get(), eventBusProvider.get());
  }

  // Callers that already hold both values can use this static method and skip the providers.
  public static FirebaseManager proxyProvidePushNotificationsManager(Context context,
      EventBus eventBus) {
    FirebaseManager manager = AppModule.providePushNotificationsManager(context, eventBus);
    d_2.a(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
