/*
 * Runnable that passes one flag change to every listener registered with a ListenerBroadcaster, in
 * the set's iteration order.
 */
package unnamed;

import java.util.Iterator;

public final class NotifyListenersTask implements Runnable {
    public final ListenerBroadcaster owner;
    public final int event;
    public final boolean flag;

    public NotifyListenersTask(ListenerBroadcaster listenerBroadcaster, int event, boolean flag) {
        this.owner = listenerBroadcaster;
        this.event = event;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Iterates a snapshot of the copy-on-write set, so listeners added during the loop are not
        // called this round.
        Iterator it = owner.listeners.iterator();
        while (it.hasNext()) {
            InkListener inkListener = (InkListener) it.next();
            boolean enabled = this.flag;
            inkListener.onFlagChanged(this.event, enabled);
        }
    }
}
