/*
 * Gets a call when a task is canceled.
 */
package unnamed;

/**
 * Told when a task was canceled; {@link ResultSource} tasks never are.
 */
public interface CancelListener {
    void onCanceled();
}
