// Stand-in name for Kotlin's kotlin.text string helpers (drop): hands on to kotlin-stdlib.
package h.j;

import kotlin.text.StringsKt;

public class y {
    public static String b(String self, int n) {
        return StringsKt.drop(self, n);
    }
}
