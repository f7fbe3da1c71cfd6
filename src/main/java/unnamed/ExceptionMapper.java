/*
 * Ends a failed retry by returning an already failed future that carries the original exception.
 */
package unnamed;

/**
 * The fallback of a retried read: when the retry fails too, the failure handed on is the original
 * exception, not the retry's.
 */
public final class ExceptionMapper implements FutureHelper.AsyncFallback {
    private final Exception original;

    public ExceptionMapper(Exception original, int kind) {
        this.original = original;
    }

    @Override
    public ListenableFuture apply(Throwable retryFailure) {
        // addSuppressed keeps the retry's failure in the original's stack trace; it throws
        // IllegalArgumentException when both are the same object.
        original.addSuppressed(retryFailure);
        return ExecutorsCompat.failedFuture(original);
    }
}
