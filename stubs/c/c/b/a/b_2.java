// Stand-in name for Guava's Charsets: c is UTF-8 (Guava's Charsets.UTF_8, which is StandardCharsets.UTF_8).
package c.c.b.a;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class b_2 {
  public static final Charset c = StandardCharsets.UTF_8;

  private b_2() {
  }
}
