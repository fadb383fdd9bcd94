/*
 * A data-free event marked as a WebEvent; apart from the same-reference shortcut, two instances
 * are equal when both pass the type check and BridgeEvent's equals agrees, and the hash and text
 * form are built on the parent's too.
 */
package io.fendaren.bridge.web;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class CloseBrowserRequestedWebEvent extends BridgeEvent implements WebEvent {
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CloseBrowserRequestedWebEvent)) {
      return false;
    }
    final CloseBrowserRequestedWebEvent other = (CloseBrowserRequestedWebEvent) obj;
    return super.equals(other);
  }

  @Override
  public int hashCode() {
    // Adds the parent hash to 31, so a parent hash of 10 gives 41; equal objects hash alike as
    // long as BridgeEvent's equals and hashCode agree.
    int hash = 31;
    hash += super.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(CloseBrowserRequestedWebEvent.class.getName());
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
    // The trailing comma becomes the closing bracket; with no parent text the last character is
    // '[' and ']' is appended, giving 'Name@hex[]'.
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
