package io.fendaren.bridge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of every event crossing the bridge between the native side and the web app.
 * {@code javaType} holds the fully qualified name of the concrete event class, so that a
 * message can be read back into the class it came from.
 */
@SuppressWarnings("ALL")
public class BridgeEvent {
  @Expose
  @SerializedName("javaType")
  private String javaType;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof BridgeEvent)) {
      return false;
    }
    final BridgeEvent other = (BridgeEvent) obj;
    return this.javaType == other.javaType || (this.javaType != null && this.javaType.equals(other.javaType));
  }

  public String getJavaType() {
    return this.javaType;
  }

  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.javaType == null ? 0 : this.javaType.hashCode())) * 31;
    return hash;
  }

  public void setJavaType(String value) {
    this.javaType = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(BridgeEvent.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    string.append("javaType")
        .append('=')
        .append(this.javaType == null ? "<null>" : this.javaType)
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
