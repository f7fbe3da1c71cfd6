/*
 * Marks a one-time start. markDone takes no lock itself, so callers hold lock around it.
 */
package unnamed;

/** Lets only the first of several runs go on: {@link #done} is read and set under {@link #lock}. */
public final class StartGuard {
    public final Object lock = new Object();
    public boolean done;

    public void markDone() {
        this.done = true;
    }
}
