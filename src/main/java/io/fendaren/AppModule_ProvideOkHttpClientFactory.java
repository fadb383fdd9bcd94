package io.fendaren;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import i.D;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideOkHttpClientFactory implements Factory<D> {
  // The factory holds no state, so create() always returns this one instance.
  private static final AppModule_ProvideOkHttpClientFactory INSTANCE = new AppModule_ProvideOkHttpClientFactory();

  @Override
  public D get() {
    return provideInstance();
  }

  public static AppModule_ProvideOkHttpClientFactory create() {
    return INSTANCE;
  }

  public static D provideInstance() {
    return proxyProvideOkHttpClient();
  }

  public static D proxyProvideOkHttpClient() {
    D client = AppModule.provideOkHttpClient();
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
