/*
 * Tracks result consumers by key and pending deliveries, and posts each delivery to the main
 * thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

/**
 * The result consumers of an owner, by key, and the deliveries still pending; deliveries are posted
 * to the main thread so they reach the owner only while it can take them.
 */
public final class CallbackRegistry {

    /** The owner of the consumers: whether it has saved its state ({@link #Z}) or is going ({@link #u}). */
    public abstract static class Owner {
        public boolean u;

        public abstract boolean Z();
    }

    /** The consumers, by key. */
    public final SparseArray<ResultConsumer> a = new SparseArray<>();
    /** The deliveries not yet made. */
    public final Set<Object> b = new HashSet<>();
    /** The owner, or null when there is none. */
    public Owner c;
    /** Set when a delivery came while the owner had saved its state. */
    public boolean e;
    /**
     * Bound to the main looper when the registry is created, so posts from any thread run on the
     * main thread in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Posts {@code delivery} to the main thread. */
    public void a(Runnable delivery) {
        // Always queued, never run inline, even when called on the main thread.
        handler.post(delivery);
    }
}
