/*
 * Event holding an href string and two boolean flags, clearHistory and useExternalBrowser, each
 * mapped by Gson to a JSON key of the same name. equals, hashCode and toString combine all three
 * fields with BridgeEvent's results, and each field has a getter and a setter that read or write
 * it directly with no checks.
 */
package io.fendaren.bridge.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class OpenBrowserRequestedWebEvent extends BridgeEvent implements WebEvent {
  /**
   * The booleans start false and, unlike href, have no null state, so equals compares them with ==
   * and toString prints true or false.
   */
  @Expose
  @SerializedName("clearHistory")
  private boolean clearHistory;

  @Expose
  @SerializedName("href")
  private String href;

  @Expose
  @SerializedName("useExternalBrowser")
  private boolean useExternalBrowser;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof OpenBrowserRequestedWebEvent)) {
      return false;
    }
    final OpenBrowserRequestedWebEvent other = (OpenBrowserRequestedWebEvent) obj;
    // Fields are checked after the parent: href null-safely, then the two flags by value; any
    // single difference makes the events unequal.
    return super.equals(other) && (this.href == other.href || (this.href != null && this.href.equals(other.href))) && this.clearHistory == other.clearHistory && this.useExternalBrowser == other.useExternalBrowser;
  }

  public String getHref() {
    return this.href;
  }

  @Override
  public int hashCode() {
    // Fields fold in the order href, clearHistory, useExternalBrowser, multiplying by 31 after
    // each. Example: href null, clearHistory true, useExternalBrowser false gives 961, then 962 *
    // 31 = 29822, then 29822 * 31 = 924482, before the parent hash is added.
    int hash = 31;
    hash = (hash + (this.href == null ? 0 : this.href.hashCode())) * 31;
    hash = (hash + (this.clearHistory ? 1 : 0)) * 31;
    hash = (hash + (this.useExternalBrowser ? 1 : 0)) * 31;
    hash += super.hashCode();
    return hash;
  }

  public boolean isClearHistory() {
    return this.clearHistory;
  }

  public boolean isUseExternalBrowser() {
    return this.useExternalBrowser;
  }

  public void setClearHistory(boolean value) {
    this.clearHistory = value;
  }

  public void setHref(String value) {
    this.href = value;
  }

  public void setUseExternalBrowser(boolean value) {
    this.useExternalBrowser = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(OpenBrowserRequestedWebEvent.class.getName());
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
    // Fields print in the order href, useExternalBrowser, clearHistory, which differs from the
    // hashing order; a null href shows as '<null>'.
    string.append("href")
        .append('=')
        .append(this.href == null ? "<null>" : this.href)
        .append(',');
    string.append("useExternalBrowser")
        .append('=')
        .append(this.useExternalBrowser)
        .append(',');
    string.append("clearHistory")
        .append('=')
        .append(this.clearHistory)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
