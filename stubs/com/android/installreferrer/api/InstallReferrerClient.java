// Stand-in for the Play Store install referrer client: not the real service; the referrer is the system property installreferrer.referrer, and without one the service answers FEATURE_NOT_SUPPORTED.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class InstallReferrerClient {
  /** The property holding the referrer. */
  public static final String REFERRER_PROPERTY = "installreferrer.referrer";
  public static final int OK = 0;
  public static final int FEATURE_NOT_SUPPORTED = 2;

  private volatile String referrer;

  private InstallReferrerClient() {
  }

  /** A builder. */
  public static Builder a(Context context) {
    return new Builder();
  }

  /** Connects; the listener is answered later on the main looper. */
  public void a(InstallReferrerStateListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      referrer = readReferrer();
      listener.onInstallReferrerSetupFinished(referrer != null ? OK : FEATURE_NOT_SUPPORTED);
    });
  }

  /** The details read when the connection was answered. */
  public ReferrerDetails a() throws RemoteException {
    String value = referrer;
    if (value == null) {
      throw new RemoteException("No install referrer");
    }
    return new ReferrerDetails(value);
  }

  /** Ends the connection: details are no longer answered. */
  public void b() {
    referrer = null;
  }

  private static String readReferrer() {
    String value = System.getProperty(REFERRER_PROPERTY);
    return value == null || value.isEmpty() ? null : value;
  }

  public static final class Builder {
    private Builder() {
    }

    public InstallReferrerClient a() {
      return new InstallReferrerClient();
    }
  }
}
