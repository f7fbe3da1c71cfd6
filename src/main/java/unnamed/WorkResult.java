/*
 * Base of worker outcomes, plus a helper that runs a callable on the given executor and completes
 * a future with its value or error.
 */
package unnamed;

/** The outcome of one run of a worker: success, failure, or retry later. */
public abstract class WorkResult {
    /** Runs the body on the context's executor; the future gets the body's result or error. */
    public static ListenableFuture launchWork(CoroutineContextHolder context, java.util.concurrent.Callable<Object> body) {
        PendingResult future = new PendingResult();
        context.executor.execute(() -> {
            try {
                future.set(body.call());
            } catch (Throwable e) {
                future.setException(e);
            }
        });
        return future;
    }
}
