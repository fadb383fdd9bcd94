// Stand-in for the Facebook SDK exception: not the real SDK.
package com.facebook;

public class A extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public A(String message) {
    super(message);
  }
}
