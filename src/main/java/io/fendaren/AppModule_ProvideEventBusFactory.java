/*
 * Creates an EventBus on each get() by pulling an ExecutorService from the stored provider and
 * passing it to AppModule.provideEventBus. proxyProvideEventBus turns a null result into an
 * exception. No bus is kept here, so two get() calls run the builder twice.
 */
package io.fendaren;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final Provider<ExecutorService> executorServiceProvider;

  public AppModule_ProvideEventBusFactory(Provider<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public EventBus get() {
    return provideInstance(executorServiceProvider);
  }

  public static AppModule_ProvideEventBusFactory create(
      Provider<ExecutorService> executorServiceProvider) {
    return new AppModule_ProvideEventBusFactory(executorServiceProvider);
  }

  public static EventBus provideInstance(Provider<ExecutorService> executorServiceProvider) {
    // The executor is fetched before the bus is built, so a failing executor provider stops the
    // call before any EventBus exists.
    return proxyProvideEventBus(executorServiceProvider.get());
  }

  public static EventBus proxyProvideEventBus(ExecutorService executorService) {
    EventBus eventBus = AppModule.provideEventBus(executorService);
    Preconditions.checkNotNull(eventBus, "Cannot return null from a non-@Nullable @Provides method");
    return eventBus;
  }
}
