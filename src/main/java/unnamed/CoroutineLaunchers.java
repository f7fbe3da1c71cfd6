/*
 * launch ignores context, start and flags and hands the block to the executor of the scope's
 * dispatcher.
 */
package unnamed;

/** Launches background work in a scope. */
public final class CoroutineLaunchers {
    private CoroutineLaunchers() {
    }

    /** Runs the block on the scope's dispatcher; context, start and flags take their defaults. */
    public static void launch(CoroutineScopes scope, Object context, int start, Runnable block, int flags) {
        scope.dispatcher.executor.execute(block);
    }
}
