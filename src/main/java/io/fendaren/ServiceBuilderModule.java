package io.fendaren;

import io.fendaren.core.notifications.FendarenFirebaseMessagingService;

abstract class ServiceBuilderModule {

  /**
   * Declares FendarenFirebaseMessagingService as the type given its own injection subcomponent.
   */
  abstract FendarenFirebaseMessagingService contributeFendarenFirebaseMessagingService();
}
