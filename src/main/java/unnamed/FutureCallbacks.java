/*
 * Ties callbacks to one activity. register records a callback, and listen checks that record, then
 * attaches a listener to the ListenableFuture held in a HeartBeatStore. That listener runs on the
 * activity's main executor and drops the outcome if the activity is destroyed. Otherwise it calls
 * onSuccess or onFailure, passing the caller's argument along.
 */
package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/**
 * Hands the outcome of a screen's background requests to its registered callbacks on the main
 * thread, while the screen is still there; an outcome that arrives after it was destroyed is
 * dropped.
 */
public final class FutureCallbacks {
    private final Activity activity;
    private final Set<AsyncCallback> registered = new HashSet<>();

    private FutureCallbacks(Activity activity) {
        this.activity = activity;
    }

    public static FutureCallbacks create(Activity activity) {
        return new FutureCallbacks(activity);
    }

    /** Registers a callback under its id; only registered callbacks can be listened with. */
    public void register(int id, AsyncCallback callback) {
        // The id is not kept. Callbacks are held in a hash set, so registering the same callback
        // twice adds nothing.
        registered.add(callback);
    }

    /** Calls the callback with the argument once the request (a future in the store) is done. */
    public void listen(HeartBeatStore request, AsyncCallback callback, Object argument) {
        if (!registered.contains(callback)) {
            throw new IllegalStateException("Callback not registered: " + callback);
        }
        // The store's delegate must be a ListenableFuture; any other type throws
        // ClassCastException here.
        ListenableFuture future = (ListenableFuture) request.delegate;
        future.addListener(() -> {
            if (activity.isDestroyed()) {
                return;
            }
            Object result;
            try {
                result = future.get();
            } catch (ExecutionException e) {
                // Unwraps the ExecutionException so the callback sees the task's own failure.
                callback.onFailure(argument, e.getCause());
                return;
            } catch (InterruptedException | CancellationException e) {
                callback.onFailure(argument, e);
                return;
            }
            callback.onSuccess(argument, result);
        }, activity.getMainExecutor());
    }
}
