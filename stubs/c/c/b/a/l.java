// Stand-in name for Guava's Predicates: hands on to com.google.common.base.Predicates.
package c.c.b.a;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;

public final class l {
  private l() {
  }

  /** Predicates.instanceOf(type): true for non-null instances of type. */
  public static <T> Predicate<T> a(Class<?> type) {
    return Predicates.instanceOf(type);
  }

  /** Predicates.or(first, second, third): true when any of them is. */
  public static <T> Predicate<T> a(Predicate<? super T> first, Predicate<? super T> second,
      Predicate<? super T> third) {
    return Predicates.or(ImmutableList.of(first, second, third));
  }
}
