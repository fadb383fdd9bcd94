// Stand-in name for Guava's UrlEscapers/Escaper: hands on to UrlEscapers.urlFormParameterEscaper().
package c.c.b.e;

import com.google.common.escape.Escaper;
import com.google.common.net.UrlEscapers;

public final class a_2 {
  private final Escaper escaper;

  private a_2(Escaper escaper) {
    this.escaper = escaper;
  }

  /** The URL form-parameter escaper (percent-encoding, a space becomes '+'). */
  public static a_2 a() {
    return new a_2(UrlEscapers.urlFormParameterEscaper());
  }

  /** Escaper.escape(text). */
  public String a(String text) {
    return escaper.escape(text);
  }
}
