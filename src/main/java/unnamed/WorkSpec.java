/*
 * Mutable description of one work request; everything but the worker class name and the tag set
 * can be reassigned. The defaults give one-time work with no input, no constraints and exponential
 * backoff.
 */
package unnamed;

/** What a work request runs and when: the worker class, its input and its timing. */
public final class WorkSpec {
    public final String workerClassName;
    public WorkInputData inputData = WorkInputData.EMPTY;
    public WorkConstraints constraints = WorkConstraints.NONE;
    public long initialDelayMillis;
    /** The repeat interval of periodic work, 0 for one-time work. */
    public long intervalMillis;
    /** The window at the end of each interval in which periodic work may run. */
    public long flexMillis;
    /** How the delay before a retry grows, and the first such delay. */
    public BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    /**
     * Default first retry delay: 30000 ms, that is 30 seconds.
     */
    public long backoffDelayMillis = 30000L;
    /** The tags the request can be looked up by. */
    public final java.util.Set<String> tags = new java.util.LinkedHashSet<>();

    public WorkSpec(String workerClassName) {
        this.workerClassName = workerClassName;
    }

    public boolean isPeriodic() {
        // Any nonzero interval, even a negative one, counts as periodic.
        return intervalMillis != 0;
    }

    @Override
    public String toString() {
        return "WorkSpec{" + workerClassName + ", interval=" + intervalMillis + " ms, flex=" + flexMillis
                + " ms, delay=" + initialDelayMillis + " ms, " + constraints + "}";
    }
}
