package unnamed;

/** Same as {@link Timestamp}. */
public abstract class TimeValue extends EpochTime {
    TimeValue() {
    }
}
