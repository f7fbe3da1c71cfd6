/*
 * Thread-safe observable value: d swaps the value under the object's lock, then notifies watchers
 * outside the lock.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/** A value that can be watched: each watcher gets every new value (equal values are dropped). */
public final class kbw {
    /**
     * The copy-on-write list lets watchers be added or removed during a notification without
     * ConcurrentModificationException, and a loop that is running sees the list as it was when it
     * began.
     */
    private final List<ValueListener> watchers = new CopyOnWriteArrayList<>();
    private volatile Object value;

    public kbw(Object initial) {
        this.value = initial;
    }

    /** The current value. */
    public Object b() {
        return value;
    }

    /** Sets the value; watchers get it when it differs from the current one. */
    public void d(Object newValue) {
        synchronized (this) {
            // Objects.equals treats two nulls as equal, so setting null twice notifies only once.
            if (Objects.equals(value, newValue)) {
                return;
            }
            value = newValue;
        }
        // Because watchers are notified outside the lock, a watcher can call d again without
        // deadlock, but two setters running at once may notify in either order.
        for (ValueListener watcher : watchers) {
            watcher.accept(newValue);
        }
    }

    void watch(ValueListener watcher) {
        watchers.add(watcher);
    }

    void unwatch(ValueListener watcher) {
        watchers.remove(watcher);
    }
}
