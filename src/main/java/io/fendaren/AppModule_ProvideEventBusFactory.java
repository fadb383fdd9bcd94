package io.fendaren;

import d.b.b_2;
import d.b.d_2;

import g.a.a_2;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideEventBusFactory implements b_2<EventBus> {
  private final a_2<ExecutorService> executorServiceProvider;

  public AppModule_ProvideEventBusFactory(a_2<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  // Nothing is cached here. Every get() builds a new EventBus from whatever executor the provider
  // returns.
  @Override
  public EventBus get() {
    return provideInstance(executorServiceProvider);
  }

  // create only stores the provider and does not query it.
  public static AppModule_ProvideEventBusFactory create(
      a_2<ExecutorService> executorServiceProvider) {
    return new AppModule_ProvideEventBusFactory(executorServiceProvider);
  }

  public static EventBus provideInstance(a_2<ExecutorService> executorServiceProvider) {
    return proxyProvideEventBus(executorServiceProvider.get());
  }

  public static EventBus proxyProvideEventBus(ExecutorService executorService) {
    EventBus eventBus = AppModule.provideEventBus(executorService);
    d_2.a(eventBus, "Cannot return null from a non-@Nullable @Provides method");
    return eventBus;
  }
}
