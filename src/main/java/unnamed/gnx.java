/*
 * Interface for submitting a Runnable or a Callable and getting back a ListenableFuture for it.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs submitted work in the background and hands back a {@link ListenableFuture} of it.
 */
public interface gnx {
    ListenableFuture<?> submit(Runnable task);

    <T> ListenableFuture<T> submit(Callable<T> task);
}
