/*
 * Observable value that also follows other observable values. n registers a source with its
 * listener; while active, the override of b attaches every listener, and the override of c
 * detaches them. The map and the active flag are guarded by this object's monitor, while observe
 * and remove calls are made after the lock is released.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An observable value that also follows other observable values: each source added with
 * {@link #n} is observed while this value has active observers, and the source's values go to
 * the listener given with it (which may set this value from them).
 */
public class MutableValue<T> extends ObservableValue<T> {
    /**
     * LinkedHashMap keeps the order of adding, so sources are attached and detached in the order n
     * added them.
     */
    private final Map<ObservableValue, LoadableListener> sources = new LinkedHashMap<>();
    /**
     * Set by b and cleared by c, so n knows whether a new source must be observed at once.
     */
    private boolean active;

    /** Follows {@code source}; a source already followed is left as it is. */
    public void n(ObservableValue source, LoadableListener listener) {
        boolean observeNow;
        synchronized (this) {
            // A repeated source keeps its first listener; the new listener is dropped.
            if (sources.containsKey(source)) {
                return;
            }
            sources.put(source, listener);
            observeNow = active;
        }
        // Runs outside the lock; when inactive, the source waits for b.
        if (observeNow) {
            source.observeForever(listener);
        }
    }

    @Override
    protected void b() {
        List<Map.Entry<ObservableValue, LoadableListener>> current;
        synchronized (this) {
            active = true;
            // Entries are copied under the lock, so an n call on another thread cannot change the
            // map while it is being walked.
            current = new ArrayList<>(sources.entrySet());
        }
        for (Map.Entry<ObservableValue, LoadableListener> entry : current) {
            entry.getKey().observeForever(entry.getValue());
        }
        // The sources are attached before the superclass's own b runs.
        super.b();
    }

    @Override
    protected void c() {
        List<Map.Entry<ObservableValue, LoadableListener>> current;
        synchronized (this) {
            active = false;
            current = new ArrayList<>(sources.entrySet());
        }
        for (Map.Entry<ObservableValue, LoadableListener> entry : current) {
            // Each source is detached from the same listener object it was observed with.
            entry.getKey().removeObserver(entry.getValue());
        }
        super.c();
    }
}
