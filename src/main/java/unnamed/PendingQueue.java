/*
 * Shared state with no methods. Callers must hold lock while reading or changing index or items,
 * since neither field guards itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Input queued for drawing, read from {@link #index} on, under {@link #lock}. */
public final class PendingQueue {
    public final Lock lock = new ReentrantLock();
    /** The next item to draw. */
    public int index;
    public final ArrayList<Object> items = new ArrayList<>();
}
