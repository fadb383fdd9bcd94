/*
 * An event type that holds nothing beyond BridgeEvent and implements the WebEvent marker, so its
 * equality and text form come from the parent, wrapped with a type check and this class's name and
 * identity hash.
 */
package io.fendaren.bridge.web;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class FacebookLoginRequestedWebEvent extends BridgeEvent implements WebEvent {
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof FacebookLoginRequestedWebEvent)) {
      return false;
    }
    final FacebookLoginRequestedWebEvent other = (FacebookLoginRequestedWebEvent) obj;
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
    string.append(FacebookLoginRequestedWebEvent.class.getName());
    // The identity hash, not hashCode, tags this exact instance, so two equal events still print
    // different tags.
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
    // A comma is written only if the parent added text, so an empty parent part leaves no stray
    // separator; the check below then closes the bracket.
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
