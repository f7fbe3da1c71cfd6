/*
 * Base of the update requests: subclasses run and settle the shared task d with their result or
 * error.
 */
package unnamed;

/** A request to the store's update service; {@link #d} completes with its answer. */
public abstract class fpt implements Runnable {
    public final ResultSource d;

    protected fpt(ResultSource task) {
        this.d = task;
    }
}
