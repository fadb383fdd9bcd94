// Stand-in name for Kotlin's kotlin.text indent helpers (trimMargin): hands on to kotlin-stdlib.
package h.j;

import kotlin.text.StringsKt;

public final class l {
    // mask and marker follow Kotlin's $default: bit 1 << i gives value parameter i (receiver not counted) its default.
    public static String a(String self, String marginPrefix, int mask, Object marker) {
        return StringsKt.trimMargin(self, (mask & 1) != 0 ? "|" : marginPrefix);
    }
}
