/*
 * Holds an encoding's digit characters and a case flag; the two case checks scan the whole array,
 * and ignoreCase makes a flagged alphabet that shares that same array.
 */
package unnamed;

/** The characters of an encoding, in digit order, and whether decoding ignores their case. */
public final class Alphabet {
    public final String name;
    public final char[] chars;
    public final boolean ignoreCase;

    public Alphabet(String name, char[] chars) {
        this(name, chars, false);
    }

    private Alphabet(String name, char[] chars, boolean ignoreCase) {
        this.name = name;
        this.chars = chars;
        this.ignoreCase = ignoreCase;
    }

    public boolean hasUpperCase() {
        for (char c : chars) {
            if (Ascii.isUpperCase(c)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLowerCase() {
        for (char c : chars) {
            // Tested by ASCII range directly, so only 'a' through 'z' count.
            if (c >= 'a' && c <= 'z') {
                return true;
            }
        }
        return false;
    }

    /** The same alphabet, ignoring case. */
    public Alphabet ignoreCase() {
        // An already flagged alphabet returns itself, so repeated calls do not keep growing the
        // name.
        return ignoreCase ? this : new Alphabet(name + ".ignoreCase()", chars, true);
    }
}
