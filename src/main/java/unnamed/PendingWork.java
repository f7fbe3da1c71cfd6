/*
 * Ties one run of the work to one completion, in that order.
 */
package unnamed;

/** Work queued to run later, and who is told when it has run. */
public final class PendingWork {
    private final Runnable work;
    public final Completion completion;

    public PendingWork(Runnable work, Completion completion) {
        this.work = work;
        this.completion = completion;
    }

    /** Runs the work, then completes the completion. */
    public void execute() {
        // If the work throws, complete is never reached, so whoever waits on the completion is not
        // told.
        work.run();
        completion.complete(null);
    }
}
