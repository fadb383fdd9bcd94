/*
 * Plain data holder for six strings, read and written through Gson under the keys given in
 * @SerializedName. equals, hashCode and toString all visit the fields in the order accessToken,
 * expiresIn, scope, tokenType, idToken, refreshToken, which differs from the declaration order.
 * Keep all three in step when adding a field. Setters store values as given.
 */
package io.fendaren.bridge.android;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The tokens of a successful Google login, carried to the web app inside
 * {@link GoogleLoginSucceededAndroidEvent}.
 */
@SuppressWarnings("ALL")
public class GoogleLoginDetails {
  @Expose
  @SerializedName("accessToken")
  private String accessToken;

  /**
   * This is held as text rather than a number, so callers must parse it themselves before doing
   * arithmetic with it.
   */
  @Expose
  @SerializedName("expiresIn")
  private String expiresIn;

  @Expose
  @SerializedName("idToken")
  private String idToken;

  @Expose
  @SerializedName("refreshToken")
  private String refreshToken;

  @Expose
  @SerializedName("scope")
  private String scope;

  @Expose
  @SerializedName("tokenType")
  private String tokenType;

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GoogleLoginDetails)) {
      return false;
    }
    final GoogleLoginDetails other = (GoogleLoginDetails) obj;
    // Compares all six strings and handles nulls: two nulls count as equal, so two instances with
    // every field null are equal.
    return (this.accessToken == other.accessToken || (this.accessToken != null && this.accessToken.equals(other.accessToken))) && (this.expiresIn == other.expiresIn || (this.expiresIn != null && this.expiresIn.equals(other.expiresIn))) && (this.scope == other.scope || (this.scope != null && this.scope.equals(other.scope))) && (this.tokenType == other.tokenType || (this.tokenType != null && this.tokenType.equals(other.tokenType))) && (this.idToken == other.idToken || (this.idToken != null && this.idToken.equals(other.idToken))) && (this.refreshToken == other.refreshToken || (this.refreshToken != null && this.refreshToken.equals(other.refreshToken)));
  }

  public String getAccessToken() {
    return this.accessToken;
  }

  public String getExpiresIn() {
    return this.expiresIn;
  }

  public String getIdToken() {
    return this.idToken;
  }

  public String getRefreshToken() {
    return this.refreshToken;
  }

  public String getScope() {
    return this.scope;
  }

  public String getTokenType() {
    return this.tokenType;
  }

  /**
   * Folds each field in with hash = (hash + fieldHash) * 31, starting from 31. With all six fields
   * null the exact value would be 31^7 = 27512614111, which exceeds the int range and wraps
   * silently to 1742810335, because int multiplication discards the high bits.
   */
  @Override
  public int hashCode() {
    int hash = 31;
    hash = (hash + (this.accessToken == null ? 0 : this.accessToken.hashCode())) * 31;
    hash = (hash + (this.expiresIn == null ? 0 : this.expiresIn.hashCode())) * 31;
    hash = (hash + (this.scope == null ? 0 : this.scope.hashCode())) * 31;
    hash = (hash + (this.tokenType == null ? 0 : this.tokenType.hashCode())) * 31;
    hash = (hash + (this.idToken == null ? 0 : this.idToken.hashCode())) * 31;
    hash = (hash + (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 31;
    return hash;
  }

  public void setAccessToken(String value) {
    this.accessToken = value;
  }

  public void setExpiresIn(String value) {
    this.expiresIn = value;
  }

  public void setIdToken(String value) {
    this.idToken = value;
  }

  public void setRefreshToken(String value) {
    this.refreshToken = value;
  }

  public void setScope(String value) {
    this.scope = value;
  }

  public void setTokenType(String value) {
    this.tokenType = value;
  }

  /**
   * Every token is written out in full, so the string returned here holds the same content as the
   * object itself.
   */
  @Override
  public String toString() {
    final StringBuilder string = new StringBuilder();
    string.append(GoogleLoginDetails.class.getName());
    string.append('@').append(Integer.toHexString(System.identityHashCode(this)));
    string.append('[');
    string.append("accessToken")
        .append('=')
        .append(this.accessToken == null ? "<null>" : this.accessToken)
        .append(',');
    string.append("expiresIn")
        .append('=')
        .append(this.expiresIn == null ? "<null>" : this.expiresIn)
        .append(',');
    string.append("scope")
        .append('=')
        .append(this.scope == null ? "<null>" : this.scope)
        .append(',');
    string.append("tokenType")
        .append('=')
        .append(this.tokenType == null ? "<null>" : this.tokenType)
        .append(',');
    string.append("idToken")
        .append('=')
        .append(this.idToken == null ? "<null>" : this.idToken)
        .append(',');
    string.append("refreshToken")
        .append('=')
        .append(this.refreshToken == null ? "<null>" : this.refreshToken)
        .append(',');
    // Each field above ends with a comma, so this branch always finds one and replaces it with
    // ']'.
    if (string.charAt(string.length() - 1) == ',') {
      string.setCharAt(string.length() - 1, ']');
    } else {
      string.append(']');
    }
    return string.toString();
  }
}
