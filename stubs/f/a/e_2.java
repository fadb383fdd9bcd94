// Stand-in name for RxJava 2's SingleEmitter: hands on to io.reactivex.SingleEmitter.
package f.a;

import io.reactivex.SingleEmitter;

public class e_2<T> {
  private final SingleEmitter<T> emitter;

  e_2(SingleEmitter<T> emitter) {
    this.emitter = emitter;
  }

  /** SingleEmitter.isDisposed(): the subscriber no longer wants the value. */
  public boolean f() {
    return emitter.isDisposed();
  }

  /** SingleEmitter.onSuccess(value). */
  public void onSuccess(T value) {
    emitter.onSuccess(value);
  }
}
