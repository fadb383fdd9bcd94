// Stand-in name for Guava's Joiner: hands on to com.google.common.base.Joiner.
package c.c.b.a;

import com.google.common.base.Joiner;

public final class e_2 {
  private final Joiner joiner;

  private e_2(Joiner joiner) {
    this.joiner = joiner;
  }

  /** Joiner.on(separator). */
  public static e_2 a(String separator) {
    return new e_2(Joiner.on(separator));
  }

  /** Joiner.join(parts): the parts' strings with the separator between them. */
  public String a(Object[] parts) {
    return joiner.join(parts);
  }
}
