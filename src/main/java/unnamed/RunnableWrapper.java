/*
 * Wraps a Runnable in another Runnable that calls it on the calling thread with nothing caught, so
 * any exception from the callback reaches whoever runs the task.
 */
package unnamed;

/** Hands a callback on as a plain task: running it runs the callback. */
public final class RunnableWrapper implements Runnable {
    private final Runnable callback;

    /** The kind only tells the call sites apart; every kind runs the callback. */
    public RunnableWrapper(Runnable callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.run();
    }
}
