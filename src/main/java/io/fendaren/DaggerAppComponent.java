/*
 * Wires the application's object graph: a Builder takes the Application, initialize turns it into
 * a chain of providers, and the inject methods push those objects into App, e_2, MainActivity and
 * FendarenFirebaseMessagingService instances. Every module-backed provider is wrapped in
 * DoubleCheck, so the EventBus, FirebaseManager, storage, AppState, OkHttpClient, ExecutorService
 * and NetworkMonitor are each created once per component and shared by all injections. Activities
 * and services reach their own subcomponent builders through per-class maps handed to h_2.a, while
 * fragments, broadcast receivers and content providers get empty maps. The private constructor
 * runs initialize, so providers are set before any inject call.
 */
package io.fendaren;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import com.google.common.collect.ImmutableMap;

import d.a.b_2;
import d.a.f_2;
import d.a.g_2;
import d.a.h_2;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import io.fendaren.activities.AppState;
import io.fendaren.activities.MainActivity;
import io.fendaren.activities.MainActivity_MembersInjector;
import io.fendaren.core.connectivity.NetworkMonitor;
import io.fendaren.core.notifications.FirebaseManager;
import io.fendaren.core.notifications.FendarenFirebaseMessagingService;
import io.fendaren.core.notifications.FendarenFirebaseMessagingService_MembersInjector;
import io.fendaren.core.storage.AccessorStorage;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Read only by the EventBus factory; nothing else here injects the ExecutorService.
   */
  private Provider<ExecutorService> provideExecutorServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() returns a new MainActivitySubcomponentBuilder; the
   * service builder provider below behaves the same way.
   */
  private Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  private Provider<ServiceBuilderModule_ContributeFendarenFirebaseMessagingService.FendarenFirebaseMessagingServiceSubcomponent.Builder>
      fendarenFirebaseMessagingServiceSubcomponentBuilderProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<FirebaseManager> providePushNotificationsManagerProvider;

  /**
   * Yields the Application itself as the Context, memoized over applicationProvider.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Application> applicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<AccessorStorage> provideStorageProvider;

  private Provider<AppState> provideAppStateProvider;

  private Provider<NetworkMonitor> provideNetworkMonitorProvider;

  /**
   * Callers must pass an Application through application(...) before build(), or build() throws
   * IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Only FendarenFirebaseMessagingService has a registered subcomponent, so other Service classes get
   * no entry. The raw cast is needed because the builder provider's declared type is not the map's
   * value type.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends Service>, Provider<b_2.b_3<? extends Service>>>
      getMapOfClassOfAndProviderOfFactoryOfService() {
    return ImmutableMap.<Class<? extends Service>, Provider<b_2.b_3<? extends Service>>>of(
        FendarenFirebaseMessagingService.class,
        (Provider) fendarenFirebaseMessagingServiceSubcomponentBuilderProvider);
  }

  /**
   * Same shape as the Service map: only MainActivity maps to a subcomponent builder provider,
   * through the same raw cast.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends Activity>, Provider<b_2.b_3<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOfActivity() {
    return ImmutableMap.<Class<? extends Activity>, Provider<b_2.b_3<? extends Activity>>>of(
        MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider);
  }

  /**
   * Each call rebuilds the map and calls h_2.a again; nothing here caches the result.
   */
  private g_2<Activity> getDispatchingAndroidInjectorOfActivity() {
    return h_2.a(getMapOfClassOfAndProviderOfFactoryOfActivity());
  }

  /**
   * No fragment, broadcast receiver or content provider subcomponents are registered, so these
   * three maps are empty.
   */
  private g_2<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return h_2.a(
        ImmutableMap.<Class<? extends Fragment>, Provider<b_2.b_3<? extends Fragment>>>of());
  }

  private g_2<Service> getDispatchingAndroidInjectorOfService() {
    return h_2.a(getMapOfClassOfAndProviderOfFactoryOfService());
  }

  private g_2<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return h_2.a(
        ImmutableMap.<Class<? extends BroadcastReceiver>, Provider<b_2.b_3<? extends BroadcastReceiver>>>of());
  }

  private g_2<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return h_2.a(
        ImmutableMap.<Class<? extends ContentProvider>, Provider<b_2.b_3<? extends ContentProvider>>>of());
  }

  /**
   * Order matters because each factory captures provider fields when it is created: moving the
   * EventBus line above the ExecutorService line, for example, would hand the EventBus factory a
   * null provider. Dependencies run Application to Context to FirebaseManager, storage and
   * NetworkMonitor, ExecutorService to EventBus, and storage to AppState.
   */
  private void initialize(final Builder builder) {
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.fendarenFirebaseMessagingServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilderModule_ContributeFendarenFirebaseMessagingService.FendarenFirebaseMessagingServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilderModule_ContributeFendarenFirebaseMessagingService.FendarenFirebaseMessagingServiceSubcomponent.Builder get() {
            return new FendarenFirebaseMessagingServiceSubcomponentBuilder();
          }
        };
    // The Application was already checked non-null by build() and by application(...).
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The raw cast lets the Application provider serve as the Context provider.
    this.provideContextProvider = DoubleCheck.provider((Provider) applicationProvider);
    // From here on, DoubleCheck makes each provider create its object on the first get() and
    // return that same object afterwards.
    this.provideExecutorServiceProvider = DoubleCheck.provider(AppModule_ProvideExecutorServiceFactory.create());
    this.provideEventBusProvider =
        DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(provideExecutorServiceProvider));
    this.providePushNotificationsManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvidePushNotificationsManagerFactory.create(
                provideContextProvider, provideEventBusProvider));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create());
    this.provideStorageProvider =
        DoubleCheck.provider(AppModule_ProvideStorageFactory.create(provideContextProvider));
    this.provideAppStateProvider =
        DoubleCheck.provider(AppModule_ProvideAppStateFactory.create(provideStorageProvider));
    // NetworkMonitor gets the same Context and EventBus instances as FirebaseManager.
    this.provideNetworkMonitorProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetworkMonitorFactory.create(provideContextProvider, provideEventBusProvider));
  }

  /**
   * Passes the five dispatching injectors to the f_2 methods in the order activity, broadcast
   * receiver, fragment, service, content provider, then calls f_2.a(instance), and finally sets
   * the FirebaseManager; injectDaggerApplication repeats every step but the last.
   */
  private App injectApp(App instance) {
    f_2.a(instance, getDispatchingAndroidInjectorOfActivity());
    f_2.b(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    f_2.d(instance, getDispatchingAndroidInjectorOfFragment());
    f_2.e(instance, getDispatchingAndroidInjectorOfService());
    f_2.c(instance, getDispatchingAndroidInjectorOfContentProvider());
    f_2.a(instance);
    // On first use this get() creates the FirebaseManager, which in turn pulls the EventBus and
    // ExecutorService into existence.
    App_MembersInjector.injectFirebaseManager(
        instance, providePushNotificationsManagerProvider.get());
    return instance;
  }

  private d.a.e_2 injectDaggerApplication(d.a.e_2 instance) {
    f_2.a(instance, getDispatchingAndroidInjectorOfActivity());
    f_2.b(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    f_2.d(instance, getDispatchingAndroidInjectorOfFragment());
    f_2.e(instance, getDispatchingAndroidInjectorOfService());
    f_2.c(instance, getDispatchingAndroidInjectorOfContentProvider());
    f_2.a(instance);
    return instance;
  }

  /**
   * Private, so instances come only from Builder.build() after the Application check.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(App graphApplication) {
    injectApp(graphApplication);
  }

  @Override
  public void inject(d.a.e_2 daggerApplication) {
    injectDaggerApplication(daggerApplication);
  }

  /**
   * build() rejects a missing application. application(...) passes its argument to
   * Preconditions.checkNotNull before storing it.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent build() {
      if (application == null) {
        throw new IllegalStateException((Application.class.getCanonicalName() + " must be set"));
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }
  }

  /**
   * Holds no state: the builder's seed instance is not kept, and injection reads the outer
   * component's providers.
   */
  private final class FendarenFirebaseMessagingServiceSubcomponentImpl
      implements ServiceBuilderModule_ContributeFendarenFirebaseMessagingService.FendarenFirebaseMessagingServiceSubcomponent {
    private FendarenFirebaseMessagingServiceSubcomponentImpl(
        FendarenFirebaseMessagingServiceSubcomponentBuilder builder) {}

    private FendarenFirebaseMessagingService injectFendarenFirebaseMessagingService(
        FendarenFirebaseMessagingService instance) {
      // The provider is memoized, so the service receives the same FirebaseManager instance as App
      // and MainActivity.
      FendarenFirebaseMessagingService_MembersInjector.injectFirebaseManager(
          instance, DaggerAppComponent.this.providePushNotificationsManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FendarenFirebaseMessagingService instance) {
      injectFendarenFirebaseMessagingService(instance);
    }
  }

  /**
   * seedInstance must be called before build(); a null seed is rejected by checkNotNull, and a
   * missing one makes build() throw IllegalStateException.
   */
  private final class FendarenFirebaseMessagingServiceSubcomponentBuilder
      extends ServiceBuilderModule_ContributeFendarenFirebaseMessagingService.FendarenFirebaseMessagingServiceSubcomponent.Builder {
    private FendarenFirebaseMessagingService seedInstance;

    @Override
    public ServiceBuilderModule_ContributeFendarenFirebaseMessagingService.FendarenFirebaseMessagingServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FendarenFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new FendarenFirebaseMessagingServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FendarenFirebaseMessagingService instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }

  private final class MainActivitySubcomponentImpl
      implements ActivityBuilder_BindMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {}

    /**
     * Sets the fragment injector through d_2.a first, then six shared objects; the first
     * MainActivity injection may create OkHttpClient, storage, AppState and NetworkMonitor here if
     * no earlier get() has.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      d.a.d_2.a(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      MainActivity_MembersInjector.injectEventBus(
          instance, DaggerAppComponent.this.provideEventBusProvider.get());
      // These unqualified names resolve to the outer component's providers, the same fields as the
      // DaggerAppComponent.this forms above.
      MainActivity_MembersInjector.injectHttpClient(instance, provideOkHttpClientProvider.get());
      MainActivity_MembersInjector.injectStorage(instance, provideStorageProvider.get());
      MainActivity_MembersInjector.injectFirebaseManager(
          instance, providePushNotificationsManagerProvider.get());
      // The AppState factory was given the same memoized storage provider used one line above, so
      // both come from one storage instance.
      MainActivity_MembersInjector.injectAppState(instance, provideAppStateProvider.get());
      MainActivity_MembersInjector.injectNetworkMonitor(
          instance, provideNetworkMonitorProvider.get());
      return instance;
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }
  }

  /**
   * Mirrors the service builder: build() requires a prior seedInstance call with a non-null
   * MainActivity.
   */
  private final class MainActivitySubcomponentBuilder
      extends ActivityBuilder_BindMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityBuilder_BindMainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      this.seedInstance = instance;
    }
  }
}
