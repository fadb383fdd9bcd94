// Stand-in for the Play-services Task: not the real library; a task already complete with a result or a failure, whose listeners run later on the main looper.
package c.c.a.b.h;

import android.os.Handler;
import android.os.Looper;

public final class h_2<T> {
  private final T result;
  private final Exception exception;

  private h_2(T result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public static <T> h_2<T> forResult(T result) {
    return new h_2<>(result, null);
  }

  public static <T> h_2<T> forException(Exception exception) {
    if (exception == null) {
      throw new NullPointerException("exception");
    }
    return new h_2<>(null, exception);
  }

  /** Adds a completion listener; it is posted to the main looper, never called inline. */
  public h_2<T> a(OnCompleteListener<T> listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    return this;
  }

  /** Whether the task succeeded. */
  public boolean e() {
    return exception == null;
  }

  /** The result; a failed task throws a RuntimeException carrying its failure. */
  public T b() {
    if (exception != null) {
      throw new RuntimeException(exception);
    }
    return result;
  }

  /** The result; a failure of the given type is thrown as it is, any other wrapped. */
  public <X extends Throwable> T a(Class<X> type) throws X {
    if (exception != null) {
      if (type.isInstance(exception)) {
        throw type.cast(exception);
      }
      throw new RuntimeException(exception);
    }
    return result;
  }
}
