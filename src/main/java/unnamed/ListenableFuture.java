/*
 * Adds addListener to Future.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A {@link Future} that also runs listeners, each on its executor, once it is done (at once for
 * a listener added after that).
 */
public interface ListenableFuture<V> extends Future<V> {
    /**
     * Each listener runs on the executor passed with it.
     */
    void addListener(Runnable listener, Executor executor);
}
