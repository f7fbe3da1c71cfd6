/*
 * Two methods, one taking a future's value and one taking its failure.
 */
package unnamed;

/** Told the outcome of a {@link ListenableFuture}: its value, or why it failed. */
public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable t);
}
