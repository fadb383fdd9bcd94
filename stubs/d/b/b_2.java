// Stand-in name for Dagger's Factory (dagger.internal.Factory): a provider, g.a.a_2.
package d.b;

import g.a.a_2;

public interface b_2<T> extends a_2<T> {
}
