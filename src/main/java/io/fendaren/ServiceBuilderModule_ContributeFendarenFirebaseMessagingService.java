/*
 * Groups the types that DaggerAppComponent's Service map relies on: a subcomponent for
 * FendarenFirebaseMessagingService, its abstract Builder, and an abstract binding from that
 * Builder to b_2.b_3. The private constructor blocks instantiation.
 */
package io.fendaren;

import android.app.Service;

import d.a.b_2;

import io.fendaren.core.notifications.FendarenFirebaseMessagingService;

public abstract class ServiceBuilderModule_ContributeFendarenFirebaseMessagingService {
  /**
   * Subcomponent that injects one FendarenFirebaseMessagingService. DaggerAppComponent implements
   * both it and its Builder.
   */
  public interface FendarenFirebaseMessagingServiceSubcomponent extends b_2<FendarenFirebaseMessagingService> {
    public abstract class Builder extends b_2.a_2<FendarenFirebaseMessagingService> {}
  }

  private ServiceBuilderModule_ContributeFendarenFirebaseMessagingService() {}

  abstract b_2.b_3<? extends Service> bindAndroidInjectorFactory(FendarenFirebaseMessagingServiceSubcomponent.Builder builder);
}
