/*
 * Escapes text for a regular expression by putting a backslash before ASCII punctuation, spaces
 * and control characters.
 */
package unnamed;

/** Escapes text for use inside a regular expression, so that it matches only itself. */
public final class RegexEscaper {
    private RegexEscaper() {}

    /** The text with a backslash before each ASCII character that is not a letter, digit or '_'. */
    public static String escape(String text) {
        // Capacity covers the worst case, where every character gains a backslash.
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters at or above 0x80 pass through unchanged. For example, "a.b_1 c" becomes
            // "a\.b_1\ c", and empty text gives "".
            if (c < 0x80 && !Character.isLetterOrDigit(c) && c != '_') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
