/*
 * Tracks running work by spec id in maps guarded by lock: a wrapper per id, the request holders
 * that asked for it, and cancelled ids. None of the shown methods takes the lock, so callers must
 * hold it around lookups and removals. reject alone hands its work to the task executor.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs stored work: one {@link WorkerWrapper} per running work spec id, with the requests that
 * asked for it, and tells its callbacks when a run ends. The fields are guarded by {@link #lock}.
 */
public final class WorkProcessor implements ProcessorHost {
    public static final String TAG = "WorkProcessor";

    public final Object lock = new Object();
    public final Context context;
    public final Configuration configuration;
    public final TaskExecutor taskExecutor;
    public final WorkDatabase workDatabase;
    public final Set<String> cancelledIds = new HashSet<>();
    public final Map<String, WorkerWrapper> workerWrappers = new HashMap<>();
    /** The {@link RequestHolder}s of each running id. */
    public final Map<String, Set> pendingWorkers = new HashMap<>();
    public final List<WorkExecutionCallback> executionCallbacks = new ArrayList<>();

    public WorkProcessor(Context context, Configuration configuration, TaskExecutor taskExecutor, WorkDatabase workDatabase) {
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.workDatabase = workDatabase;
    }

    /**
     * getWorker and findWrapper do the same plain map lookup and return null for an id that is not
     * running.
     */
    public WorkerWrapper getWorker(String id) {
        return workerWrappers.get(id);
    }

    public WorkerWrapper findWrapper(String id) {
        return workerWrappers.get(id);
    }

    public void removeWorker(String id) {
        workerWrappers.remove(id);
        pendingWorkers.remove(id);
    }

    public boolean isRunning(String id) {
        return workerWrappers.containsKey(id);
    }

    /** Drops the id's wrapper and requests and returns the wrapper, or null. */
    public WorkerWrapper cleanUpWorker(String id) {
        // Unlike removeWorker, it hands back the removed wrapper so the caller can interrupt it;
        // an unknown id gives null.
        pendingWorkers.remove(id);
        return workerWrappers.remove(id);
    }

    /** Stops the wrapper's worker with the reason; false when there is none. */
    public static boolean interrupt(WorkerWrapper wrapper, int reason) {
        // A null wrapper, such as cleanUpWorker returns for an unknown id, gives false with no
        // other effect.
        if (wrapper == null) {
            return false;
        }
        wrapper.interrupt(reason);
        return true;
    }

    /** Tells the callbacks, on the task executor, that the request did not run. */
    public void reject(WorkGenId id) {
        // Posted rather than called inline, so the callbacks run on the task executor's thread,
        // not the caller's.
        taskExecutor.execute(new TaskRunnable2(id, this, 5));
    }
}
