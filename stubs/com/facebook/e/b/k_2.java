// Stand-in for Facebook link share content: not the real SDK; holds the link it is given.
package com.facebook.e.b;

import android.net.Uri;

public final class k_2 {
  private final Uri contentUrl;

  private k_2(Uri contentUrl) {
    this.contentUrl = contentUrl;
  }

  public Uri getContentUrl() {
    return contentUrl;
  }

  public static final class a_2 {
    private Uri contentUrl;

    /** Sets the link. */
    public a_2 a(Uri contentUrl) {
      this.contentUrl = contentUrl;
      return this;
    }

    public k_2 g() {
      return new k_2(contentUrl);
    }
  }
}
