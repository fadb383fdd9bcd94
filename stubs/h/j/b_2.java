// Stand-in name for Kotlin's kotlin.text char helpers (checkRadix): hands on to kotlin-stdlib.
package h.j;

import kotlin.text.CharsKt;

public final class b_2 {
    public static int a(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
