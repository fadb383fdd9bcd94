/*
 * Checks that calls on h_2 and a_2 give the same results as the matching Kotlin standard string
 * and char functions. Most calls take an int mask and a trailing null. The assertions expect each
 * set bit to drop the argument passed in that position and use the Kotlin default instead, while a
 * zero mask keeps every passed argument.
 */
package h.j;

import static kotlin.text.StringsKt.*;
import static org.junit.Assert.*;

import kotlin.text.CharsKt;
import org.junit.Test;

public class StringHelpersTest {
  /**
   * Positions are x0 a1 X2 b3 x4 A5, so matches differ by case: searching 'x' from 1 finds index 2
   * when case is ignored and 4 when it is not.
   */
  private final CharSequence cs = "xaXbxA";

  @Test
  public void searchTakesMaskedDefaults() {
    assertEquals(indexOf(cs, 'x', 1, true), h_2.a(cs, 'x', 1, true, 0, null));
    // Mask 2 replaces the start index 1 with the default 0, so the expected result is 0 rather
    // than 2.
    assertEquals(indexOf(cs, 'x', 0, true), h_2.a(cs, 'x', 1, true, 2, null));
    // Mask 4 drops ignoreCase to false, expecting 4, the next lowercase x after index 1.
    assertEquals(indexOf(cs, 'x', 1, false), h_2.a(cs, 'x', 1, true, 4, null));
    assertEquals(indexOf(cs, "x", 1, true), h_2.a(cs, "x", 1, true, 0, null));
    assertEquals(indexOf(cs, "x", 0, true), h_2.a(cs, "x", 1, true, 2, null));
    assertEquals(indexOf(cs, "x", 1, false), h_2.a(cs, "x", 1, true, 4, null));
    assertEquals(lastIndexOf(cs, 'x', 3, true), h_2.b(cs, 'x', 3, true, 0, null));
    // For a backward search the default start is the last index, 5, so the expected match moves
    // from 2 to 4.
    assertEquals(lastIndexOf(cs, 'x', 5, true), h_2.b(cs, 'x', 3, true, 2, null));
    assertEquals(lastIndexOf(cs, 'x', 3, false), h_2.b(cs, 'x', 3, true, 4, null));
  }

  @Test
  public void substringReplaceAndSplitTakeMaskedDefaults() {
    assertEquals(substringBefore("k=v", '=', "m"), h_2.a("k=v", '=', "m", 0, null));
    assertEquals(substringBefore("kv", '=', "m"), h_2.a("kv", '=', "m", 0, null));
    // Mask 2 replaces the missing-delimiter value "m" with the receiver itself, so a string
    // without '=' comes back as "kv".
    assertEquals(substringBefore("kv", '=', "kv"), h_2.a("kv", '=', "m", 2, null));
    assertEquals(substringAfter("k=v", '=', "m"), h_2.b("k=v", '=', "m", 0, null));
    assertEquals(substringAfter("kv", '=', "kv"), h_2.b("kv", '=', "m", 2, null));
    assertEquals(substringBefore("k==v", "==", "m"), h_2.a("k==v", "==", "m", 0, null));
    assertEquals(substringBefore("kv", "==", "kv"), h_2.a("kv", "==", "m", 2, null));
    assertEquals(removeSuffix("a.js", ".js"), h_2.a("a.js", ".js"));
    assertEquals(removePrefix("a.js", "a."), h_2.b("a.js", "a."));
    assertEquals(replace("aAa", 'a', 'b', true), h_2.a("aAa", 'a', 'b', true, 0, null));
    assertEquals(replace("aAa", 'a', 'b', false), h_2.a("aAa", 'a', 'b', true, 4, null));
    assertEquals(replace("aAa", "a", "bc", true), h_2.a("aAa", "a", "bc", true, 0, null));
    assertEquals(replace("aAa", "a", "bc", false), h_2.a("aAa", "a", "bc", true, 4, null));
    char[] c = {'x'};
    String[] s = {"x"};
    assertEquals(split(cs, c, true, 2), h_2.a(cs, c, true, 2, 0, null));
    // In split, mask 2 resets ignoreCase to false and mask 4 resets the limit to 0, meaning no
    // limit.
    assertEquals(split(cs, c, false, 2), h_2.a(cs, c, true, 2, 2, null));
    assertEquals(split(cs, c, true, 0), h_2.a(cs, c, true, 2, 4, null));
    assertEquals(split(cs, s, true, 2), h_2.a(cs, s, true, 2, 0, null));
    assertEquals(split(cs, s, false, 2), h_2.a(cs, s, true, 2, 2, null));
    assertEquals(split(cs, s, true, 0), h_2.a(cs, s, true, 2, 4, null));
  }

