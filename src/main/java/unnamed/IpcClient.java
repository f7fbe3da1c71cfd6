/*
 * Holds what a MessengerConnection needs from the app side: a context and a scheduled executor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The side of the messaging-service link that its {@link MessengerConnection} works for: the
 * app's context (whose package name goes with each request) and the executor that runs the
 * connection's steps and timeouts.
 */
public final class IpcClient {
    public final Context context;
    public final ScheduledExecutorService executor;

    public IpcClient(Context context, ScheduledExecutorService executor) {
        // The application context is stored instead of the given one, so a short-lived context
        // such as an activity is not kept alive.
        this.context = context.getApplicationContext();
        this.executor = executor;
    }
}
