/*
 * Matches a single separator character and can be created only through withSeparator, because the
 * constructor is private. normalized returns the same instance, since one character needs no other
 * form.
 */
package unnamed;

/** Matches the one character that separates the parts of a path. */
public final class SeparatorMatcher {
    public final char separator;

    private SeparatorMatcher(char separator) {
        this.separator = separator;
    }

    public static SeparatorMatcher withSeparator(char separator) {
        return new SeparatorMatcher(separator);
    }

    /** The matcher in the form kept for repeated use; a single character needs no other form. */
    public SeparatorMatcher normalized() {
        // Returning this means a normalized matcher is the same object as the original, so
        // comparing them by identity holds.
        return this;
    }
}
