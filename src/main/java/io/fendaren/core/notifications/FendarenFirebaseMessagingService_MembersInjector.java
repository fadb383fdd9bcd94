/*
 * Dagger injector that fills the service's public firebaseManager field. injectMembers takes a
 * FirebaseManager from the provider on each call and assigns it through the static
 * injectFirebaseManager. The field must be set this way before onNewToken runs, since the service
 * never assigns it itself.
 */
package io.fendaren.core.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FendarenFirebaseMessagingService_MembersInjector implements MembersInjector<FendarenFirebaseMessagingService> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  public FendarenFirebaseMessagingService_MembersInjector(
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  public static MembersInjector<FendarenFirebaseMessagingService> create(
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new FendarenFirebaseMessagingService_MembersInjector(firebaseManagerProvider);
  }

  @Override
  public void injectMembers(FendarenFirebaseMessagingService instance) {
    injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  public static void injectFirebaseManager(FendarenFirebaseMessagingService instance,
      FirebaseManager firebaseManager) {
    instance.firebaseManager = firebaseManager;
  }
}
