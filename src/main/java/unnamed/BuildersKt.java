/*
 * Runs coroutine bodies directly on the calling thread.
 */
package unnamed;

/** Starting coroutines. */
public final class BuildersKt {
    private BuildersKt() {}

    /** Runs the coroutine on this thread, in the given context, and returns when it is done. */
    public static void runInScope(CoroutineContext context, Runnable coroutine) {
        // The body runs synchronously, so this returns only after run() returns or throws.
        coroutine.run();
    }
}
