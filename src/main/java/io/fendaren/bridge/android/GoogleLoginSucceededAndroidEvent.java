/*
 * Event wrapping one GoogleLoginDetails object under the JSON key details, so the token strings
 * travel as a nested JSON object next to the inherited javaType. equals, hashCode and toString
 * first use the BridgeEvent versions and then delegate to GoogleLoginDetails for the nested
 * object.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class GoogleLoginSucceededAndroidEvent extends BridgeEvent implements AndroidEvent {
  @Expose
  @SerializedName("details")
  private GoogleLoginDetails details;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GoogleLoginSucceededAndroidEvent)) {
      return false;
    }
    final GoogleLoginSucceededAndroidEvent other = (GoogleLoginSucceededAndroidEvent) obj;
    // The nested objects are compared field by field through GoogleLoginDetails.equals rather than
    // by reference, and two nulls also match.
    return super.equals(other) && (this.details == other.details || (this.details != null && this.details.equals(other.details)));
  }

  public GoogleLoginDetails getDetails() {
    return this.details;
  }

  /**
   * With details null the result is 961 + 961 = 1922. With details set, its own hash, which may
   * have wrapped, is added before the multiply by 31.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.details == null ? 0 : this.details.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setDetails(GoogleLoginDetails value) {
    this.details = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(GoogleLoginSucceededAndroidEvent.class.getName());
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
    // The nested toString brings its own brackets, as in
    // details=...GoogleLoginDetails@<hex>[accessToken=...], and they sit inside this object's
    // brackets.
    string.append("details")
        .append('=')
        .append(this.details == null ? "<null>" : this.details.toString())
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
