/*
 * Carries a number and a payload to a new thread and hands both to the owner's runWorker there; a
 * direct run call would use the caller's thread instead.
 */
package unnamed;

/** A thread on which the owner works through one payload. */
public final class WorkerThread extends Thread {
    private final WorkerThreadOwner owner;
    private final long value;
    private final WorkerPayload payload;

    public WorkerThread(WorkerThreadOwner owner, long value, WorkerPayload payload) {
        this.owner = owner;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public void run() {
        owner.runWorker(value, payload);
    }
}
