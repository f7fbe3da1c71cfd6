/*
 * A further name for the timestamp type, below TimeValue; its two defaults are its own ibt
 * instance, built and made immutable when the class loads.
 */
package unnamed;

/** Same as {@link Timestamp}. */
public abstract class TimestampMessage extends TimeValue {
    /** The empty timestamp (the epoch). */
    public static final TimestampMessage DEFAULT_INSTANCE;
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final TimestampMessage defaultInstance;

    static {
        ibt instance = new ibt();
        instance.makeImmutable();
        DEFAULT_INSTANCE = instance;
        defaultInstance = instance;
    }

    TimestampMessage() {
    }
}
