/*
 * Gives the cloud messaging client one shared cached thread pool for its background work; the
 * class holds only static members.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where the cloud messaging client's background work runs. */
public final class CloudMessageExecutors {
    /** Threads are made as work comes and end when idle. */
    public static final Executor executor = Executors.newCachedThreadPool();

    private CloudMessageExecutors() {}
}
