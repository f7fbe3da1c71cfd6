/*
 * Maps views to element ids in a weak map and logs each interaction at info level with the
 * tracker's kind and the id bound to the view.
 */
package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Remembers the visual element id of each account view, for interaction logs. */
public final class VisualElementLogger {
    private final Map<View, Integer> elements = new WeakHashMap<>();

    public void bind(View view, int elementId) {
        // Weak keys let a view be collected; binding the same view again replaces its id.
        elements.put(view, elementId);
    }

    /** Logs an interaction with the view, with the element id bound to it (or none). */
    public void logInteraction(Tracker tracker, View view) {
        // A view that was never bound, or has been collected, logs null as its element.
        LoggerFactory.create("unnamed/VisualElementLogger").atInfo()
                .log("Interaction %d on element %s", tracker.kind, elements.get(view));
    }
}
