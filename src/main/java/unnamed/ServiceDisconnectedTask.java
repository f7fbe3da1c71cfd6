/*
 * A Runnable that sets a RamdumpServiceConnection's binder to null when it runs, undoing
 * ServiceConnectedTask. The field then stays null until a connect task runs again.
 */
package unnamed;

/** Runs a connection's disconnect event on its executor: the connection lets go of the binder. */
public final class ServiceDisconnectedTask implements Runnable {
    private final RamdumpServiceConnection connection;

    public ServiceDisconnectedTask(RamdumpServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.boundService = null;
    }
}
