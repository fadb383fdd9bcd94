// Stand-in name for javax.inject.Provider (Dagger's runtime): hands on to that interface.
package g.a;

public interface a_2<T> extends javax.inject.Provider<T> {
}
