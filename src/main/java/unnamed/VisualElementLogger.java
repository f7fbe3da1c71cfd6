package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Remembers the visual element id of each account view, for interaction logs. */
public final class VisualElementLogger {
    private final Map<View, Integer> elements = new WeakHashMap<>();

    public void bind(View view, int elementId) {
        elements.put(view, elementId);
    }
}
