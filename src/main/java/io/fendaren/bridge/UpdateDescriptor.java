/*
 * Plain data holder for the update descriptor, read from and written to JSON through the Gson
 * annotations and carried inside BinaryUpdateRequiredAndroidEvent. equals, hashCode and toString
 * each visit the five fields in the order version, versionCode, checksum, archiveHref, updateMode,
 * which differs from the declaration order. Setters store values as given, with no checks.
 */
package io.fendaren.bridge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The update descriptor JSON: which web assets are the latest, where their archive lies and
 * how the update is applied.
 */
@SuppressWarnings("ALL")
public class UpdateDescriptor {
  @Expose
  @SerializedName("archiveHref")
  private String archiveHref;

  @Expose
  @SerializedName("checksum")
  private String checksum;

  /**
   * Gson's built-in enum handling matches the JSON string against the constant names LAZY and
   * MANDATORY, and a name it does not know leaves this field null.
   */
  @Expose
  @SerializedName("updateMode")
  private UpdateMode updateMode;

  @Expose
  @SerializedName("version")
  private String version;

  /**
   * This is a primitive, so a descriptor whose JSON lacks this key keeps 0 after Gson reads it,
   * while the String and enum fields stay null.
   */
  @Expose
  @SerializedName("versionCode")
  private int versionCode;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof UpdateDescriptor)) {
      return false;
    }
    final UpdateDescriptor other = (UpdateDescriptor) obj;
    // Compares field by field and handles nulls: two nulls match, a null never matches a non-null,
    // and updateMode compares enum constants.
    return (this.version == other.version || (this.version != null && this.version.equals(other.version))) && this.versionCode == other.versionCode && (this.checksum == other.checksum || (this.checksum != null && this.checksum.equals(other.checksum))) && (this.archiveHref == other.archiveHref || (this.archiveHref != null && this.archiveHref.equals(other.archiveHref))) && (this.updateMode == other.updateMode || (this.updateMode != null && this.updateMode.equals(other.updateMode)));
  }

  public String getArchiveHref() {
    return this.archiveHref;
  }

  public String getChecksum() {
    return this.checksum;
  }

  public UpdateMode getUpdateMode() {
    return this.updateMode;
  }

  public String getVersion() {
    return this.version;
  }

  public int getVersionCode() {
    return this.versionCode;
  }

  /**
   * Folds each field in with hash = (hash + fieldHash) * 31, starting from 31, so with every field
   * null or zero the result is 31^6 = 887503681. Enum hashCode is identity-based, so a descriptor
   * with updateMode set hashes differently from one process run to the next.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.version == null ? 0 : this.version.hashCode())) * 31;
    hash = (hash + this.versionCode) * 31;
    hash = (hash + (this.checksum == null ? 0 : this.checksum.hashCode())) * 31;
    hash = (hash + (this.archiveHref == null ? 0 : this.archiveHref.hashCode())) * 31;
    hash = (hash + (this.updateMode == null ? 0 : this.updateMode.hashCode())) * 31;
    return hash;
  }

  public void setArchiveHref(String value) {
    this.archiveHref = value;
  }

  public void setChecksum(String value) {
    this.checksum = value;
  }

  public void setUpdateMode(UpdateMode value) {
    this.updateMode = value;
  }

  public void setVersion(String value) {
    this.version = value;
  }

  public void setVersionCode(int value) {
    this.versionCode = value;
  }

  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(UpdateDescriptor.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    string.append("version")
        .append('=')
        .append(this.version == null ? "<null>" : this.version)
        .append(',');
    string.append("versionCode")
        .append('=')
        .append(this.versionCode)
        .append(',');
    string.append("checksum")
        .append('=')
        .append(this.checksum == null ? "<null>" : this.checksum)
        .append(',');
    string.append("archiveHref")
        .append('=')
        .append(this.archiveHref == null ? "<null>" : this.archiveHref)
        .append(',');
    string.append("updateMode")
        .append('=')
        .append(this.updateMode == null ? "<null>" : this.updateMode.toString())
        .append(',');
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
