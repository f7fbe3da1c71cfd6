package androidx.work;

import android.content.Context;

import unnamed.WorkResult;

/** Stand-in for the work library's Worker: work done synchronously in doWork(). */
public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Does the work and returns whether it succeeded, failed or should be retried. */
    public abstract WorkResult doWork();

    @Override
    public final Object startWork() {
        // Runs doWork on the calling thread and returns its result directly; the library runs it
        // on a background executor and returns a future.
        return doWork();
    }
}
