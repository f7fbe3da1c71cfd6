/*
 * An unchecked wrapper, so a continuation can throw a checked cause without declaring it.
 */
package unnamed;

/**
 * Thrown by a continuation to fail the task that it feeds; the task that runs the continuation
 * takes the cause, when it is an Exception, as that task's failure.
 */
public final class ContinuationException extends RuntimeException {
    public ContinuationException(Throwable cause) {
        super(cause);
    }
}
