/*
 * Event carrying two strings, href and html, to the web app under those JSON keys, next to the
 * inherited javaType. equals, hashCode and toString each take the BridgeEvent result first and
 * then the two fields in the order href, html.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class ItemRequestedAndroidEvent extends BridgeEvent implements AndroidEvent {
  @Expose
  @SerializedName("href")
  private String href;

  @Expose
  @SerializedName("html")
  private String html;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ItemRequestedAndroidEvent)) {
      return false;
    }
    final ItemRequestedAndroidEvent other = (ItemRequestedAndroidEvent) obj;
    // javaType, href and html must all match. html is compared as a whole string, so any change in
    // markup or whitespace makes two events unequal.
    return super.equals(other) && (this.href == other.href || (this.href != null && this.href.equals(other.href))) && (this.html == other.html || (this.html != null && this.html.equals(other.html)));
  }

  public String getHref() {
    return this.href;
  }

  public String getHtml() {
    return this.html;
  }

  /**
   * With all fields null the steps are (31 + 0) * 31 = 961, then 961 * 31 = 29791, and adding 961
   * gives 30752. A long html string feeds in its full String hash, which String caches after the
   * first call.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.href == null ? 0 : this.href.hashCode())) * 31;
    hash = (hash + (this.html == null ? 0 : this.html.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setHref(String value) {
    this.href = value;
  }

  public void setHtml(String value) {
    this.html = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(ItemRequestedAndroidEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    final int oldLength = string.length();
    final String superString = super.toString();
    if (superString != null) {
      final int i = superString.indexOf('[');
      final int j = superString.lastIndexOf(']');
      if (i >= 0 && j > i) {
        string.append(superString, i + 1, j);
      } else {
        string.append(superString);
      }
    }
    if (string.length() > oldLength) {
      string.append(',');
    }
    string.append("href")
        .append('=')
        .append(this.href == null ? "<null>" : this.href)
        .append(',');
    // The html is written unabridged, so the returned string can be as long as the markup it
    // carries.
    string.append("html")
        .append('=')
        .append(this.html == null ? "<null>" : this.html)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
