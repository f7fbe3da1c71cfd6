/*
 * Passes the context, work store, processor, executor and schedulers together, so a stop or
 * schedule step takes one argument. The list is kept as given.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/** What stopping or scheduling stored work needs: the store, the processor and the schedulers. */
public final class StopWorkContext {
    public final Context context;
    public final WorkDatabase workDatabase;
    public final WorkProcessor processor;
    public final TaskExecutor taskExecutor;
    /** The {@link WorkSpecScheduler}s that run stored work. */
    public final List schedulers;

    public StopWorkContext(Context context, WorkDatabase workDatabase, WorkProcessor processor, TaskExecutor taskExecutor, List schedulers) {
        this.context = context;
        this.workDatabase = workDatabase;
        this.processor = processor;
        this.taskExecutor = taskExecutor;
        this.schedulers = schedulers;
    }
}
