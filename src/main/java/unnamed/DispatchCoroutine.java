/*
 * Runs a transaction for a waiting continuation and resumes it once on each run, either with the
 * result or with the failure.
 */
package unnamed;

/**
 * Runs a block inside a transaction of its host and resumes the waiting caller with what the
 * block returns, or with its failure.
 */
public final class DispatchCoroutine implements Runnable {
    private final TransactionHost host;
    private final CancellableContinuation continuation;
    private final Function2 block;

    /** The last two arguments (no parent continuation; arity) are not kept. */
    public DispatchCoroutine(TransactionHost host, CancellableContinuation continuation, Function2 block,
            Object parent, int arity) {
        this.host = host;
        this.continuation = continuation;
        this.block = block;
    }

    @Override
    public void run() {
        // A one-slot array lets the lambda pass its result out, because a lambda cannot assign a
        // local variable.
        Object[] result = new Object[1];
        try {
            host.runInTransaction(() -> result[0] = block.invoke(host, continuation));
        } catch (Throwable t) {
            continuation.resumeWithException(t);
            // Returning here keeps resume from also being called after a failure.
            return;
        }
        // resume sits outside the try, so a throw from resume is not turned into a second,
        // exceptional resume.
        continuation.resume(result[0]);
    }
}
