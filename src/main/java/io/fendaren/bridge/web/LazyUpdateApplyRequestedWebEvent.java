/*
 * Event type with no own fields, tagged as a WebEvent; equals, hashCode and toString defer to
 * BridgeEvent, adding a class check, the offset 31, and this class's name with an identity hash.
 */
package io.fendaren.bridge.web;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class LazyUpdateApplyRequestedWebEvent extends BridgeEvent implements WebEvent {
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof LazyUpdateApplyRequestedWebEvent)) {
      return false;
    }
    final LazyUpdateApplyRequestedWebEvent other = (LazyUpdateApplyRequestedWebEvent) obj;
    return super.equals(other);
  }

  @Override
  public int hashCode() {
    // Only the parent contributes, so with a parent hash of 4 the result is 35.
    int hash = 31;
    hash += super.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(LazyUpdateApplyRequestedWebEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    final int oldLength = string.length();
    final String superString = super.toString();
    if (superString != null) {
      final int i = superString.indexOf('[');
      final int j = superString.lastIndexOf(']');
      if (i >= 0 && j > i) {
        // A parent string with no brackets, such as 'plain', is appended whole, and after the
        // comma step the result is 'Name@hex[plain]'.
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
