package io.fendaren;

import d.b.b_2;
import d.b.d_2;

import i.D;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideOkHttpClientFactory implements b_2<D> {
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
    d_2.a(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
