/*
 * Fills the dependency fields of a MainActivity from seven Providers handed in at construction.
 * The providers are only stored when the injector is built, and each is asked for its value when
 * injectMembers runs. The results are written straight into the activity's fields, so those fields
 * must stay non-private and non-final within this package. The static inject methods do the same
 * single-field writes and can also be called on their own.
 */
package io.fendaren.activities;

import android.app.Fragment;

import d.a.d_2;
import d.a.g_2;

import dagger.MembersInjector;

import io.fendaren.core.connectivity.NetworkMonitor;
import io.fendaren.core.notifications.FirebaseManager;
import io.fendaren.core.storage.AccessorStorage;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept unresolved, so building this object creates no dependency; values are
   * fetched only during injectMembers.
   */
  private final Provider<g_2<Fragment>> fragmentInjectorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<AccessorStorage> storageProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  public MainActivity_MembersInjector(
      Provider<g_2<Fragment>> fragmentInjectorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<AccessorStorage> storageProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AppState> appStateProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.httpClientProvider = httpClientProvider;
    this.storageProvider = storageProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.appStateProvider = appStateProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  /**
   * Static factory that forwards its seven providers, in the same order, to the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<g_2<Fragment>> fragmentInjectorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<AccessorStorage> storageProvider,
      Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AppState> appStateProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new MainActivity_MembersInjector(
        fragmentInjectorProvider,
        eventBusProvider,
        httpClientProvider,
        storageProvider,
        firebaseManagerProvider,
        appStateProvider,
        networkMonitorProvider);
  }

  /**
   * Each static inject method is one plain assignment with no null check, so passing null leaves
   * the field null.
   */
  public static void injectAppState(MainActivity instance, AppState appState) {
    instance.appState = appState;
  }

  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFirebaseManager(MainActivity instance, FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }

  public static void injectHttpClient(MainActivity instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectNetworkMonitor(MainActivity instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectStorage(MainActivity instance, AccessorStorage storage) {
    instance.storage = storage;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The fragment injector is handled first, through d_2.a rather than a local setter. The six
    // field writes after it follow in this fixed order, and each provider's get() is called once
    // per injected activity.
    d_2.a(instance, fragmentInjectorProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectStorage(instance, storageProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }
}
