/*
 * Declares two handle overloads: one for a plain Request, and one for a PendingRequest together
 * with the HeartBeatStore it is handled against.
 */
package unnamed;

/** Handles the requests that clicks hand to a metrics logger. */
public interface RequestHandler {
    void handle(Request request);

    /** Handles a pending request against the given store. */
    void handle(HeartBeatStore store, PendingRequest request);
}
