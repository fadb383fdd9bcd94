// Stand-in for the Play-services API exception: not the real library; a failure carrying a status code.
package com.google.android.gms.common.api;

public class b_2 extends Exception {
  private static final long serialVersionUID = 1L;

  private final int statusCode;

  public b_2(int statusCode) {
    super(statusCode + ": ");
    this.statusCode = statusCode;
  }

  /** The status code. */
  public int b() {
    return statusCode;
  }
}
