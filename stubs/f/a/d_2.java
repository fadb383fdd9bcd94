// Stand-in name for RxJava 2's Single: hands on to io.reactivex.Single.
package f.a;

import f.a.c.g_2;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.Callable;

public class d_2<T> {
  private final Single<T> single;

  private d_2(Single<T> single) {
    this.single = single;
  }

  /** What d_2.a(source) runs for each subscriber (Single.create's SingleOnSubscribe). */
  public interface OnSubscribe<T> {
    void subscribe(e_2<T> emitter) throws Exception;
  }

  /** Single.fromCallable(callable). */
  public static <T> d_2<T> a(Callable<? extends T> callable) {
    return new d_2<>(Single.fromCallable(callable));
  }

  /** Single.create(source). */
  public static <T> d_2<T> a(OnSubscribe<T> source) {
    return new d_2<>(Single.<T>create(emitter -> source.subscribe(new e_2<>(emitter))));
  }

  /** Single.just(value). */
  public static <T> d_2<T> a(T value) {
    return new d_2<>(Single.just(value));
  }

  /** Single.using(resource, function, disposer, eager). */
  public static <T, U> d_2<T> a(Callable<U> resource,
      g_2<? super U, ? extends d_2<? extends T>> function, Consumer<? super U> disposer,
      boolean eager) {
    return new d_2<>(Single.<T, U>using(resource, value -> {
      d_2<? extends T> next = function.apply(value);
      return next.single;
    }, disposer, eager));
  }

  /** Single.flatMap(function). */
  public <R> d_2<R> a(g_2<? super T, ? extends d_2<? extends R>> function) {
    return new d_2<>(single.<R>flatMap(value -> {
      d_2<? extends R> next = function.apply(value);
      return next.single;
    }));
  }

  /** Single.map(function). */
  public <R> d_2<R> b(g_2<? super T, ? extends R> function) {
    return new d_2<>(single.<R>map(function));
  }

  /** Single.subscribeOn(scheduler). */
  public d_2<T> a(Scheduler scheduler) {
    return new d_2<>(single.subscribeOn(scheduler));
  }

  /** Single.subscribe(callback): callback gets (value, null) or (null, error). */
  public f.a.a.b_2 a(BiConsumer<? super T, ? super Throwable> callback) {
    return new f.a.a.b_2(single.subscribe(callback));
  }

  /**
   * Single.blockingGet(): subscribes and waits. An error is thrown as it is when unchecked and
   * wrapped in a RuntimeException when checked.
   */
  public T a() {
    return single.blockingGet();
  }
}
