// Stand-in name for Kotlin's kotlin.text Appendable helpers (appendElement): hands on to kotlin-stdlib.
package h.j;

import java.io.IOException;
import kotlin.text.StringsKt;

public final class i_2 {
    public static <T> void a(Appendable builder, T element, h.e.a.l<? super T, ? extends CharSequence> transform)
            throws IOException {
        StringsKt.appendElement(builder, element, transform);
    }
}
