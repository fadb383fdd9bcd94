package io.fendaren.activities;

import android.app.Fragment;

import d.a.d_2;
import d.a.g_2;
import d.b_2;

import g.a.a_2;

import io.fendaren.core.connectivity.NetworkMonitor;
import io.fendaren.core.notifications.FirebaseManager;
import io.fendaren.core.storage.AccessorStorage;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills MainActivity's injected fields from the providers it was built with. The fields are
 * assigned directly, so they must stay visible to this package.
 */
public final class MainActivity_MembersInjector implements b_2<MainActivity> {
  private final a_2<g_2<Fragment>> fragmentInjectorProvider;

  private final a_2<EventBus> eventBusProvider;

  private final a_2<OkHttpClient> httpClientProvider;

  private final a_2<AccessorStorage> storageProvider;

  private final a_2<FirebaseManager> firebaseManagerProvider;

  private final a_2<AppState> appStateProvider;

  private final a_2<NetworkMonitor> networkMonitorProvider;

  public MainActivity_MembersInjector(
      a_2<g_2<Fragment>> fragmentInjectorProvider,
      a_2<EventBus> eventBusProvider,
      a_2<OkHttpClient> httpClientProvider,
      a_2<AccessorStorage> storageProvider,
      a_2<FirebaseManager> firebaseManagerProvider,
      a_2<AppState> appStateProvider,
      a_2<NetworkMonitor> networkMonitorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.eventBusProvider = eventBusProvider;
    this.httpClientProvider = httpClientProvider;
    this.storageProvider = storageProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.appStateProvider = appStateProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  /**
   * Same as the constructor, and the argument order must match it.
   */
  public static b_2<MainActivity> create(
      a_2<g_2<Fragment>> fragmentInjectorProvider,
      a_2<EventBus> eventBusProvider,
      a_2<OkHttpClient> httpClientProvider,
      a_2<AccessorStorage> storageProvider,
      a_2<FirebaseManager> firebaseManagerProvider,
      a_2<AppState> appStateProvider,
      a_2<NetworkMonitor> networkMonitorProvider) {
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
   * Each static setter assigns one field and can be called without an injector instance.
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
    // The fragment injector is handed to d_2.a rather than set through one of the setters below.
    d_2.a(instance, fragmentInjectorProvider.get());
    // get() is called again on every injectMembers call, so whether activities share an instance
    // depends on each provider.
    injectEventBus(instance, eventBusProvider.get());
    injectHttpClient(instance, httpClientProvider.get());
    injectStorage(instance, storageProvider.get());
    injectFirebaseManager(instance, firebaseManagerProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }
}
