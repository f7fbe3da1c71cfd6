package unnamed;

/** Same as {@link Timestamp}. */
public abstract class ProtoTimestamp extends Timestamp {
    ProtoTimestamp() {
    }
}
