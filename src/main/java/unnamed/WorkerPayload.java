package unnamed;

/** The work item that a {@link WorkerThread} hands to its owner. */
public interface WorkerPayload {
}
