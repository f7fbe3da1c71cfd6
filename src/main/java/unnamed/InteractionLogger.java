/*
 * Keeps, for each view, the name under which its interactions are logged, without keeping the
 * views alive.
 */
package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Remembers the interaction name of each view whose interactions are logged. */
public final class InteractionLogger {
    /**
     * Weak keys let a view's entry disappear once the view is garbage collected; attaching the
     * same view again replaces its name.
     */
    private final Map<View, InteractionName> names = new WeakHashMap<>();

    public void attach(View view, InteractionName name) {
        names.put(view, name);
    }
}
