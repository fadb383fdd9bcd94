// Stand-in name for Guava's Iterators: hands on to com.google.common.collect.Iterators.
package c.c.b.b;

import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class ra {
  private ra() {
  }

  /** Iterators.toArray(iterator, type): the elements the iterator has left, as an array. */
  public static <T> T[] a(Iterator<? extends T> iterator, Class<T> type) {
    return Iterators.toArray(iterator, type);
  }
}
