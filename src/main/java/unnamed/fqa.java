/*
 * Runs each request at once on the caller's thread, with no queue and no connection state.
 */
package unnamed;

/** A connection to the store's update service: it runs requests once connected. */
public final class fqa {
    /** Runs the request on the connection. */
    public void c(Runnable request) {
        request.run();
    }
}
