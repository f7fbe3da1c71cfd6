/*
 * Compares against 'A' to 'Z' only, so accented capitals return false.
 */
package unnamed;

/** Tests on ASCII characters only, whatever the locale. */
public final class Ascii {
    private Ascii() {}

    public static boolean isUpperCase(char c) {
        return c >= 'A' && c <= 'Z';
    }
}
