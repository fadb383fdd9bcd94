package io.fendaren;

import d.b.b_2;
import d.b.d_2;

import g.a.a_2;

import io.fendaren.activities.AppState;
import io.fendaren.core.storage.AccessorStorage;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideAppStateFactory implements b_2<AppState> {
  private final a_2<AccessorStorage> storageProvider;

  // Only stores the provider; it is not queried until get().
  public AppModule_ProvideAppStateFactory(a_2<AccessorStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  // Each get() queries storageProvider again and calls AppState.getInstance again. This class
  // holds no instance.
  @Override
  public AppState get() {
    return provideInstance(storageProvider);
  }

  public static AppModule_ProvideAppStateFactory create(
      a_2<AccessorStorage> storageProvider) {
    return new AppModule_ProvideAppStateFactory(storageProvider);
  }

  public static AppState provideInstance(a_2<AccessorStorage> storageProvider) {
    return proxyProvideAppState(storageProvider.get());
  }

  public static AppState proxyProvideAppState(AccessorStorage storage) {
    AppState state = AppModule.provideAppState(storage);
    d_2.a(state, "Cannot return null from a non-@Nullable @Provides method");
    return state;
  }
}
