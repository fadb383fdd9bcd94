// Stand-in name for Dagger's MembersInjector: dagger.MembersInjector.
package d;

public interface b_2<T> extends dagger.MembersInjector<T> {
}
