// Stand-in for the Facebook share dialog: not the real SDK; shares the link through a plain Android share (ACTION_SEND, text/plain).
package com.facebook.e.c;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.e.b.k_2;

public final class c_2 {
  private static final String TAG = "ShareDialog";

  private final Activity activity;

  public c_2(Activity activity) {
    this.activity = activity;
  }

  /** Shares the content's link. */
  public void a(k_2 content, c_3 mode) {
    Uri url = content.getContentUrl();
    Intent intent = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, url == null ? "" : url.toString());
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.w(TAG, "No app can share " + url, e);
    }
  }

  public enum c_3 {
    AUTOMATIC
  }
}
