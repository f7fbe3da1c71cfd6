package unnamed;

/** Does the work of a {@link WorkerThread} on that thread. */
public interface WorkerThreadOwner {
    /** Runs the work for the payload; value is the number the thread was started with. */
    void runWorker(long value, WorkerPayload payload);
}
