/*
 * Runs remote calls on a pool shared by all clients and hands back a ResultSource at once, which
 * completes later with the call's result or failure. It also hands out a pseudonymous id. The id
 * is random, made on the first request and stored in private preferences, so later requests reuse
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.pseudonymous.PseudonymousIdToken;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A client of the on-device services: runs its remote calls on a worker thread and hands out the
 * device's pseudonymous id, a random id made once and kept in the app's preferences.
 */
public class SurveyClient {
    /**
     * Static, so every client shares it; a cached pool adds threads when calls overlap and reuses
     * idle ones.
     */
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();

    public final Context context;
    public final Object options;

    public SurveyClient(Context context, Object options) {
        this.context = context;
        this.options = options;
    }

    /** Runs the call on the worker thread; the task completes with its result or its failure. */
    public ResultSource doRead(RemoteCall remoteCall) {
        ResultSource task = new ResultSource();
        WORKER.execute(() -> {
            try {
                // Runs on the worker thread; a returned value completes the task, and a thrown
                // Exception is passed to setException instead.
                task.trySetResult(remoteCall.call.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** The device's pseudonymous id, made on first use. */
    public ResultSource fetchPseudonymousIdToken() {
        SharedPreferences prefs = context.getSharedPreferences("pseudonymous_id", Context.MODE_PRIVATE);
        // A stored id is reused, so repeated calls on this device return the same token.
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply stores the id asynchronously; the new id is returned without waiting for the
            // write.
            prefs.edit().putString("id", id).apply();
        }
        // Returned already complete, unlike the task from doRead.
        return ResultSource.forResult(new PseudonymousIdToken(id));
    }
}
