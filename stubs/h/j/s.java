// Stand-in name for Kotlin's kotlin.text string helpers (repeat, replace, regionMatches, startsWith, endsWith, equals): hands on to kotlin-stdlib.
package h.j;

import kotlin.text.StringsKt;

/**
 * Forwards each call to kotlin-stdlib; an overload taking a mask turns ignoreCase to false when
 * its bit is set (bit 4 for replace, 16 for regionMatches), as Kotlin's own defaults do.
 */
public final class s {
    // mask and marker follow Kotlin's $default: bit 1 << i gives value parameter i (receiver not counted) its default.
    public static String a(CharSequence self, int n) {
        return StringsKt.repeat(self, n);
    }

    public static String a(String self, char oldChar, char newChar, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(self, oldChar, newChar, (mask & 4) == 0 && ignoreCase);
    }

    public static String a(String self, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(self, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean a(String self, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.regionMatches(self, thisOffset, other, otherOffset, length, (mask & 16) == 0 && ignoreCase);
    }

    public static boolean a(String self, String prefix, int startIndex, boolean ignoreCase) {
        return StringsKt.startsWith(self, prefix, startIndex, ignoreCase);
    }

    public static boolean a(String self, String prefix, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(self, prefix, startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean a(String self, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(self, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean b(String self, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(self, suffix, ignoreCase);
    }

    public static boolean b(String self, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.endsWith(self, suffix, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean c(String self, String other, boolean ignoreCase) {
        return StringsKt.equals(self, other, ignoreCase);
    }
}
