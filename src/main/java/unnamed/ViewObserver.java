/*
 * Holds a detached flag and a list of listeners; the flag is volatile, so other threads see its
 * latest value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Watches a view's draws for listeners until it is detached. */
public final class ViewObserver {
    public volatile boolean detached;
    public final List<Object> listeners = new ArrayList<>();
}
