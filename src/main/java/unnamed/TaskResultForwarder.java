/*
 * Converts a finished task into a LoadResult posted to the observer: SUCCESS carries the task's
 * result and FAILURE its exception, with the other slot null.
 */
package unnamed;

public final class TaskResultForwarder
        implements ResultCallback2 {
    private final LiveState observer;

    public TaskResultForwarder(LiveState observer) {
        this.observer = observer;
    }

    @Override
    public final void onComplete(ResultSource result) {
        if (result.succeeded()) {

            observer.postValue(new LoadResult(LoadableState.SUCCESS, result.getResult(), null));
        } else {
            observer.postValue(new LoadResult(LoadableState.FAILURE, null, result.getException()));
        }
    }
}
