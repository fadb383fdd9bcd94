/*
 * Event carrying one phone number string, mapped by Gson to the JSON key phoneNumber; equals,
 * hashCode and toString combine it with BridgeEvent's results, and the getter and setter pass it
 * through unchanged.
 */
package io.fendaren.bridge.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class PhoneCallRequestedWebEvent extends BridgeEvent implements WebEvent {
  /**
   * No format is enforced: any string, including null or empty, is stored and compared as given.
   */
  @Expose
  @SerializedName("phoneNumber")
  private String phoneNumber;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof PhoneCallRequestedWebEvent)) {
      return false;
    }
    final PhoneCallRequestedWebEvent other = (PhoneCallRequestedWebEvent) obj;
    // Comparison is by exact string content, so values that differ only in spacing or punctuation
    // are unequal.
    return super.equals(other) && (this.phoneNumber == other.phoneNumber || (this.phoneNumber != null && this.phoneNumber.equals(other.phoneNumber)));
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  @Override
  public int hashCode() {
    int hash = 31;
    // With a null number this gives 961, then BridgeEvent's hash is added, so two events with null
    // numbers and equal parent hashes hash the same.
    hash = (hash + (this.phoneNumber == null ? 0 : this.phoneNumber.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setPhoneNumber(String value) {
    this.phoneNumber = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(PhoneCallRequestedWebEvent.class.getName());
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
    // The number is printed verbatim, or '<null>' when unset, and its trailing comma is replaced
    // by ']' below.
    string.append("phoneNumber")
        .append('=')
        .append(this.phoneNumber == null ? "<null>" : this.phoneNumber)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
