/*
 * Event that carries one UpdateDescriptor to the web app next to the javaType inherited from
 * BridgeEvent. Its equals, hashCode and toString first defer to the BridgeEvent versions and then
 * fold in the descriptor.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.fendaren.bridge.BridgeEvent;
import io.fendaren.bridge.UpdateDescriptor;

@SuppressWarnings("ALL")
public class BinaryUpdateRequiredAndroidEvent extends BridgeEvent implements AndroidEvent {
  @Expose
  @SerializedName("updateDescriptor")
  private UpdateDescriptor updateDescriptor;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof BinaryUpdateRequiredAndroidEvent)) {
      return false;
    }
    final BinaryUpdateRequiredAndroidEvent other = (BinaryUpdateRequiredAndroidEvent) obj;
    // Equal only when javaType matches and the descriptors are equal by UpdateDescriptor.equals,
    // or both are null.
    return super.equals(other) && (this.updateDescriptor == other.updateDescriptor || (this.updateDescriptor != null && this.updateDescriptor.equals(other.updateDescriptor)));
  }

  public UpdateDescriptor getUpdateDescriptor() {
    return this.updateDescriptor;
  }

  /**
   * With both javaType and the descriptor null, this class gives (31 + 0) * 31 = 961, and adding
   * 961 from BridgeEvent gives 1922.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.updateDescriptor == null ? 0 : this.updateDescriptor.hashCode())) * 31;
    hash += super.hashCode();
    return hash;
  }

  public void setUpdateDescriptor(UpdateDescriptor value) {
    this.updateDescriptor = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(BinaryUpdateRequiredAndroidEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    // BridgeEvent.toString returns text like BridgeEvent@<hex>[javaType=<null>]. The part between
    // its first '[' and last ']' is spliced in here, and a comma follows only when something was
    // spliced.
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
    string.append("updateDescriptor")
        .append('=')
        .append(this.updateDescriptor == null ? "<null>" : this.updateDescriptor.toString())
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
