// Stand-in name for RxJava 2's Function: io.reactivex.functions.Function (apply may throw Exception).
package f.a.c;

import io.reactivex.functions.Function;

public interface g_2<T, R> extends Function<T, R> {
}
