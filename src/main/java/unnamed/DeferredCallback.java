/*
 * Copies a finished task's outcome into the target store when onComplete is called.
 */
package unnamed;

/**
 * Hands the outcome of a completed task on to another {@link HeartBeatStore}'s task: its result,
 * or its exception.
 */
public final class DeferredCallback implements ResultCallback2 {
    private final HeartBeatStore target;

    public DeferredCallback(HeartBeatStore target) {
        this.target = target;
    }

    @Override
    public void onComplete(ResultSource task) {
        // An exception takes precedence: the result is read and forwarded only when the task
        // reports no exception.
        if (task.getException() != null) {
            target.trySetException(task.getException());
        } else {
            target.trySetResult(task.getResult());
        }
    }
}
