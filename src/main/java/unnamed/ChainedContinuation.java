/*
 * Listens to the task that the continuation returned and copies its outcome into resultTask: a
 * value through setResult, a failure through setException and a cancellation through setCanceled.
 * Each callback only forwards, so resultTask ends in whichever state the listened task reports.
 */
package unnamed;

/**
 * A continuation that returns a further task: {@link TaskRunnable3} kind 19 runs it and listens
 * to the task that it returns, whose result, failure or cancellation then ends resultTask.
 */
public final class ChainedContinuation implements Consumer2, FailureListener, CancelListener {
    public final ResultSource.Continuation continuation;
    public final ResultSourceImpl resultTask;

    public ChainedContinuation(ResultSource.Continuation continuation, ResultSourceImpl resultTask) {
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    @Override
    public void accept(Object result) {
        resultTask.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        resultTask.setException(e);
    }

    @Override
    public void onCanceled() {
        resultTask.setCanceled();
    }
}
