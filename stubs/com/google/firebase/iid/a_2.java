// Stand-in for the Firebase Instance ID result: not the real service; holds the device token it is given.
package com.google.firebase.iid;

public final class a_2 {
  private final String token;

  public a_2(String token) {
    this.token = token;
  }

  /** The device token. */
  public String a() {
    return token;
  }
}
