// Stand-in for a Firebase Cloud Messaging message: not the real service; a received message made from the Intent that carried it.
package com.google.firebase.messaging;

import android.content.Intent;

public final class c_2 {
  private final Intent intent;

  public c_2(Intent intent) {
    this.intent = intent;
  }

  /** The Intent the message arrived in. */
  public Intent b() {
    return intent;
  }
}
