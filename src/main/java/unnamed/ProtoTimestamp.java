/*
 * Abstract timestamp type whose single default instance is made and frozen once, in the static
 * block.
 */
package unnamed;

/** Same as {@link Timestamp}. */
public abstract class ProtoTimestamp extends Timestamp {
    /** The empty timestamp (the epoch). */
    public static final ProtoTimestamp DEFAULT_INSTANCE;
    /** Same as {@link #DEFAULT_INSTANCE}. */
    public static final ProtoTimestamp defaultInstance;

    static {
        // Built as an ibt and frozen before it is assigned, so neither field ever exposes a
        // mutable default; both fields refer to the same object.
        ibt instance = new ibt();
        instance.makeImmutable();
        DEFAULT_INSTANCE = instance;
        defaultInstance = instance;
    }

    ProtoTimestamp() {
    }
}
