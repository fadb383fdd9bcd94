package io.fendaren;

import android.content.Context;

import d.b.b_2;
import d.b.d_2;

import g.a.a_2;

import io.fendaren.core.storage.AccessorStorage;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideStorageFactory implements b_2<AccessorStorage> {
  private final a_2<Context> contextProvider;

  public AppModule_ProvideStorageFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessorStorage get() {
    // Every call builds a new PaperStorage from the current context; this factory caches nothing.
    return provideInstance(contextProvider);
  }

  public static AppModule_ProvideStorageFactory create(a_2<Context> contextProvider) {
    return new AppModule_ProvideStorageFactory(contextProvider);
  }

  public static AccessorStorage provideInstance(a_2<Context> contextProvider) {
    return proxyProvideStorage(contextProvider.get());
  }

  // Can be called directly with a Context, without any provider.
  public static AccessorStorage proxyProvideStorage(Context context) {
    AccessorStorage storage = AppModule.provideStorage(context);
    d_2.a(storage, "Cannot return null from a non-@Nullable @Provides method");
    return storage;
  }
}
