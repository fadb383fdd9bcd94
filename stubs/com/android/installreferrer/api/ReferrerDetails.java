// Stand-in for the Play Store install referrer details: not the real library; holds the referrer it is given.
package com.android.installreferrer.api;

public final class ReferrerDetails {
  private final String referrer;

  ReferrerDetails(String referrer) {
    this.referrer = referrer;
  }

  /** The install referrer. */
  public String a() {
    return referrer;
  }
}
