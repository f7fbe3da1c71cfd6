/*
 * Base of the timestamp names: both defaults are one ibt instance, made immutable at class load.
 * The seconds and nanos fields stay public and mutable, and TimestampUtil writes them on a
 * builder's instance.
 */
package unnamed;

/**
 * A point in time as seconds and nanoseconds since the Unix epoch. The message class is
 * {@link ibt}; this class and its subclasses are the names that the code gives it, so a timestamp
 * built under any of them can be read under any other.
 */
public abstract class Timestamp extends hzv implements iay {
    /** The empty timestamp (the epoch). */
    public static final Timestamp DEFAULT_INSTANCE;
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final Timestamp defaultInstance;

    public long seconds;
    public int nanos;

    static {
        ibt instance = new ibt();
        instance.makeImmutable();
        DEFAULT_INSTANCE = instance;
        defaultInstance = instance;
    }

    Timestamp() {
    }
}
