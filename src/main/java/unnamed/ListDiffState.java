/*
 * Holds list state in public fields that callers set directly. Its only behaviour is
 * dispatchChanged, which runs the listeners one after another on the calling thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list shown by an adapter and replaced by newer submissions: {@link #version} counts them, so a
 * late result of an older one is dropped. Listeners are told after each replacement.
 */
public final class ListDiffState {
    public int version;
    public List items;
    /** The unmodifiable view of {@link #items} that readers get. */
    public List visibleItems;
    /** What the submitter of the current list is handed when it is in place. */
    public ItemResult result;
    /**
     * Run in the order they were added.
     */
    public final List<Runnable> listeners = new ArrayList<>();

    /** Tells every listener that the list changed. */
    public void dispatchChanged() {
        // A listener must not add or remove listeners while this loop runs, or the ArrayList
        // iterator throws ConcurrentModificationException.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
