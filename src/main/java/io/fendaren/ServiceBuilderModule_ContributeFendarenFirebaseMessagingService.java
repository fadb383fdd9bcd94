package io.fendaren;

import android.app.Service;

import dagger.android.AndroidInjector;

import io.fendaren.core.notifications.FendarenFirebaseMessagingService;

public abstract class ServiceBuilderModule_ContributeFendarenFirebaseMessagingService {
  /**
   * Subcomponent that injects one FendarenFirebaseMessagingService. DaggerAppComponent implements
   * both it and its Builder.
   */
  public interface FendarenFirebaseMessagingServiceSubcomponent extends AndroidInjector<FendarenFirebaseMessagingService> {
    public abstract class Builder extends AndroidInjector.Builder<FendarenFirebaseMessagingService> {}
  }

  /**
   * The class only groups the subcomponent type and its binding and is never instantiated.
   */
  private ServiceBuilderModule_ContributeFendarenFirebaseMessagingService() {}

  /**
   * Binds the subcomponent builder as the Service injector factory, the same pairing
   * DaggerAppComponent's service map uses.
   */
  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(FendarenFirebaseMessagingServiceSubcomponent.Builder builder);
}
