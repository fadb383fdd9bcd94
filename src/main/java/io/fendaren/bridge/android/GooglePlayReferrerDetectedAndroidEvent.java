/*
 * Event that passes one link string to the web app under the JSON key referrerHref, next to the
 * inherited javaType. equals, hashCode and toString each begin with the BridgeEvent result and
 * then add this field.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class GooglePlayReferrerDetectedAndroidEvent extends BridgeEvent implements AndroidEvent {
  @Expose
  @SerializedName("referrerHref")
  private String referrerHref;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GooglePlayReferrerDetectedAndroidEvent)) {
      return false;
    }
    final GooglePlayReferrerDetectedAndroidEvent other = (GooglePlayReferrerDetectedAndroidEvent) obj;
    // Equal only when javaType and referrerHref each match by String.equals or are both null. The
    // comparison is exact, so two links that differ only in case or encoding are unequal.
    return super.equals(other) && (this.referrerHref == other.referrerHref || (this.referrerHref != null && this.referrerHref.equals(other.referrerHref)));
  }

  public String getReferrerHref() {
    return this.referrerHref;
  }

  /**
   * With both fields null the value is (31 + 0) * 31 + 961 = 1922.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.referrerHref == null ? 0 : this.referrerHref.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setReferrerHref(String value) {
    this.referrerHref = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(GooglePlayReferrerDetectedAndroidEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    // Splices in the BridgeEvent fields without its class name and brackets, as in
    // javaType=<null>, then adds referrerHref=... and closes with ']'.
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
    string.append("referrerHref")
        .append('=')
        .append(this.referrerHref == null ? "<null>" : this.referrerHref)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
