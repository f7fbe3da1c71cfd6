/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package unnamed;

/**
 * Receives the exception of a {@link ResultSource} that failed.
 */
public interface FailureListener {
    void onFailure(Exception e);
}
