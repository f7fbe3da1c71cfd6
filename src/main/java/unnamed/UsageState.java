/*
 * Creates one recorder and one ObservableValue seeded with empty UsageCounts; a() and b() return
 * those same objects on every call.
 */
package unnamed;

/** A tab's usage: its recorder ({@link #a}) and the live counts of the session ({@link #b}). */
public final class UsageState {
    private final UsageRecorder recorder = new UsageRecorder();
    private final ObservableValue<UsageCounts> counts = new ObservableValue<>(new UsageCounts());

    public UsageRecorder a() {
        return recorder;
    }

    public ObservableValue<UsageCounts> b() {
        return counts;
    }
}
