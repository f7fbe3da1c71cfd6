/*
 * Pairs a continuation with the result task it feeds; both fields are final, so one instance
 * serves one link between two tasks.
 */
package unnamed;

/**
 * A continuation waiting for a task, with the task that its return value completes (run by
 * {@link TaskRunnable3} kind 18 once the first task is complete).
 */
public final class ContinuationTask {
    public final ResultSource.Continuation continuation;
    public final ResultSourceImpl resultTask;

    public ContinuationTask(ResultSource.Continuation continuation, ResultSourceImpl resultTask) {
        this.continuation = continuation;
        this.resultTask = resultTask;
    }
}
