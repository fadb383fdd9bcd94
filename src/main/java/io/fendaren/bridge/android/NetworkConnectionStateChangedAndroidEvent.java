/*
 * Bridge event telling whether the device has a network connection, which Gson reads and writes as
 * the boolean "networkConnected". Equality, hashing and toString each combine the BridgeEvent
 * superclass's result with this one flag.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class NetworkConnectionStateChangedAndroidEvent extends BridgeEvent implements AndroidEvent {
  @Expose
  @SerializedName("networkConnected")
  private boolean networkConnected;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof NetworkConnectionStateChangedAndroidEvent)) {
      return false;
    }
    final NetworkConnectionStateChangedAndroidEvent other = (NetworkConnectionStateChangedAndroidEvent) obj;
    // Instances match only when the superclass fields and the flag both agree.
    return super.equals(other) && this.networkConnected == other.networkConnected;
  }

  @Override
  public int hashCode() {
    int hash = 31;
    // The flag enters as 1 or 0, so before the superclass hash is added the value is 992 when
    // connected and 961 when not.
    hash = (hash + (this.networkConnected ? 1 : 0)) * 31;
    hash += super.hashCode();
    return hash;
  }

  public boolean isNetworkConnected() {
    return this.networkConnected;
  }

  public void setNetworkConnected(boolean value) {
    this.networkConnected = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(NetworkConnectionStateChangedAndroidEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    final int oldLength = string.length();
    final String superString = super.toString();
    if (superString != null) {
      final int i = superString.indexOf('[');
      final int j = superString.lastIndexOf(']');
      if (i >= 0 && j > i) {
        // Strips the superclass's "Class@hash[...]" wrapper and keeps its inner fields so they
        // share this object's brackets; a string with no bracket pair is copied whole.
        string.append(superString, i + 1, j);
      } else {
        string.append(superString);
      }
    }
    if (string.length() > oldLength) {
      string.append(',');
    }
    string.append("networkConnected")
        .append('=')
        .append(this.networkConnected)
        .append(',');
    // The field append just above always leaves a trailing comma, which is replaced here by the
    // closing bracket.
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
