/*
 * Static helpers that put a prefix, with or without a separator, in front of a text.
 */
package unnamed;

/** Joins of a text behind a prefix. */
public final class StringJoins {
    private StringJoins() {
    }

    /** {@code prefix} followed by {@code text}. */
    public static String concat2(String text, String prefix) {
        // Arguments come text first, but the output is prefix first: concat2("b", "a") gives "ab";
        // a null argument appears as "null".
        return prefix + text;
    }

    /** {@code prefix}, then {@code separator}, then {@code text}. */
    public static String concat3(String text, String prefix, String separator) {
        return prefix + separator + text;
    }
}
