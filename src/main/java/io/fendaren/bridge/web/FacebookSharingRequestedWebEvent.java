/*
 * Event carrying one href string, mapped by Gson to the JSON key href; equals, hashCode and
 * toString each fold that field in with BridgeEvent's results, and the getter and setter read and
 * write it directly.
 */
package io.fendaren.bridge.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class FacebookSharingRequestedWebEvent extends BridgeEvent implements WebEvent {
  @Expose
  @SerializedName("href")
  private String href;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof FacebookSharingRequestedWebEvent)) {
      return false;
    }
    final FacebookSharingRequestedWebEvent other = (FacebookSharingRequestedWebEvent) obj;
    // Null-safe comparison: two null hrefs match through ==, otherwise a non-null href is compared
    // with String.equals.
    return super.equals(other) && (this.href == other.href || (this.href != null && this.href.equals(other.href)));
  }

  public String getHref() {
    return this.href;
  }

  @Override
  public int hashCode() {
    int hash = 31;
    // With href null this step gives (31 + 0) * 31 = 961 before the parent hash is added.
    hash = (hash + (this.href == null ? 0 : this.href.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setHref(String value) {
    this.href = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(FacebookSharingRequestedWebEvent.class.getName());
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
    // href is written every time, as '<null>' when unset, so a trailing comma is always there to
    // become ']'.
    string.append("href")
        .append('=')
        .append(this.href == null ? "<null>" : this.href)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
