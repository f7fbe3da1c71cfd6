package unnamed;

/** Same as {@link Timestamp}. */
public abstract class TimestampMessage extends TimeValue {
    TimestampMessage() {
    }
}
