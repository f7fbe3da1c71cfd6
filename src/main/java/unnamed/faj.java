/*
 * Keeps one process-wide client that sends typed requests with a bundle to a messaging service.
 * Each request gets the next number from a shared counter. Requests reuse one connection until it
 * reaches state 3; the next request then opens a new connection with the same intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.Executors;

/**
 * The app's client of the messaging service: sends requests (a type and a bundle) over one
 * {@link MessengerConnection}, opened again when the last one closed.
 */
public final class faj {
    private static faj instance;

    private final IpcClient client;
    private MessengerConnection connection;
    private int nextRequestId;

    private faj(IpcClient client) {
        this.client = client;
    }

    /** The client of the app that {@code context} belongs to. */
    public static synchronized faj c(Context context) {
        // Only the first call's context is used. Later calls get the same client whatever context
        // they pass, and the lock keeps two threads from each making one.
        if (instance == null) {
            instance = new faj(new IpcClient(context, Executors.newSingleThreadScheduledExecutor()));
        }
        return instance;
    }

    /**
     * Sends a one-way request of the given type; the task completes with the service's reply data,
     * or fails when the connection fails or the reply does not come in time.
     */
    public synchronized ResultSource a(int type, Bundle data) {
        // The lock covers both the counter and the connection swap, so every request gets a
        // distinct id, counting up from 0. A new connection is made only when there is none or the
        // current one is in state 3.
        if (connection == null || connection.state == 3) {
            Intent serviceIntent = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms");
            connection = new MessengerConnection(client, serviceIntent);
        }
        PendingRequest request = new PendingRequest(nextRequestId++, type, data, true);
        connection.send(request);
        return request.result;
    }
}
