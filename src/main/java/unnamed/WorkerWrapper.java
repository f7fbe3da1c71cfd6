/*
 * Runs one stored spec and records its end: run moves the spec from ENQUEUED to RUNNING, builds
 * and starts the worker through the configured factory, and passes a result message with this
 * wrapper to the database's e. interrupt may arrive from another thread; reschedule returns the
 * spec to the queue and setFailed spreads failure to dependents.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;

/**
 * One run of a stored work spec: creates the worker through the configured factory, runs it and
 * records the outcome in the work store.
 */
public final class WorkerWrapper {
    public final WorkerParameters builder;
    public final WorkSpecEntry workSpec;
    public final String workSpecId;
    public final WorkDatabase workDatabase;
    public final WorkSpecDao workSpecDao;
    public final DependencyDao dependencyDao;
    /** The running worker, once created. */
    public volatile ListenableWorker worker;
    /**
     * Written by interrupt and read by run and onStopped, possibly on other threads, hence
     * volatile.
     */
    private volatile int stopReason = -256;

    public WorkerWrapper(WorkerParameters builder) {
        this.builder = builder;
        this.workSpec = builder.workSpec;
        this.workSpecId = workSpec.id;
        this.workDatabase = builder.workDatabase;
        this.workSpecDao = workDatabase.workSpecDao();
        this.dependencyDao = workDatabase.dependencyDao();
    }

    public WorkGenId getWorkGenId() {
        return new WorkGenId(workSpecId, workSpec.generation);
    }

    /** Asks the worker to stop, for the reason given. */
    public void interrupt(int reason) {
        // Stored before stopping, so run's catch block, finding the worker stopped, records this
        // reason.
        stopReason = reason;
        ListenableWorker running = worker;
        if (running != null) {
            running.stop();
        }
    }

    /**
     * Runs the worker if the spec is still enqueued, then records the outcome in one transaction;
     * returns whether the work must be scheduled again.
     */
    public Object run() {
        // Any other state, such as RUNNING or CANCELLED, returns false and no worker is built.
        if (workSpecDao.getState(workSpecId) != WorkState.ENQUEUED) {
            return false;
        }
        workSpecDao.setState(WorkState.RUNNING, workSpecId);
        Object message;
        try {
            Context context = builder.context;
            androidx.work.WorkerParameters params = new androidx.work.WorkerParameters(UUID.fromString(workSpecId), workSpec.input, workSpec.runAttemptCount);
            // Assigned before startWork, so an interrupt during the run reaches this worker; an
            // interrupt before this line only sets the reason.
            worker = builder.configuration.workerFactory.createWorkerWithDefaultFallback(context, workSpec.workerClassName, params);
            Object started = worker.startWork();
            message = new WorkResultMessage((WorkResult) (started instanceof Future ? ((Future) started).get() : started));
        } catch (Exception e) {
            // A stopped worker leads to a reschedule with the recorded reason; any other
            // exception, including one thrown while worker is still null, becomes a failure.
            message = worker != null && worker.isStopped() ? new RescheduleMessage(stopReason) : new ResultOnlyMessage(new FailureResult());
        }
        return workDatabase.e(new DispatchCallable(this, message, 1));
    }

    /** A worker stopped while running goes back to the queue. */
    public void onStopped() {
        reschedule(stopReason);
    }

    /** Puts the work back in the queue, recording why it stopped. */
    public void reschedule(int reason) {
        workSpecDao.setState(WorkState.ENQUEUED, workSpecId);
        // The enqueue time is the wall-clock time of this call, in milliseconds.
        workSpecDao.setLastEnqueueTime(workSpecId, System.currentTimeMillis());
        workSpecDao.setStopReason(workSpecId, reason);
    }

    /** Marks the work and everything that waits for it as failed. */
    public void setFailed(WorkResult result) {
        // Visits the spec, then its dependents, then theirs; cancelled work keeps its state, yet
        // its dependents are still visited.
        List<String> ids = CollectionUtils.mutableListOf(new String[]{workSpecId});
        while (!ids.isEmpty()) {
            String id = (String) CollectionUtils.removeFirst(ids);
            if (workSpecDao.getState(id) != WorkState.CANCELLED) {
                workSpecDao.setState(WorkState.FAILED, id);
            }
            ids.addAll(dependencyDao.getDependentWorkIds(id));
        }
    }
}
