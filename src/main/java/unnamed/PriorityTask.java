/*
 * An immutable pair of a thread priority and an optional StrictMode policy. It applies neither
 * itself; the code that sets up the thread does.
 */
package unnamed;

import android.os.StrictMode;

/** How a worker thread runs its tasks: the thread priority and the StrictMode policy to set. */
public final class PriorityTask {
    public final int priority;
    /** The thread policy to set, or null to keep the thread's own. */
    public final StrictMode.ThreadPolicy policy;

    public PriorityTask(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
