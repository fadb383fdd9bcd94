/*
 * A payload-free event type implementing WebEvent; equality, hashing and printing rely on
 * BridgeEvent, with this class adding only a type check, a fixed offset and its own name.
 */
package io.fendaren.bridge.web;

import io.fendaren.bridge.BridgeEvent;

@SuppressWarnings("ALL")
public class HistoryBoundaryReachedWebEvent extends BridgeEvent implements WebEvent {
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // An instance of a subclass also passes this check, leaving the result to BridgeEvent's
    // equals.
    if (!(obj instanceof HistoryBoundaryReachedWebEvent)) {
      return false;
    }
    final HistoryBoundaryReachedWebEvent other = (HistoryBoundaryReachedWebEvent) obj;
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
    string.append(HistoryBoundaryReachedWebEvent.class.getName());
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
    // Example: a parent string 'Base@2b[]' adds nothing, so no comma is written, the last
    // character is '[' and the result ends in '[]'.
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
