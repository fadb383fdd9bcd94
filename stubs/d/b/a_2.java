// Stand-in name for Dagger's DoubleCheck: hands on to dagger.internal.DoubleCheck.
package d.b;

import dagger.internal.DoubleCheck;
import dagger.internal.Providers;

public final class a_2 {
  private a_2() {
  }

  /** DoubleCheck.provider(delegate): asks the delegate once, then gives that value every time. */
  public static <T> g.a.a_2<T> a(g.a.a_2<? extends T> delegate) {
    dagger.internal.Provider<? extends T> once =
        DoubleCheck.provider(Providers.asDaggerProvider(delegate));
    return once::get;
  }
}
