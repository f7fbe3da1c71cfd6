/*
 * Passes the context and worker parameters straight to androidx.work.ListenableWorker and adds
 * nothing else.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkerParameters;

/** The app's name for a worker whose work finishes later, through a future. */
public abstract class ListenableWorker extends androidx.work.ListenableWorker {
    public ListenableWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }
}
