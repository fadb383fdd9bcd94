// Stand-in name for Kotlin's one-argument function type: hands on to kotlin.jvm.functions.Function1 (invoke).
package h.e.a;

public interface l<P, R> extends kotlin.jvm.functions.Function1<P, R> {
}
