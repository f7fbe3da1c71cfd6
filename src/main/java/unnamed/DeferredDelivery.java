/*
 * Subclasses decide how cancellation and delivery are done; the state field is volatile, so a
 * change to it is seen across threads.
 */
package unnamed;

/** A value handed over later on another thread, unless it has been cancelled by then. */
public abstract class DeferredDelivery {
    /** 3 once the delivery (or the cancellation) has been handled. */
    public volatile int state;

    public abstract boolean isCanceled();

    /** Called instead of {@link #deliver} when the delivery was cancelled. */
    public abstract void handleCanceled();

    public abstract void deliver(Object value);
}
