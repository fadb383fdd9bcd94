/*
 * Event carrying one url string, mapped by Gson to the JSON key url; equals, hashCode and toString
 * combine it with BridgeEvent's results, and the getter and setter access the field directly.
 */
package io.fendaren.bridge.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class ShareRequestedWebEvent extends BridgeEvent implements WebEvent {
  @Expose
  @SerializedName("url")
  private String url;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ShareRequestedWebEvent)) {
      return false;
    }
    final ShareRequestedWebEvent other = (ShareRequestedWebEvent) obj;
    // url equality is null-safe and exact, so two null urls match while urls differing only in
    // letter case or a trailing slash do not.
    return super.equals(other) && (this.url == other.url || (this.url != null && this.url.equals(other.url)));
  }

  public String getUrl() {
    return this.url;
  }

  @Override
  public int hashCode() {
    int hash = 31;
    // Example: url 'a' has String hash 97, so (31 + 97) * 31 = 3968 before the parent hash is
    // added.
    hash = (hash + (this.url == null ? 0 : this.url.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setUrl(String value) {
    this.url = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(ShareRequestedWebEvent.class.getName());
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
    // The label is the Java field name url, and a null value prints as '<null>'.
    string.append("url")
        .append('=')
        .append(this.url == null ? "<null>" : this.url)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
