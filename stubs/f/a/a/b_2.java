// Stand-in name for RxJava 2's Disposable: hands on to io.reactivex.disposables.Disposable.
package f.a.a;

import io.reactivex.disposables.Disposable;

public class b_2 implements Disposable {
  private final Disposable disposable;

  public b_2(Disposable disposable) {
    this.disposable = disposable;
  }

  @Override
  public void dispose() {
    disposable.dispose();
  }

  @Override
  public boolean isDisposed() {
    return disposable.isDisposed();
  }
}
