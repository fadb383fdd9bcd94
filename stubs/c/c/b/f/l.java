// Stand-in name for Guava's Files: hands on to com.google.common.io.Files.
package c.c.b.f;

import com.google.common.io.ByteSink;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class l {
  private l() {
  }

  /** The file's whole text (Files.asCharSource(file, charset).read()). */
  public static String b(File file, Charset charset) throws IOException {
    return Files.asCharSource(file, charset).read();
  }

  /** Files.createParentDirs(file): makes the folders above the file. */
  public static void b(File file) throws IOException {
    Files.createParentDirs(file);
  }

  /** Files.asByteSink(file): overwrites the file. */
  public static Sink a(File file) {
    return new Sink(Files.asByteSink(file));
  }

  /** Stand-in for Guava's ByteSink. */
  public static final class Sink {
    private final ByteSink sink;

    private Sink(ByteSink sink) {
      this.sink = sink;
    }

    /** ByteSink.writeFrom(in): copies the rest of in into the file; in is left open. */
    public long a(InputStream in) throws IOException {
      return sink.writeFrom(in);
    }
  }
}
