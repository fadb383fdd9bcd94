/*
 * Takes no dependencies, so one static factory object serves every create(). Each get() calls
 * AppModule.provideOkHttpClient and rejects a null client.
 */
package io.fendaren;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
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
    // No client is kept here, so every call builds a new OkHttpClient with the unlimited read
    // timeout set in the module.
    OkHttpClient client = AppModule.provideOkHttpClient();
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
