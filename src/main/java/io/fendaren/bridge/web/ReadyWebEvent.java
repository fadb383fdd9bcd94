/*
 * An event type carrying no data of its own, marked as a WebEvent; its equality, hash and text
 * form all build on BridgeEvent, adding a class check, the offset 31 and this class's name.
 */
package io.fendaren.bridge.web;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class ReadyWebEvent extends BridgeEvent implements WebEvent {
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Rejects null and any object that is not this type before the parent comparison runs.
    if (!(obj instanceof ReadyWebEvent)) {
      return false;
    }
    final ReadyWebEvent other = (ReadyWebEvent) obj;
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
    string.append(ReadyWebEvent.class.getName());
    // The tag after '@' is the identity hash in hex, so an identity hash of 255 prints as 'ff'.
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
    // A separator goes in only after parent text, so it can be turned into the closing bracket
    // below.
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
