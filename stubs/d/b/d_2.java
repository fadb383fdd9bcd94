// Stand-in name for Dagger's Preconditions: hands on to dagger.internal.Preconditions.
package d.b;

import dagger.internal.Preconditions;

public final class d_2 {
  private d_2() {
  }

  /** Preconditions.checkNotNull(value): NullPointerException when null. */
  public static <T> T a(T value) {
    return Preconditions.checkNotNull(value);
  }

  /** Preconditions.checkNotNull(value, message). */
  public static <T> T a(T value, String message) {
    return Preconditions.checkNotNull(value, message);
  }
}
