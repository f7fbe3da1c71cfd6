/*
 * Sends completion to a broadcaster's InkListeners. Each onComplete runs in iteration order, on
 * the thread that runs this task.
 */
package unnamed;

import java.util.Iterator;

/** Tells every listener of a ListenerBroadcaster that the engine has completed (kind 8). */
public final class DispatchTask implements Runnable {
    private final ListenerBroadcaster owner;

    /** The kind names the event; the broadcaster posts only kind 8, completion. */
    public DispatchTask(ListenerBroadcaster owner, int kind) {
        // The kind is not stored, so run always sends onComplete.
        this.owner = owner;
    }

    @Override
    public void run() {
        // The set is copy-on-write, so changes made during this loop don't affect this pass.
        Iterator it = owner.listeners.iterator();
        // A listener that throws ends the loop, and the listeners after it are not told.
        while (it.hasNext()) {
            ((InkListener) it.next()).onComplete();
        }
    }
}
