package io.fendaren;

import android.content.Context;

import d.b.b_2;
import d.b.d_2;

import g.a.a_2;

import io.fendaren.core.connectivity.NetworkMonitor;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideNetworkMonitorFactory implements b_2<NetworkMonitor> {
  private final a_2<Context> contextProvider;

  private final a_2<EventBus> eventBusProvider;

  // Only stores the providers; neither is queried until get().
  public AppModule_ProvideNetworkMonitorFactory(a_2<Context> contextProvider,
      a_2<EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideInstance(contextProvider, eventBusProvider);
  }

  public static AppModule_ProvideNetworkMonitorFactory create(a_2<Context> contextProvider,
      a_2<EventBus> eventBusProvider) {
    return new AppModule_ProvideNetworkMonitorFactory(contextProvider, eventBusProvider);
  }

  public static NetworkMonitor provideInstance(a_2<Context> contextProvider,
      a_2<EventBus> eventBusProvider) {
    // Context is fetched before EventBus. Each get() builds a new NetworkMonitor, and this factory
    // keeps none.
    return proxyProvideNetworkMonitor(contextProvider.get(), eventBusProvider.get());
  }

  // Static entry for callers who already hold both values and need no providers.
  public static NetworkMonitor proxyProvideNetworkMonitor(Context context, EventBus eventBus) {
    NetworkMonitor monitor = AppModule.provideNetworkMonitor(context, eventBus);
    d_2.a(monitor, "Cannot return null from a non-@Nullable @Provides method");
    return monitor;
  }
}
