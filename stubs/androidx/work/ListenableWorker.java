package androidx.work;

import android.content.Context;

import java.util.UUID;

import unnamed.WorkInputData;

/**
 * Stand-in for the work library's ListenableWorker: a unit of work created for one run of a work
 * request, with the application context and the request's id and input data.
 */
public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;

    public ListenableWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final UUID getId() {
        return params.id;
    }

    public final WorkInputData getInputData() {
        return params.inputData;
    }

    /** How many earlier runs of this work request asked to be retried (0 on the first run). */
    public final int getRunAttemptCount() {
        return params.runAttemptCount;
    }

    /**
     * Starts the work on the calling thread. Returns the work's result, or a future that completes
     * with it when the work finishes later.
     */
    public abstract Object startWork();

    /** Whether a stop was asked for while the worker ran. */
    public volatile Boolean stopRequested = false;

    public final boolean isStopped() {
        return stopRequested;
    }

    /** Asks the running worker to stop. */
    public final void stop() {
        // Only sets the flag; the library's stop also calls the worker's onStopped.
        stopRequested = true;
    }
}
