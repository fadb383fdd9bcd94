// Stand-in name for Kotlin's kotlin.text number conversions (toIntOrNull): hands on to kotlin-stdlib.
package h.j;

import kotlin.text.StringsKt;

public final class r {
    public static Integer a(String self) {
        return StringsKt.toIntOrNull(self);
    }
}
