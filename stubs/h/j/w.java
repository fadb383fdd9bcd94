// Stand-in name for Kotlin's kotlin.text string helpers (indexOf, substringBefore/After, removePrefix/Suffix, split, contains, trim): hands on to kotlin-stdlib.
package h.j;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Forwards to kotlin-stdlib; a masked overload puts Kotlin's own default in for each flagged
 * parameter: startIndex 0 for indexOf or length - 1 for lastIndexOf, ignoreCase false, the
 * receiver itself for missingDelimiterValue, and limit 0 (no limit) for split.
 */
public final class w {
    // mask and marker follow Kotlin's $default: bit 1 << i gives value parameter i (receiver not counted) its default.
    public static int a(CharSequence self, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(self, ch, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int a(CharSequence self, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(self, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int b(CharSequence self, char ch, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.lastIndexOf(self, ch, (mask & 2) != 0 ? self.length() - 1 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static String a(String self, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt.substringBefore(self, delimiter, (mask & 2) != 0 ? self : missingDelimiterValue);
    }

    public static String b(String self, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt.substringAfter(self, delimiter, (mask & 2) != 0 ? self : missingDelimiterValue);
    }

    public static String a(String self, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt.substringBefore(self, delimiter, (mask & 2) != 0 ? self : missingDelimiterValue);
    }

    public static String a(String self, CharSequence suffix) {
        return StringsKt.removeSuffix(self, suffix);
    }

    public static String b(String self, CharSequence prefix) {
        return StringsKt.removePrefix(self, prefix);
    }

    public static List<String> a(CharSequence self, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(self, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static List<String> a(CharSequence self, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(self, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static boolean a(CharSequence self, char ch, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(self, ch, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean a(CharSequence self, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(self, other, (mask & 2) == 0 && ignoreCase);
    }

    public static CharSequence f(CharSequence self) {
        return StringsKt.trim(self);
    }
}
