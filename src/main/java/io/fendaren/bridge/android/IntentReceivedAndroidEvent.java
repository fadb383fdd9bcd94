/*
 * Event carrying a uri string and an extras map of arbitrary values to the web app, next to the
 * inherited javaType. The map is held by reference exactly as passed to setExtras, so later
 * changes to it show up in the equals, hashCode and toString of this event.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class IntentReceivedAndroidEvent extends BridgeEvent implements AndroidEvent {
  /**
   * The values are typed Object, so under Gson's default handling a JSON number read back here
   * becomes a Double and a nested object becomes a map.
   */
  @Expose
  @SerializedName("extras")
  private Map<String, Object> extras;

  @Expose
  @SerializedName("uri")
  private String uri;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof IntentReceivedAndroidEvent)) {
      return false;
    }
    final IntentReceivedAndroidEvent other = (IntentReceivedAndroidEvent) obj;
    // Compares javaType, then uri, then extras with Map.equals, which checks entries by content
    // whatever the map implementation.
    return super.equals(other) && (this.uri == other.uri || (this.uri != null && this.uri.equals(other.uri))) && (this.extras == other.extras || (this.extras != null && this.extras.equals(other.extras)));
  }

  public Map<String, Object> getExtras() {
    return this.extras;
  }

  public String getUri() {
    return this.uri;
  }

  /**
   * Uses Map.hashCode for extras, which is the sum of its entry hashes, so maps with the same
   * entries hash alike. With all fields null the result is 29791 + 961 = 30752.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.uri == null ? 0 : this.uri.hashCode())) * 31;
    hash = (hash + (this.extras == null ? 0 : this.extras.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setExtras(Map<String, Object> value) {
    this.extras = value;
  }

  public void setUri(String value) {
    this.uri = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(IntentReceivedAndroidEvent.class.getName());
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
    string.append("uri")
        .append('=')
        .append(this.uri == null ? "<null>" : this.uri)
        .append(',');
    string.append("extras")
        .append('=')
        .append(this.extras == null ? "<null>" : this.extras.toString())
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
