/*
 * Single-method callback that takes the finished ResultSource, so callers can pass a lambda.
 */
package unnamed;

/**
 * Receives a {@link ResultSource} once it is complete, whether it succeeded, failed or was
 * canceled.
 */
public interface ResultCallback2 {
    void onComplete(ResultSource task);
}
