/*
 * Gives out the shared empty ibt under two names and turns a count of milliseconds into an ibt
 * through icl.a.
 */
package unnamed;

/** Makes {@link Timestamp}s. */
public final class TimestampFactory {
    /** The empty timestamp. */
    public static final ibt EMPTY_TIMESTAMP = ibt.a;
    /** Same as {@link #EMPTY_TIMESTAMP}. */
    public static final ibt DEFAULT_VALUE = ibt.a;

    private TimestampFactory() {}

    /** The timestamp of {@code millis} milliseconds since the epoch. */
    public static ibt fromMillis(long millis) {
        return icl.a(millis);
    }
}
