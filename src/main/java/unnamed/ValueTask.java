/*
 * On run, walks the owner's listener collection and passes the stored int to each InkListener's
 * onProgress, in iteration order.
 */
package unnamed;

import java.util.Iterator;

/** Tells every listener of a ListenerBroadcaster the engine's progress value (kind 9). */
public final class ValueTask implements Runnable {
    private final ListenerBroadcaster owner;
    private final int value;

    /** The kind names the event; the broadcaster posts only kind 9, progress. */
    public ValueTask(ListenerBroadcaster owner, int value, int kind) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // The owner's listeners field is read when run executes, not at construction, and each
        // element must be an InkListener or the cast fails.
        Iterator it = owner.listeners.iterator();
        while (it.hasNext()) {
            ((InkListener) it.next()).onProgress(value);
        }
    }
}
