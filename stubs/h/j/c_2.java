// Stand-in name for Kotlin's kotlin.text char helpers (digitToInt): hands on to kotlin-stdlib.
package h.j;

import kotlin.text.CharsKt;

public class c_2 {
    public static int b(char c) {
        return CharsKt.digitToInt(c);
    }
}
