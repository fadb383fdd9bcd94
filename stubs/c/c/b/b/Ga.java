// Stand-in name for Guava's Maps: hands on to com.google.common.collect.Maps.
package c.c.b.b;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Map;

public final class Ga {
  private Ga() {
  }

  /** Maps.filterValues(map, predicate): a live view of the entries whose values pass. */
  public static <K, V> Map<K, V> b(Map<K, V> map, Predicate<? super V> predicate) {
    return Maps.filterValues(map, predicate);
  }
}
