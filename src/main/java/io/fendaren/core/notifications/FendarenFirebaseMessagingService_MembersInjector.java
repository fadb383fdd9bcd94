package io.fendaren.core.notifications;

import d.b_2;

import g.a.a_2;

/**
 * Assigns firebaseManager directly, so that field must stay visible to this class.
 * firebaseManagerProvider.get() is called once per injected instance.
 */
public final class FendarenFirebaseMessagingService_MembersInjector implements b_2<FendarenFirebaseMessagingService> {
  private final a_2<FirebaseManager> firebaseManagerProvider;

  public FendarenFirebaseMessagingService_MembersInjector(
      a_2<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  public static b_2<FendarenFirebaseMessagingService> create(
      a_2<FirebaseManager> firebaseManagerProvider) {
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
