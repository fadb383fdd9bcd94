/*
 * Passes a code point through b_2.a and returns it unchanged; b forwards to c_2.b.
 */
package h.j;

public final class a_2 extends c_2 {
    public static int a(int codePoint) {
        b_2.a(codePoint);
        return codePoint;
    }

    public static int b(char c) {
        return c_2.b(c);
    }
}
