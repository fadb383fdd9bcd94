/*
 * Event carrying one external id string, read from and written to JSON under the key external_id
 * by Gson; equals, hashCode and toString combine that id with BridgeEvent's results, and the
 * getter and setter expose it directly.
 */
package io.fendaren.bridge.web;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class OneSignalExternalIdRequestedWebEvent extends BridgeEvent implements WebEvent {
  /**
   * The JSON key external_id differs from the Java name, and toString labels the value externalId,
   * so log text and JSON use different spellings.
   */
  @Expose
  @SerializedName("external_id")
  private String externalId;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof OneSignalExternalIdRequestedWebEvent)) {
      return false;
    }
    final OneSignalExternalIdRequestedWebEvent other = (OneSignalExternalIdRequestedWebEvent) obj;
    // Both ids null counts as a match through ==; a null id never equals a non-null one, and two
    // non-null ids compare by String.equals.
    return super.equals(other) && (this.externalId == other.externalId || (this.externalId != null && this.externalId.equals(other.externalId)));
  }

  public String getExternalId() {
    return this.externalId;
  }

  @Override
  public int hashCode() {
    int hash = 31;
    // A null id contributes 0, giving 961 before the parent hash; a non-null id adds its String
    // hash first, then the sum is multiplied by 31.
    hash = (hash + (this.externalId == null ? 0 : this.externalId.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setExternalId(String value) {
    this.externalId = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(OneSignalExternalIdRequestedWebEvent.class.getName());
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
    string.append("externalId")
        .append('=')
        .append(this.externalId == null ? "<null>" : this.externalId)
        .append(',');
    // Because the externalId entry always ends in a comma, this branch is the one taken and the
    // comma becomes ']'.
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
