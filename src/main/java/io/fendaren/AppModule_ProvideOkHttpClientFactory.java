package io.fendaren;

import d.b.b_2;
import d.b.d_2;

import okhttp3.OkHttpClient;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideOkHttpClientFactory implements b_2<OkHttpClient> {
  // The factory holds no state, so create() always returns this one instance.
  private static final AppModule_ProvideOkHttpClientFactory INSTANCE = new AppModule_ProvideOkHttpClientFactory();

  @Override
  public OkHttpClient get() {
    return provideInstance();
  }

  public static AppModule_ProvideOkHttpClientFactory create() {
    return INSTANCE;
  }

  public static OkHttpClient provideInstance() {
    return proxyProvideOkHttpClient();
  }

  public static OkHttpClient proxyProvideOkHttpClient() {
    OkHttpClient client = AppModule.provideOkHttpClient();
    d_2.a(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
