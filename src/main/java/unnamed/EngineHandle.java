/*
 * Handle to a running engine: a future for its delegate, and release.
 */
package unnamed;

public interface EngineHandle {
    ListenableFuture getDelegate();

    void release();
}
