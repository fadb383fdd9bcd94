// Stand-in name for Guava's Resources: hands on to com.google.common.io.Resources.
package c.c.b.f;

import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

public final class o {
  private o() {
  }

  /** Resources.getResource(name): the class-path resource's URL; IllegalArgumentException if missing. */
  public static URL a(String name) {
    return Resources.getResource(name);
  }

  /** Resources.toString(url, charset): the resource's text. */
  public static String b(URL url, Charset charset) throws IOException {
    return Resources.toString(url, charset);
  }
}
