/*
 * Turns constraint verdicts for work specs into starts and stops: a met verdict queues a start
 * through the task executor, an unmet one removes the spec's worker from the processor and
 * interrupts it. onConstraintsStateChanged never reads the lock or the two tracked maps.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs stored work whose constraints are met and stops it when they are no longer met: each
 * tracked spec's constraints are watched on the tracker.
 */
public final class ConstraintScheduler implements ConstraintsCallback {
    public final WorkLauncher runner;
    public final StateTracker constraintsTracker;
    public final TaskExecutor taskExecutor;
    /** Guards the tracked specs and jobs. */
    public final Object lock = new Object();
    public final Map<WorkGenId, WorkSpecEntry> trackedSpecs = new HashMap<>();
    public final Map<WorkGenId, WorkJob> trackedJobs = new HashMap<>();

    public ConstraintScheduler(WorkLauncher runner, StateTracker constraintsTracker, TaskExecutor taskExecutor) {
        this.runner = runner;
        this.constraintsTracker = constraintsTracker;
        this.taskExecutor = taskExecutor;
    }

    /** Starts the work when its constraints are met, and stops it when they are not. */
    @Override
    public void onConstraintsStateChanged(WorkSpecEntry spec, boolean met) {
        WorkGenId id = WorkSpecIds.generationalIdOf(spec);
        if (met) {
            // The start is queued as a TaskRunnable of kind 9 holding the runner and a request for
            // the generational id.
            taskExecutor.execute(new TaskRunnable(null, runner, new RequestHolder(id), 9, (char[]) null));
            return;
        }
        WorkProcessor processor = runner.processor;
        WorkerWrapper wrapper;
        // The worker is removed under the processor's own lock, not this class's lock; the
        // interrupt then runs outside that lock.
        synchronized (processor.lock) {
            wrapper = processor.cleanUpWorker(spec.id);
        }
        WorkProcessor.interrupt(wrapper, 7);
    }
}
