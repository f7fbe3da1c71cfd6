/*
 * Wraps a key-to-element map and answers removals with a new context, leaving this one as it was.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The elements that a coroutine runs with (dispatcher, job, ...), by key. It never changes. */
public final class CoroutineContext {
    private final Map<Object, Object> elements;

    public CoroutineContext(Map<Object, Object> elements) {
        this.elements = elements;
    }

    /** This context without the element under key. */
    public CoroutineContext minusKey(Object key) {
        // Copying first lets the original map keep the key; removing an absent key still returns a
        // new, equal context.
        Map<Object, Object> rest = new HashMap<>(elements);
        rest.remove(key);
        return new CoroutineContext(rest);
    }
}
