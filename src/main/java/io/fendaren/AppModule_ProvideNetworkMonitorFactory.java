/*
 * Builds a NetworkMonitor on each get() from a Context and an EventBus, each pulled from its own
 * stored provider. proxyProvideNetworkMonitor calls AppModule.provideNetworkMonitor and rejects a
 * null result. Keep the two providers in constructor order, because create and the constructor
 * take them positionally with different types.
 */
package io.fendaren;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.fendaren.core.connectivity.NetworkMonitor;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  public AppModule_ProvideNetworkMonitorFactory(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideInstance(contextProvider, eventBusProvider);
  }

  public static AppModule_ProvideNetworkMonitorFactory create(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider) {
    return new AppModule_ProvideNetworkMonitorFactory(contextProvider, eventBusProvider);
  }

  public static NetworkMonitor provideInstance(Provider<Context> contextProvider,
      Provider<EventBus> eventBusProvider) {
    // Java evaluates arguments left to right, so contextProvider is queried before
    // eventBusProvider on every call; if the first provider throws, the second is never asked.
    return proxyProvideNetworkMonitor(contextProvider.get(), eventBusProvider.get());
  }

  public static NetworkMonitor proxyProvideNetworkMonitor(Context context, EventBus eventBus) {
    NetworkMonitor monitor = AppModule.provideNetworkMonitor(context, eventBus);
    // A null monitor throws here instead of being handed to the caller.
    Preconditions.checkNotNull(monitor, "Cannot return null from a non-@Nullable @Provides method");
    return monitor;
  }
}
