/*
 * Process-wide singleton holding work requests in an ordered map keyed by unique name. Nothing is
 * persisted, so enqueued work is lost when the process ends. Callers enqueue or cancel by name,
 * and runUniqueWork looks a request up, builds its worker through a WorkerFactory, blocks for the
 * result and then decides whether the request stays. Map access is synchronized on the instance,
 * but the worker itself runs outside the lock.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The app's work scheduler: keeps the work requests enqueued under unique names for as long as the
 * process lives, and runs one on request through a worker factory, as the system would when its
 * time comes. One-time work is dropped once it has run, unless it asks to be retried; periodic
 * work stays.
 */
public final class WorkScheduler {
    /** Unique-work policy: a request replaces the work already enqueued under its name. */
    public static final int POLICY_REPLACE = 0;
    /** Unique-work policy: the work already enqueued under the name is kept. */
    public static final int POLICY_KEEP = 1;

    private static WorkScheduler instance;

    private final Context appContext;
    /**
     * LinkedHashMap keeps first-insert order; replacing the request under an existing name keeps
     * that name's place.
     */
    private final Map<String, Item> uniqueWork = new LinkedHashMap<>();

    private WorkScheduler(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized WorkScheduler getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            // Falls back to the given context when no application context is available.
            instance = new WorkScheduler(appContext != null ? appContext : context);
        }
        return instance;
    }

    /** Enqueues the request under the name unless work of that name is already enqueued. */
    public void enqueueUniqueWork(String uniqueName, Item request) {
        enqueueUniqueWork(uniqueName, POLICY_KEEP, request);
    }

    /**
     * Enqueues the request under the name. With POLICY_REPLACE it replaces the work of that name;
     * with POLICY_KEEP (or another policy), work already enqueued under the name is kept and the
     * request dropped.
     */
    public synchronized void enqueueUniqueWork(String uniqueName, int policy, Item request) {
        // With KEEP and an unused name the request is stored, and with KEEP and a taken name it is
        // dropped. With REPLACE it always overwrites.
        if (policy == POLICY_REPLACE || !uniqueWork.containsKey(uniqueName)) {
            uniqueWork.put(uniqueName, request);
        }
    }

    /** Drops the work enqueued under the name, if any. */
    public synchronized void cancelUniqueWork(String uniqueName) {
        uniqueWork.remove(uniqueName);
    }

    /** Enqueues the request on its own, under its id as its name. */
    public void enqueue(Item request) {
        // The random id gives a fresh name, so KEEP stores the request unless that same request is
        // already enqueued.
        enqueueUniqueWork(request.id.toString(), POLICY_KEEP, request);
    }

    /** Returns the work enqueued under each unique name, in the order first enqueued. */
    public synchronized Map<String, Item> getUniqueWork() {
        // Returns a copy, so callers can iterate while other threads enqueue or cancel.
        return new LinkedHashMap<>(uniqueWork);
    }

    /**
     * Runs the work enqueued under the name now, on the calling thread: the factory creates the
     * worker (the worker class's (Context, WorkerParameters) constructor if it returns null) and
     * the worker's result is returned, or null if nothing is enqueued under the name.
     */
    public WorkResult runUniqueWork(String uniqueName, WorkerFactory factory)
            throws ExecutionException, InterruptedException {
        Item request;
        synchronized (this) {
            request = uniqueWork.get(uniqueName);
        }
        // An unknown name returns null without creating any worker.
        if (request == null) {
            return null;
        }
        WorkerParameters params = new WorkerParameters(request.id, request.spec.inputData, request.runAttemptCount);
        ListenableWorker worker = factory.createWorkerWithDefaultFallback(appContext, request.spec.workerClassName, params);
        // Runs without holding the lock, so other calls are not blocked while the worker works.
        Object started = worker.startWork();
        // A Future result is waited on here, so this call blocks until the work completes; get
        // rethrows a failure as ExecutionException.
        WorkResult result = (WorkResult) (started instanceof Future ? ((Future) started).get() : started);
        synchronized (this) {
            if (result instanceof RetryResult) {
                // A retry raises the attempt count stored on the request by one, so the next run's
                // WorkerParameters carry the higher count.
                request.runAttemptCount++;
            }
            // The identity check leaves in place a request that replaced this one during the run.
            // For example, one-time work that succeeded is removed, while a retry or periodic work
            // stays enqueued.
            if (!request.spec.isPeriodic() && !(result instanceof RetryResult) && uniqueWork.get(uniqueName) == request) {
                uniqueWork.remove(uniqueName);
            }
        }
        return result;
    }
}
