/*
 * Keeps the cookie, install referrer link and auto-update state as one object under a single
 * storage key. getInstance loads it or creates a blank one, attaches the storage and writes it
 * back at once, and each setter saves the whole object again after changing one field.
 */
package io.fendaren.activities;

import io.fendaren.core.evergreen.AutoUpdate;
import io.fendaren.core.storage.Storage;

/**
 * Application state persisted in {@link Storage}.
 */
public class AppState {
  private static final String STORAGE_KEY = "appState";

  private String cookie;
  private String installReferrerHref;
  private AutoUpdate.State autoUpdateState;

  private transient Storage storage;

  /**
   * Setters rely on setStorage having run, so instances should come from here; a plain new
   * AppState() would throw NullPointerException on its first setter.
   */
  public static AppState getInstance(Storage storage) {
    AppState appState = storage.get(STORAGE_KEY);

    if (appState == null) {
      appState = new AppState();
    }

    appState.setStorage(storage);

    storage.set(STORAGE_KEY, appState);

    return appState;
  }

  private Storage getStorage() {
    return storage;
  }

  private void save() {
    storage.set(STORAGE_KEY, this);
  }

  private void setStorage(Storage storage) {
    this.storage = storage;
  }

  public AutoUpdate.State getAutoUpdateState() {
    return autoUpdateState;
  }

  public String getCookie() {
    return cookie;
  }

  public String getInstallReferrerHref() {
    return installReferrerHref;
  }
  
  public void setAutoUpdateState(AutoUpdate.State autoUpdateState) {
    this.autoUpdateState = autoUpdateState;
    save();
  }

  public void setCookie(String cookie) {
    this.cookie = cookie;
    save();
  }

  public void setInstallReferrerHref(String installReferrerHref) {
    this.installReferrerHref = installReferrerHref;
    save();
  }
}
