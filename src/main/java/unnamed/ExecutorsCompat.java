package unnamed;

/** Helpers for {@link ListenableFuture}s. */
public final class ExecutorsCompat {
    private ExecutorsCompat() {}

    /** A future already complete with the value. */
    public static ListenableFuture immediateFuture(Object value) {
        ResultCompleter completer = new ResultCompleter();
        completer.set(value);
        return completer.future;
    }
}
