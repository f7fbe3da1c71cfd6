/*
 * First-come-first-served, non-reentrant lock for suspended blocks: b either grants the lock or
 * queues the waiter, and c hands the lock straight to the oldest waiter without unlocking it.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A lock for suspendable blocks: a block that finds it held waits (suspended) and is resumed,
 * holding the lock, when the holder unlocks it.
 */
public final class kew {
    private final ArrayDeque<jsd> waiters = new ArrayDeque<>();
    private boolean locked;

    /** Takes the lock: {@link jqr#a} when taken now, else suspended until handed over. */
    public Object b(jsd waiter) {
        synchronized (this) {
            if (!locked) {
                locked = true;
                return jqr.a;
            }
            waiters.add(waiter);
        }
        // Returned outside the monitor; the queued waiter is resumed later by c.
        return jsk.COROUTINE_SUSPENDED;
    }

    /** Releases the lock, handing it to the longest waiting block, if any. */
    public void c() {
        jsd next;
        synchronized (this) {
            next = waiters.poll();
            if (next == null) {
                locked = false;
                return;
            }
        }
        // The lock stays held and passes to next, which is resumed outside the monitor so that its
        // code can call b or c without deadlock.
        next.e(jqr.a);
    }
}
