/*
 * Calls task.run() inline and returns its result as is; nothing is queued or handed to another
 * thread.
 */
package unnamed;

/** Runs database tasks on the calling thread, which waits for their result. */
public final class BlockingCalls {
    private BlockingCalls() {
    }

    public static Object run(TransactionTask task) {
        return task.run();
    }
}
