/*
 * Factory for kbw; each call returns a new watchable value of its own.
 */
package unnamed;

/** Makes watchable values. */
public final class kbs {
    private kbs() {
    }

    /** A watchable value that starts with {@code initial}. */
    public static kbw a(Object initial) {
        return new kbw(initial);
    }
}
