package unnamed;

/** Same as {@link Timestamp}. */
public abstract class EpochTime extends ProtoTimestamp {
    EpochTime() {
    }
}
