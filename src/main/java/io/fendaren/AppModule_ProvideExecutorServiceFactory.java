/*
 * Takes no dependencies, so a single static factory object is enough. Each get() still calls
 * AppModule.provideExecutorService and checks the result for null.
 */
package io.fendaren;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class AppModule_ProvideExecutorServiceFactory implements Factory<ExecutorService> {
  // The factory is stateless, so create() always returns this one shared object.
  private static final AppModule_ProvideExecutorServiceFactory INSTANCE = new AppModule_ProvideExecutorServiceFactory();

  @Override
  public ExecutorService get() {
    return provideInstance();
  }

  public static AppModule_ProvideExecutorServiceFactory create() {
    return INSTANCE;
  }

  public static ExecutorService provideInstance() {
    return proxyProvideExecutorService();
  }

  public static ExecutorService proxyProvideExecutorService() {
    // This class holds no pool, so each call yields a separately created thread pool.
    ExecutorService executorService = AppModule.provideExecutorService();
    Preconditions.checkNotNull(executorService, "Cannot return null from a non-@Nullable @Provides method");
    return executorService;
  }
}
