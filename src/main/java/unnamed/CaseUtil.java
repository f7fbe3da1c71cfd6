/*
 * Maps each char on its own by the ASCII letter ranges. Every other char passes through unchanged,
 * including non-ASCII letters and both halves of a surrogate pair.
 */
package unnamed;

/** Changes the case of ASCII letters only, so the result does not depend on the device's locale. */
public final class CaseUtil {
    private CaseUtil() {
    }

    public static String toUpperCase(String text) {
        // Presized to the input length, because the output always has exactly one char for each
        // input char.
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // 'a' - 'A' is 32, so 'q' (113) becomes 'Q' (81), while 'é' and '1' are copied as they
            // are.
            result.append(c >= 'a' && c <= 'z' ? (char) (c - ('a' - 'A')) : c);
        }
        return result.toString();
    }

    /** Whether the two are equal when ASCII letters are compared without their case. */
    public static boolean equalsIgnoreCase(CharSequence first, CharSequence second) {
        int length = first.length();
        // Strings of different lengths can never match, because chars are compared index by index.
        // A null argument throws NullPointerException.
        if (length != second.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (toLowerAscii(first.charAt(i)) != toLowerAscii(second.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static char toLowerAscii(char c) {
        return c >= 'A' && c <= 'Z' ? (char) (c + ('a' - 'A')) : c;
    }

    public static String toLowerCase(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            result.append(c >= 'A' && c <= 'Z' ? (char) (c + ('a' - 'A')) : c);
        }
        return result.toString();
    }
}
