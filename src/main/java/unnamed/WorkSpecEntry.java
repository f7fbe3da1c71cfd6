/*
 * Immutable record of one stored work spec: every field is final and set once by the constructor,
 * so a changed spec is a new object, as copy$default builds. WorkSpecIds pairs its id and
 * generation, and WorkerWrapper reads its id, input, attempt count, worker class and generation to
 * run it.
 */
package unnamed;

/** A stored work spec as the work runtime runs it: id, state, worker class, input and timing. */
public final class WorkSpecEntry {
    public final String id;
    public final WorkState state;
    public final String workerClassName;
    public final WorkInputData input;
    public final int runAttemptCount;
    public final int generation;
    /** The network type code the work needs (0 none) and whether it needs charging. */
    public final int networkType;
    public final boolean requiresCharging;

    public WorkSpecEntry(String id, WorkState state, String workerClassName, WorkInputData input, int runAttemptCount, int generation, int networkType, boolean requiresCharging) {
        this.id = id;
        this.state = state;
        this.workerClassName = workerClassName;
        this.input = input;
        this.runAttemptCount = runAttemptCount;
        this.generation = generation;
        this.networkType = networkType;
        this.requiresCharging = requiresCharging;
    }

    /** Whether the work waits for the network or for charging. */
    public boolean hasConstraints() {
        // Either condition alone counts: networkType 2 with charging false gives true, and only
        // networkType 0 with charging false gives false.
        return networkType != 0 || requiresCharging;
    }

    /**
     * The copy that its callers make: the given worker class and input, everything else taken
     * from the original (the mask marks the remaining arguments as defaults).
     */
    public static WorkSpecEntry copy$default(WorkSpecEntry spec, String id, WorkState state, String workerClassName, WorkInputData input, int unused1, long unused2, int unused3, int unused4, long unused5, int unused6, int mask) {
        // Only workerClassName and input come from the arguments; id, state, attempt count,
        // generation, network type and charging are read from spec, whatever the other arguments
        // and mask hold.
        return new WorkSpecEntry(spec.id, spec.state, workerClassName, input, spec.runAttemptCount, spec.generation, spec.networkType, spec.requiresCharging);
    }
}
