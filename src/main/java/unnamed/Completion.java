/*
 * A one-method callback; CompletionHandler hands it the subscription it accepts.
 */
package unnamed;

/** Receives the outcome of some work once it is done. */
public interface Completion {
    void complete(Object result);
}
