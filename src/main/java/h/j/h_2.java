/*
 * Static forwarding layer: each method passes its arguments, in the same order, to a same-named
 * static method of w, s, r, l, i_2 or y, and returns whatever that call returns. Nothing is
 * checked, converted or cached here, so null handling, index ranges and exceptions all come from
 * the target. Overloads differ only by parameter types, and signatures that look alike can reach
 * different targets, so match a caller to the exact parameter list when editing.
 */
package h.j;

import java.io.IOException;
import java.util.List;

/**
 * Static entry points that delegate to the package's String/CharSequence helpers.
 */
public final class h_2 extends y {
    /**
     * Java picks this overload when the second argument is a char, so a char literal never reaches
     * the String form just below, even though both go to w.a.
     */
    public static int a(CharSequence self, char ch, int startIndex, boolean ignoreCase, int searchIdx, Object lock) {
        return w.a(self, ch, startIndex, ignoreCase, searchIdx, lock);
    }

    public static int a(CharSequence self, String str, int startIndex, boolean ignoreCase, int searchIdx, Object lock) {
        return w.a(self, str, startIndex, ignoreCase, searchIdx, lock);
    }

    public static Integer a(String self) {
        return r.a(self);
    }

    public static String a(CharSequence self, int n) {
        return s.a(self, n);
    }

    public static String a(String self, char oldChar, char newChar, boolean ignoreCase, int searchIdx, Object lock) {
        return s.a(self, oldChar, newChar, ignoreCase, searchIdx, lock);
    }

    public static String a(String self, char oldChar, String replacement, int searchIdx, Object lock) {
        return w.a(self, oldChar, replacement, searchIdx, lock);
    }

    public static String a(String self, CharSequence suffix) {
        return w.a(self, suffix);
    }

    public static String a(String self, String delimiter, int searchIdx, Object lock) {
        return l.a(self, delimiter, searchIdx, lock);
    }

    /**
     * Without the boolean this overload goes to w, while the next one, with ignoreCase, goes to s,
     * so the two are not interchangeable.
     */
    public static String a(String self, String oldValue, String newValue, int searchIdx, Object lock) {
        return w.a(self, oldValue, newValue, searchIdx, lock);
    }

    public static String a(String self, String oldValue, String newValue, boolean ignoreCase, int searchIdx, Object lock) {
        return s.a(self, oldValue, newValue, ignoreCase, searchIdx, lock);
    }

    public static List a(CharSequence self, char[] delimiters, boolean ignoreCase, int limit, int searchIdx, Object lock) {
        return w.a(self, delimiters, ignoreCase, limit, searchIdx, lock);
    }

    public static List a(CharSequence self, String[] delimiters, boolean ignoreCase, int limit, int searchIdx, Object lock) {
        return w.a(self, delimiters, ignoreCase, limit, searchIdx, lock);
    }

    /**
     * Any IOException raised while appending to builder passes through unchanged, because the
     * method declares it instead of catching it.
     */
    public static <T> void a(Appendable builder, T element, h.e.a.l<? super T, ? extends CharSequence> transform)
            throws IOException {
        i_2.a(builder, element, transform);
    }

    public static boolean a(CharSequence self, char ch, boolean ignoreCase, int searchIdx, Object lock) {
        return w.a(self, ch, ignoreCase, searchIdx, lock);
    }

    public static boolean a(CharSequence self, CharSequence str, boolean ignoreCase, int searchIdx, Object lock) {
        return w.a(self, str, ignoreCase, searchIdx, lock);
    }

    public static boolean a(String self, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase, int searchIdx, Object lock) {
        return s.a(self, thisOffset, other, otherOffset, length, ignoreCase, searchIdx, lock);
    }

    /**
     * This four-argument form and the six-argument form below both reach s.a; only the longer one
     * also passes searchIdx and lock.
     */
    public static boolean a(String self, String prefix, int offset, boolean ignoreCase) {
        return s.a(self, prefix, offset, ignoreCase);
    }

    public static boolean a(String self, String prefix, int offset, boolean ignoreCase, int searchIdx, Object lock) {
        return s.a(self, prefix, offset, ignoreCase, searchIdx, lock);
    }

    public static boolean a(String self, String str, boolean ignoreCase, int searchIdx, Object lock) {
        return s.a(self, str, ignoreCase, searchIdx, lock);
    }

    public static int b(CharSequence self, char ch, int startIndex, boolean ignoreCase, int searchIdx, Object lock) {
        return w.b(self, ch, startIndex, ignoreCase, searchIdx, lock);
    }

    public static String b(String self, char ch, String replacement, int searchIdx, Object lock) {
        return w.b(self, ch, replacement, searchIdx, lock);
    }

    /**
     * The y qualifier is needed even though h_2 extends y: an unqualified b(self, n) would resolve
     * to this same method and recurse forever.
     */
    public static String b(String self, int n) {
        return y.b(self, n);
    }

    public static String b(String self, CharSequence prefix) {
        return w.b(self, prefix);
    }

    /**
     * This overload and the next share their first three parameters; only the longer one also
     * passes searchIdx and lock to s.b.
     */
    public static boolean b(String self, String delimiter, boolean ignoreCase) {
        return s.b(self, delimiter, ignoreCase);
    }

    public static boolean b(String self, String delimiter, boolean ignoreCase, int searchIdx, Object lock) {
        return s.b(self, delimiter, ignoreCase, searchIdx, lock);
    }

    public static boolean c(String self, String other, boolean ignoreCase) {
        return s.c(self, other, ignoreCase);
    }

    public static CharSequence f(CharSequence self) {
        return w.f(self);
    }
}
