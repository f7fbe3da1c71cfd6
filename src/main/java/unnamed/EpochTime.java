/*
 * Builds one immutable ibt once, in the static block, and stores it under both DEFAULT_INSTANCE
 * and defaultInstance, so the two names are the same object.
 */
package unnamed;

/** Same as {@link Timestamp}. */
public abstract class EpochTime extends ProtoTimestamp {
    /** The empty timestamp (the epoch). */
    public static final EpochTime DEFAULT_INSTANCE;
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final EpochTime defaultInstance;

    static {
        ibt instance = new ibt();
        instance.makeImmutable();
        DEFAULT_INSTANCE = instance;
        defaultInstance = instance;
    }

    EpochTime() {
    }
}
