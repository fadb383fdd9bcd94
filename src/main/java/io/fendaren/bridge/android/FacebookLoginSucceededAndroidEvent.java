/*
 * Event carrying one access token string to the web app under the JSON key accessToken, next to
 * the inherited javaType. equals, hashCode and toString each start from the BridgeEvent version
 * and then add the token.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class FacebookLoginSucceededAndroidEvent extends BridgeEvent implements AndroidEvent {
  @Expose
  @SerializedName("accessToken")
  private String accessToken;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof FacebookLoginSucceededAndroidEvent)) {
      return false;
    }
    final FacebookLoginSucceededAndroidEvent other = (FacebookLoginSucceededAndroidEvent) obj;
    // Matches only when javaType and accessToken are each equal or both null.
    return super.equals(other) && (this.accessToken == other.accessToken || (this.accessToken != null && this.accessToken.equals(other.accessToken)));
  }

  public String getAccessToken() {
    return this.accessToken;
  }

  /**
   * With both fields null this gives (31 + 0) * 31 = 961, plus 961 from BridgeEvent, so 1922. A
   * non-null token adds its String hash before the multiply, so the result can wrap around the int
   * range.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.accessToken == null ? 0 : this.accessToken.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setAccessToken(String value) {
    this.accessToken = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(FacebookLoginSucceededAndroidEvent.class.getName());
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
    // The token is written in full, so the returned string contains its complete value.
    string.append("accessToken")
        .append('=')
        .append(this.accessToken == null ? "<null>" : this.accessToken)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
