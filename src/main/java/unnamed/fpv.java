/*
 * Wraps an update request so it runs as a task; run calls the request directly on the calling
 * thread and adds nothing around it.
 */
package unnamed;

/** Runs a request on the update service's connection once the connection is up. */
public final class fpv implements Runnable {
    private final fpt request;

    public fpv(fqa connection, ResultSource requestTask, ResultSource task, fpt request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
