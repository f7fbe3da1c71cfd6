/*
 * Character helpers for regular-expression text: boundary flags at a position, hex digit values,
 * escaping a code point for display, ASCII word tests and an int array slice.
 */
package unnamed;

public final class RegexUtil {
    static final int[] EMPTY = new int[0];

    // Context flags for the boundary between the code points before and after a position.
    public static int computeFlags(int before, int after) {
        // Bits 1 and 4 are set when there is no previous code point (negative), and bit 1 alone
        // after a newline. Bits 2 and 8 are set when there is no next code point, and bit 2 alone
        // before a newline. Then 16 is added if exactly one side is a word character, else 32. For
        // example, before -1 and after 'a' gives 5|16 = 21.
        int kind = 0;
        if (before < 0) {
            kind = 0 | 5;
        }
        if (before == 10) {
            kind |= 1;
        }
        if (after < 0) {
            kind |= 10;
        }
        if (after == 10) {
            kind |= 2;
        }
        return (isWordChar(before) != isWordChar(after) ? 16 : 32) | kind;
    }

    /**
     * Value of an ASCII hex digit in either case, else -1; for example, 'b' (98) gives 98 - 87 =
     * 11.
     */
    static int hexValue(int c) {
        if (c >= 48 && c <= 57) {
            return c - 48;
        }
        if (c >= 97 && c <= 102) {
            return c - 87;
        }
        if (c >= 65 && c <= 70) {
            return c - 55;
        }
        return -1;
    }

    // Non-printable code points are written as escapes; printable metacharacters get a backslash.
    static void appendEscaped(StringBuilder out, int c) {
        // Up to 255, control characters, 127 through 160, and 173 count as unprintable; above 255,
        // anything outside all five category tables does.
        if (c <= 255 ? (c < 32 || c >= 127) && (c < 161 || c == 173)
                : !ListUtils.isInTable(CharCategories.LETTERS, c) && !ListUtils.isInTable(CharCategories.MARKS, c)
                        && !ListUtils.isInTable(CharCategories.NUMBERS, c)
                        && !ListUtils.isInTable(CharCategories.PUNCTUATION, c)
                        && !ListUtils.isInTable(CharCategories.SYMBOLS, c)) {
            switch (c) {
                case 10:
                    out.append("\\n");
                    return;
                case 12:
                    out.append("\\f");
                    return;
                case 13:
                    out.append("\\r");
                    return;
                case '\"':
                    out.append("\\\"");
                    return;
                case '\\':
                    out.append("\\\\");
                    return;
                default:
                    switch (c) {
                        case '\b':
                            out.append("\\b");
                            return;
                        case '\t':
                            out.append("\\t");
                            return;
                    }
            }
            // Other unprintables become hex: below 256 the value is padded to two digits, so 7
            // gives \x07; above that it is braced, so 0x2028 gives \x{2028}.
            String hex = Integer.toHexString(c);
            if (c < 256) {
                out.append("\\x");
                if (hex.length() == 1) {
                    out.append('0');
                }
                out.append(hex);
                return;
            }
            out.append("\\x{").append(hex).append('}');
            return;
        }
        // Printable regex metacharacters get a backslash, so '.' becomes \.
        if ("\\.+*?()|[]{}^$".indexOf((char) c) >= 0) {
            out.append('\\');
        }
        out.appendCodePoint(c);
    }

    static boolean isWordChar(int c) {
        // True only for ASCII letters, digits and underscore; negative values are false.
        return (c < 65 || c > 90) ? (c < 97 || c > 122) ? (c < 48 || c > 57) ? c == 95 : true : true : true;
    }

    static boolean isAsciiAlnum(int c) {
        if (c >= 48 && c <= 57) {
            return true;
        }
        if (c < 65 || c > 90) {
            return c >= 97 && c <= 122;
        }
        return true;
    }

    static int[] copyOfRange(int[] original, int from, int to) {
        // to must be at least from, and both must be within bounds, or the array creation or the
        // copy throws.
        int newLength = to - from;
        int[] copy = new int[newLength];
        for (int i = from; i < to; i++) {
            copy[i - from] = original[i];
        }
        return copy;
    }
}
