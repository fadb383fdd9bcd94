// Stand-in name for Guava's Collections2: hands on to com.google.common.collect.Collections2.
package c.c.b.b;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.Collection;

public final class t {
  private t() {
  }

  /** Collections2.filter(collection, predicate): a live view of the elements that pass. */
  public static <E> Collection<E> a(Collection<E> collection, Predicate<? super E> predicate) {
    return Collections2.filter(collection, predicate);
  }
}
