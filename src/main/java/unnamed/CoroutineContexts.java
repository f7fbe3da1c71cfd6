/*
 * Exposes one cached thread pool, made when the class loads and shared by every caller; idle
 * threads are reused.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The contexts that background tasks are launched in. */
public final class CoroutineContexts {
    private static final Executor DEFAULT = Executors.newCachedThreadPool();

    private CoroutineContexts() {}

    /** The shared background context. */
    public static Executor defaultContext() {
        return DEFAULT;
    }
}
