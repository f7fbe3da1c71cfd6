/*
 * Bridges completer-style work to a ListenableFuture.
 */
package unnamed;

/** Turns work that reports its result through a completer into a {@link ListenableFuture}. */
public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {}

    /**
     * Hands a new completer to the resolver and returns the future that the completer sets. If the
     * resolver throws, the future fails with that exception.
     */
    public static ListenableFuture getFuture(ResultResolver resolver) {
        ResultCompleter completer = new ResultCompleter();
        try {
            // The resolver may complete now or keep the completer and complete later.
            resolver.handleAction(completer);
        } catch (RuntimeException e) {
            completer.future.completeExceptionally(e);
        }
        return completer.future;
    }
}
