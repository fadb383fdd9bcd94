// Small working replacement for dagger-android's injector interface under the names the app calls.
package d.a;

/** Injects the members of one instance. */
public interface b_2<T> {
  void inject(T instance);

  /** Makes the injector for one instance. */
  interface b_3<T> {
    b_2<T> create(T instance);
  }

  /** A factory that seeds the instance into a subcomponent builder, then builds it. */
  abstract class a_2<T> implements b_3<T> {
    @Override
    public final b_2<T> create(T instance) {
      seedInstance(instance);
      return build();
    }

    public abstract void seedInstance(T instance);

    public abstract b_2<T> build();
  }
}
