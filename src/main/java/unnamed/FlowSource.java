/*
 * Holder of one value that runs every listener after each set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A value that changes over time, with listeners told of each change. */
public class FlowSource {
    private final List<Runnable> listeners = new ArrayList<>();
    private Object value;

    public Object get() {
        return value;
    }

    public void set(Object newValue) {
        value = newValue;
        // Iterates a copy, so a listener may add listeners without
        // ConcurrentModificationException, and ones added now run only from the next set.
        // Listeners run even when the value is unchanged, and a listener added twice runs twice.
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }
}
