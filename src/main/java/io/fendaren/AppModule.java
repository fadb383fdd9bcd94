/*
 * Declares how the app-wide objects are built, each marked @AppScope. Context feeds PaperStorage,
 * which AppState.getInstance takes. A fixed thread pool goes into the EventBus, and that same bus,
 * with Context, goes into both NetworkMonitor and FirebaseManager.
 */
package io.fendaren;

import android.app.Application;
import android.content.Context;

import io.fendaren.activities.AppState;
import io.fendaren.core.connectivity.NetworkMonitor;
import io.fendaren.core.notifications.FirebaseManager;
import io.fendaren.core.storage.AccessorStorage;
import io.fendaren.core.storage.PaperStorage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public abstract class AppModule {

    @AppScope
    abstract Context provideContext(Application application);

    @AppScope
    static AccessorStorage provideStorage(Context context) {
        return new PaperStorage(context);
    }

    @AppScope
    static AppState provideAppState(AccessorStorage storage) {
        return AppState.getInstance(storage);
    }

    @AppScope
    static EventBus provideEventBus(ExecutorService executorService) {
        EventBusBuilder builder = EventBus.builder();
        // With this setting, posting an event that has no subscriber does not log anything.
        builder.logNoSubscriberMessages(false);
        // Background and async subscriber delivery run on this shared pool instead of the bus's
        // default executor.
        builder.executorService(executorService);
        return builder.build();
    }

    @AppScope
    static ExecutorService provideExecutorService() {
        // The pool size is the number of cores plus one; for example, 8 available processors give
        // 9 threads. The thread count is fixed, so extra tasks wait in the queue.
        return Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
    }

    @AppScope
    static NetworkMonitor provideNetworkMonitor(Context context, EventBus eventBus) {
        return new NetworkMonitor(context, eventBus);
    }

    @AppScope
    static OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // In OkHttp a read timeout of 0 means no limit, so a read on a slow or long-lived response
        // can wait indefinitely.
        client.readTimeout(0L, TimeUnit.MILLISECONDS);
        return client.build();
    }

    @AppScope
    static FirebaseManager providePushNotificationsManager(Context context, EventBus eventBus) {
        return new FirebaseManager(context, eventBus);
    }
}
