// Stand-in for the Facebook SDK callback: not the real SDK.
package com.facebook;

public interface w<T> {
  void onSuccess(T result);

  void onCancel();

  void onError(A error);
}
