/*
 * Another name for the timestamp type; both of its defaults are one fresh ibt, made immutable when
 * the class loads.
 */
package unnamed;

/** Same as {@link Timestamp}. */
public abstract class TimeValue extends EpochTime {
    /** The empty timestamp (the epoch). */
    public static final TimeValue DEFAULT_INSTANCE;
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final TimeValue defaultInstance;

    static {
        // This object is separate from the defaults that Timestamp and TimestampMessage build, so
        // identity checks across those defaults fail.
        ibt instance = new ibt();
        instance.makeImmutable();
        DEFAULT_INSTANCE = instance;
        defaultInstance = instance;
    }

    TimeValue() {
    }
}
