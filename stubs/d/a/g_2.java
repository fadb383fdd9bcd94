// Small working replacement for dagger-android's dispatching injector under the names the app calls.
package d.a;

import java.util.Map;

import javax.inject.Provider;

/** Injects an instance through the factory bound to its exact class. */
public final class g_2<T> implements b_2<T> {
  private final Map<Class<? extends T>, Provider<b_2.b_3<? extends T>>> factories;

  g_2(Map<Class<? extends T>, Provider<b_2.b_3<? extends T>>> factories) {
    this.factories = factories;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void inject(T instance) {
    Provider<b_2.b_3<? extends T>> provider = factories.get(instance.getClass());
    if (provider == null) {
      throw new IllegalArgumentException(
          "No injector factory bound for " + instance.getClass().getName());
    }
    b_2.b_3<T> factory = (b_2.b_3<T>) provider.get();
    factory.create(instance).inject(instance);
  }
}
