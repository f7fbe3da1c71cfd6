/*
 * Static helpers with a private constructor, so the class is never instantiated.
 */
package unnamed;

/** Null-safe comparisons of values and strings, as the app's state classes use them. */
public final class KotlinUtil {
    private KotlinUtil() {
    }

    /** Whether both are null or the first equals the second. */
    public static boolean areEqual(Object first, Object second) {
        // equals is called only on a non-null first value: areEqual(null, null) is true and
        // areEqual(null, x) is false.
        return first == null ? second == null : first.equals(second);
    }

    /** Whether {@code text} begins with {@code prefix}. */
    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** Whether {@code text} holds {@code part} anywhere. */
    public static boolean contains(CharSequence text, CharSequence part) {
        // text is turned into a String first, so it must not be null.
        return text.toString().contains(part);
    }
}
