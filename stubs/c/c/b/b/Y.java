// Stand-in name for Guava's ImmutableMap factories: hands on to com.google.common.collect.ImmutableMap.
package c.c.b.b;

import com.google.common.collect.ImmutableMap;

public final class Y {
  private Y() {
  }

  public static <K, V> ImmutableMap<K, V> of() {
    return ImmutableMap.of();
  }

  public static <K, V> ImmutableMap<K, V> of(K key, V value) {
    return ImmutableMap.of(key, value);
  }
}
