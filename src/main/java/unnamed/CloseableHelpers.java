/*
 * Closes a resource after a block without hiding the block's own failure.
 */
package unnamed;

/** Closing of statements and other resources after a block that may have thrown. */
public final class CloseableHelpers {
    private CloseableHelpers() {
    }

    /**
     * Closes {@code closeable}. When {@code cause} is the failure that ended the block, a failure
     * to close is added to it as suppressed; otherwise a failure to close is thrown.
     */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        // A null resource is skipped, so a resource that was never opened needs no check by the
        // caller.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            if (cause == null) {
                // Checked exceptions are wrapped in IllegalStateException because the method
                // declares none; unchecked ones are rethrown as they are.
                throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
            }
            // The block's failure stays the one that the caller rethrows, with the close failure
            // attached to it.
            cause.addSuppressed(e);
        }
    }
}
