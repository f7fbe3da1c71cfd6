/*
 * Holds a callback reference until it is set to null.
 */
package unnamed;

/** A finished result that still holds the callback that was waiting on it; cleared once done. */
public final class CallbackFuture {
    /**
     * Public and mutable, so any holder can read or replace it.
     */
    public Object callback;

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
