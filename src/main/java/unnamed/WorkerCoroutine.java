/*
 * Adapts a WorkerWrapper to Callable so an executor can run it; call returns whatever
 * WorkerWrapper.run returns.
 */
package unnamed;

import java.util.concurrent.Callable;

/** The body of one worker run: runs the wrapper's worker and gives whether it must run again. */
public final class WorkerCoroutine implements Callable<Object> {
    private final WorkerWrapper wrapper;

    /**
     * Only the wrapper is kept; the other three arguments are dropped.
     */
    public WorkerCoroutine(WorkerWrapper wrapper, Object continuation, int arity, Object unused) {
        this.wrapper = wrapper;
    }

    @Override
    public Object call() {
        return wrapper.run();
    }
}
