// Stand-in name for Dagger's InstanceFactory: hands on to dagger.internal.InstanceFactory.
package d.b;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

public final class c_2 {
  private c_2() {
  }

  /** InstanceFactory.create(instance): a provider of that (non-null) instance. */
  public static <T> b_2<T> a(T instance) {
    Factory<T> factory = InstanceFactory.create(instance);
    return factory::get;
  }
}
