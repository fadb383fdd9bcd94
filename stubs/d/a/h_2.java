// Small working replacement for dagger-android's dispatching injector factory under the names the app calls.
package d.a;

import java.util.Map;

import javax.inject.Provider;

/** Makes dispatching injectors. */
public final class h_2 {
  private h_2() {}

  public static <T> g_2<T> a(Map<Class<? extends T>, Provider<b_2.b_3<? extends T>>> factories) {
    return new g_2<T>(factories);
  }
}
