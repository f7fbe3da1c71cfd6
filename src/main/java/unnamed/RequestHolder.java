/*
 * Wraps an immutable payload with a one-way released flag. isReady is true until release is
 * called, and false from then on.
 */
package unnamed;

/** A request handed to a runner, carrying what it is about (for work: its {@link WorkGenId}). */
public class RequestHolder {
    public final Object payload;

    /**
     * volatile makes a release on one thread visible to isReady on another. Nothing resets it to
     * false.
     */
    private volatile boolean released;

    public RequestHolder(Object payload) {
        this.payload = payload;
    }

    /** Whether the request can still be used: it has not been released. */
    public boolean isReady() {
        return !released;
    }

    /** Gives the request up; it is no longer ready. */
    public void release() {
        released = true;
    }
}
