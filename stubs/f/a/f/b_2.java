// Stand-in name for RxJava 2's Schedulers: hands on to io.reactivex.schedulers.Schedulers.
package f.a.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {
  private b_2() {
  }

  /** Schedulers.io(): the shared I/O thread pool. */
  public static Scheduler a() {
    return Schedulers.io();
  }
}
