/*
 * Bundles everything WorkerWrapper needs to run one spec: the wrapper reads the spec, database,
 * context and configuration from it, and each instance builds its own CoroutineContextHolder
 * around the task executor's executor.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/** What a {@link WorkerWrapper} is built from: the runtime's parts, the spec and its tags. */
public final class WorkerParameters {
    public final Context context;
    public final Configuration configuration;
    public final TaskExecutor taskExecutor;
    public final ProcessorHost processorHost;
    public final WorkDatabase workDatabase;
    public final WorkSpecEntry workSpec;
    public final List tags;
    /** Where the run is carried out: a {@link CoroutineContextHolder} on the task executor. */
    public final Object coroutineContext;

    public WorkerParameters(Context context, Configuration configuration, TaskExecutor taskExecutor, ProcessorHost processorHost, WorkDatabase workDatabase, WorkSpecEntry workSpec, List tags) {
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.processorHost = processorHost;
        this.workDatabase = workDatabase;
        this.workSpec = workSpec;
        this.tags = tags;
        // Reads taskExecutor.executor here, so taskExecutor must not be null; the holder's second
        // argument is always null.
        this.coroutineContext = new CoroutineContextHolder(taskExecutor.executor, null);
    }
}
