package androidx.work;

import android.content.Context;

/**
 * Stand-in for the work library's WorkerFactory: creates the worker for a worker class name, or
 * returns null to leave it to the default, which calls the class's (Context, WorkerParameters)
 * constructor.
 */
public abstract class WorkerFactory {
    public abstract ListenableWorker createWorker(Context appContext, String workerClassName, WorkerParameters workerParameters);

    /** Creates the worker through this factory, or through the default when it returns null. */
    public final ListenableWorker createWorkerWithDefaultFallback(Context appContext, String workerClassName,
            WorkerParameters workerParameters) {
        ListenableWorker worker = createWorker(appContext, workerClassName, workerParameters);
        if (worker != null) {
            return worker;
        }
        try {
            return Class.forName(workerClassName).asSubclass(ListenableWorker.class)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(appContext, workerParameters);
        } catch (ReflectiveOperationException e) {
            // A class that cannot be created throws here, whereas the library logs the failure and
            // returns null.
            throw new IllegalStateException("Could not create worker " + workerClassName, e);
        }
    }
}
