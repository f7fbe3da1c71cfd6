/*
 * Read-only snapshot of one stored work spec, built from constructor arguments in a fixed order
 * and never changed afterwards. The two lists are kept as passed rather than copied, so any later
 * change the caller makes to them shows here.
 */
package unnamed;

import java.util.List;

/** One stored work spec as its observers see it: state, output, timing, tags and progress. */
public final class WorkInfoRecord {
    public final String id;
    public final WorkState state;
    public final WorkInputData output;
    public final long initialDelay;
    public final long intervalDuration;
    public final long flexDuration;
    public final WorkConstraints constraints;
    public final int runAttemptCount;
    /**
     * The backoff policy held as an int, unlike the BackoffPolicy enum that WorkSpec uses.
     */
    public final int backoffPolicy;
    public final long backoffDelay;
    public final long lastEnqueueTime;
    public final int periodCount;
    /**
     * The same generation that WorkGenId pairs with the id to tell runs of a spec apart.
     */
    public final int generation;
    public final long nextScheduleOverride;
    public final int stopReason;
    /**
     * Raw lists: the types of the tags and progress entries depend on whoever builds the record.
     */
    public final List tags;
    public final List progress;

    public WorkInfoRecord(String id, WorkState state, WorkInputData output, long initialDelay, long intervalDuration, long flexDuration, WorkConstraints constraints, int runAttemptCount, int backoffPolicy, long backoffDelay, long lastEnqueueTime, int periodCount, int generation, long nextScheduleOverride, int stopReason, List tags, List progress) {
        this.id = id;
        this.state = state;
        this.output = output;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.constraints = constraints;
        this.runAttemptCount = runAttemptCount;
        this.backoffPolicy = backoffPolicy;
        this.backoffDelay = backoffDelay;
        this.lastEnqueueTime = lastEnqueueTime;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleOverride = nextScheduleOverride;
        this.stopReason = stopReason;
        this.tags = tags;
        this.progress = progress;
    }
}
