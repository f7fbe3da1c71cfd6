/*
 * Extends ResultSource with a volatile canceled flag. setCanceled marks the task and then fails it
 * with a CancellationException through the normal failure path, so failure listeners and await
 * both see cancellation as an exception.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A {@link ResultSource} that can also end canceled: the task that a continuation fills, which is
 * canceled when the task before it was.
 */
public final class ResultSourceImpl extends ResultSource {
    /** Whether the task ended canceled. */
    public volatile boolean canceled;

    /**
     * Ends the task canceled: its failure listeners get a CancellationException. Throws if it is
     * already complete.
     */
    public final void setCanceled() {
        // The flag is set before setException runs the listeners, so a listener that checks
        // canceled already sees true.
        canceled = true;
        setException(new CancellationException("Task was canceled"));
    }
}
