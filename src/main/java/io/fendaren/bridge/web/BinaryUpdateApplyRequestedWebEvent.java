/*
 * An event type with no fields of its own, tagged by the empty WebEvent interface; equals,
 * hashCode and toString each defer to BridgeEvent and add only a type check, a constant and this
 * class's name.
 */
package io.fendaren.bridge.web;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class BinaryUpdateApplyRequestedWebEvent extends BridgeEvent implements WebEvent {
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // instanceof also rejects null, so equals(null) returns false without reaching super.equals.
    if (!(obj instanceof BinaryUpdateApplyRequestedWebEvent)) {
      return false;
    }
    final BinaryUpdateApplyRequestedWebEvent other = (BinaryUpdateApplyRequestedWebEvent) obj;
    return super.equals(other);
  }

  @Override
  public int hashCode() {
    int hash = 31;
    hash += super.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(BinaryUpdateApplyRequestedWebEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    final int oldLength = string.length();
    final String superString = super.toString();
    if (superString != null) {
      // Only the text between the first '[' and the last ']' of the parent string is kept, so
      // 'Base@1a[id=3]' contributes 'id=3'.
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
