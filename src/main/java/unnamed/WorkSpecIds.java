/*
 * Pairs a spec's id with its generation, giving the same WorkGenId that WorkerWrapper.getWorkGenId
 * builds.
 */
package unnamed;

/** Ids of work specs. */
public final class WorkSpecIds {
    private WorkSpecIds() {}

    /** The spec's id with its generation. */
    public static WorkGenId generationalIdOf(WorkSpecEntry spec) {
        return new WorkGenId(spec.id, spec.generation);
    }
}
