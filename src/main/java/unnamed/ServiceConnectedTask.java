/*
 * A Runnable that stores a service's binder on a RamdumpServiceConnection when it runs.
 * ServiceDisconnectedTask clears the same field, so the field reflects whichever of the two ran
 * last.
 */
package unnamed;

import android.os.IBinder;

/** Runs a connection's connect event on its executor: the connection then holds the binder. */
public final class ServiceConnectedTask implements Runnable {
    private final RamdumpServiceConnection connection;
    private final IBinder service;

    public ServiceConnectedTask(RamdumpServiceConnection connection, IBinder service) {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public void run() {
        // Overwrites any earlier binder without looking at it.
        connection.boundService = service;
    }
}
