/*
 * Unchecked wrapper for an IOException, letting it pass through code that cannot throw checked
 * exceptions.
 */
package io.fendaren.core.compat;

import java.io.IOException;
import java.util.Objects;

public class UncheckedIOException extends RuntimeException {

  public UncheckedIOException(String message, IOException cause) {
    super(message, Objects.requireNonNull(cause));
  }

  public UncheckedIOException(IOException cause) {
    super(Objects.requireNonNull(cause));
  }

  @Override
  public IOException getCause() {
    // The cast holds because both constructors require a non-null IOException as the cause.
    return (IOException) super.getCause();
  }
}
