/*
 * Event that hands the web app two strings, serialized under the keys token and versionName, next
 * to the inherited javaType. equals, hashCode and toString each combine the BridgeEvent result
 * with these two fields.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class DeviceTokenUpdatedAndroidEvent extends BridgeEvent implements AndroidEvent {
  @Expose
  @SerializedName("token")
  private String token;

  @Expose
  @SerializedName("versionName")
  private String versionName;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof DeviceTokenUpdatedAndroidEvent)) {
      return false;
    }
    final DeviceTokenUpdatedAndroidEvent other = (DeviceTokenUpdatedAndroidEvent) obj;
    // Compares javaType first, then token, then versionName; all three must be equal or both null.
    return super.equals(other) && (this.token == other.token || (this.token != null && this.token.equals(other.token))) && (this.versionName == other.versionName || (this.versionName != null && this.versionName.equals(other.versionName)));
  }

  public String getToken() {
    return this.token;
  }

  public String getVersionName() {
    return this.versionName;
  }

  /**
   * token and versionName are folded in before the inherited hash is added. With all three null
   * the steps are (31 + 0) * 31 = 961, then 961 * 31 = 29791, and adding 961 gives 30752.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.token == null ? 0 : this.token.hashCode())) * 31;
    hash = (hash + (this.versionName == null ? 0 : this.versionName.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setToken(String value) {
    this.token = value;
  }

  public void setVersionName(String value) {
    this.versionName = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(DeviceTokenUpdatedAndroidEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    // oldLength marks the position just after '[', so the comma is written only if the BridgeEvent
    // fields were spliced in. The comma after the last field is then turned into the closing ']'.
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
    string.append("token")
        .append('=')
        .append(this.token == null ? "<null>" : this.token)
        .append(',');
    string.append("versionName")
        .append('=')
        .append(this.versionName == null ? "<null>" : this.versionName)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
