/*
 * Single-method callback; implementers receive the ErrorRecord of the failed call.
 */
package unnamed;

/** A listener still waiting for a call's outcome; it is told of the call's error. */
public interface PendingListener {
    void deliverError(ErrorRecord error);
}
