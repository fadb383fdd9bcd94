/*
 * Builds an AccessorStorage on each get() by pulling a Context from the stored provider and
 * calling AppModule.provideStorage, which returns a PaperStorage. proxyProvideStorage throws on a
 * null result, and this class keeps no storage between calls.
 */
package io.fendaren;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.fendaren.core.storage.AccessorStorage;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideStorageFactory implements Factory<AccessorStorage> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessorStorage get() {
    return provideInstance(contextProvider);
  }

  public static AppModule_ProvideStorageFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideStorageFactory(contextProvider);
  }

  public static AccessorStorage provideInstance(Provider<Context> contextProvider) {
    // A new Context lookup happens on every call, since the provider value is not cached here.
    return proxyProvideStorage(contextProvider.get());
  }

  public static AccessorStorage proxyProvideStorage(Context context) {
    AccessorStorage storage = AppModule.provideStorage(context);
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }
}
