/*
 * Builds an AppState on each get(). get calls provideInstance, which takes an AccessorStorage from
 * the stored provider and passes it to proxyProvideAppState. That method calls
 * AppModule.provideAppState and rejects a null result. This class keeps no AppState of its own.
 */
package io.fendaren;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.fendaren.activities.AppState;
import io.fendaren.core.storage.AccessorStorage;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideAppStateFactory implements Factory<AppState> {
  private final Provider<AccessorStorage> storageProvider;

  public AppModule_ProvideAppStateFactory(Provider<AccessorStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AppState get() {
    return provideInstance(storageProvider);
  }

  public static AppModule_ProvideAppStateFactory create(
      Provider<AccessorStorage> storageProvider) {
    return new AppModule_ProvideAppStateFactory(storageProvider);
  }

  public static AppState provideInstance(Provider<AccessorStorage> storageProvider) {
    // storageProvider.get() runs on every call, so each AppState request also asks for a storage
    // again.
    return proxyProvideAppState(storageProvider.get());
  }

  public static AppState proxyProvideAppState(AccessorStorage storage) {
    AppState state = AppModule.provideAppState(storage);
    // A null from the module method throws here with this message instead of reaching the caller.
    Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable @Provides method");
    return state;
  }
}