  @Test
  public void predicatesTakeMaskedDefaults() {
    assertEquals(contains(cs, 'B', true), h_2.a(cs, 'B', true, 0, null));
    assertEquals(contains(cs, 'B', false), h_2.a(cs, 'B', true, 2, null));
    assertEquals(contains(cs, "BX", true), h_2.a(cs, "BX", true, 0, null));
    assertEquals(contains(cs, "BX", false), h_2.a(cs, "BX", true, 2, null));
    assertEquals(startsWith("abc", "AB", true), h_2.a("abc", "AB", true, 0, null));
    assertEquals(startsWith("abc", "AB", false), h_2.a("abc", "AB", true, 2, null));
    assertEquals(startsWith("abc", "BC", 1, true), h_2.a("abc", "BC", 1, true));
    assertEquals(startsWith("abc", "BC", 1, true), h_2.a("abc", "BC", 1, true, 0, null));
    assertEquals(startsWith("abc", "BC", 1, false), h_2.a("abc", "BC", 1, true, 4, null));
    assertEquals(endsWith("abc", "BC", true), h_2.b("abc", "BC", true));
    assertEquals(endsWith("abc", "BC", true), h_2.b("abc", "BC", true, 0, null));
    assertEquals(endsWith("abc", "BC", false), h_2.b("abc", "BC", true, 2, null));
    assertEquals(regionMatches("abcd", 1, "xBCy", 1, 2, true), h_2.a("abcd", 1, "xBCy", 1, 2, true, 0, null));
    // Mask 16 is the fifth bit, so only ignoreCase falls back to false, and "bc" no longer matches
    // "BC".
    assertEquals(regionMatches("abcd", 1, "xBCy", 1, 2, false), h_2.a("abcd", 1, "xBCy", 1, 2, true, 16, null));
    assertEquals(kotlin.text.StringsKt.equals("abc", "ABC", true), h_2.c("abc", "ABC", true));
    assertEquals(kotlin.text.StringsKt.equals("abc", "ABC", false), h_2.c("abc", "ABC", false));
  }

  @Test
  public void conversionsAndCharHelpers() throws Exception {
    assertEquals(repeat("ab", 3), h_2.a("ab", 3));
    assertEquals(drop("abc", 1), h_2.b("abc", 1));
    assertEquals(trim(" a ").toString(), h_2.f(" a ").toString());
    assertEquals(toIntOrNull("42"), h_2.a("42"));
    // "4x" is not a number, so null is expected, just as toIntOrNull gives.
    assertNull(h_2.a("4x"));
    String text = "\n  #a\n  |b\n";
    assertEquals(trimMargin(text, "#"), h_2.a(text, "#", 0, null));
    // Mask 1 drops the passed "#" for the default margin prefix "|", so the expected text is
    // trimmed at the bars.
    assertEquals(trimMargin(text, "|"), h_2.a(text, "#", 1, null));
    h.e.a.l<Integer, CharSequence> brackets = i -> "<" + i + ">";
    StringBuilder expected = new StringBuilder(), actual = new StringBuilder();
    appendElement(expected, 5, brackets);
    appendElement(expected, 'c', null);
    h_2.a(actual, 5, brackets);
    h_2.a(actual, 'c', null);
    assertEquals(expected.toString(), actual.toString());
    assertEquals(CharsKt.checkRadix(16), a_2.a(16));
    // Radix 37 is outside 2 to 36, so an IllegalArgumentException is expected.
    assertThrows(IllegalArgumentException.class, () -> a_2.a(37));
    assertEquals(CharsKt.digitToInt('7'), a_2.b('7'));
  }
}
