/*
 * Wraps one dispatcher behind a static factory; the package-private field lets launch code reach
 * its executor.
 */
package unnamed;

/** A scope that background work is launched in: its dispatcher. */
public final class CoroutineScopes {
    final ExecutorDispatcher dispatcher;

    private CoroutineScopes(ExecutorDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static CoroutineScopes create(ExecutorDispatcher dispatcher) {
        return new CoroutineScopes(dispatcher);
    }
}
