/*
 * Event type with no fields of its own, so the inherited javaType is its only state. equals,
 * hashCode and toString reduce to the BridgeEvent versions, and instances with the same javaType
 * are equal.
 */
package io.fendaren.bridge.android;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class GoBackAndroidEvent extends BridgeEvent implements AndroidEvent {
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GoBackAndroidEvent)) {
      return false;
    }
    final GoBackAndroidEvent other = (GoBackAndroidEvent) obj;
    return super.equals(other);
  }

  /**
   * Always 31 more than the BridgeEvent hash, which makes it 992 when javaType is null.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash += super.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(GoBackAndroidEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    // The spliced BridgeEvent text is never empty, so one comma is appended and then rewritten as
    // the closing ']'.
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
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
