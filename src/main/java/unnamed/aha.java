/*
 * LinkedHashMap keeps extras in insertion order; subclasses fill values, and this class only holds
 * them.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extras that a view-model factory gets with a request: values by key ({@link agj}, {@link ags}). */
public class aha {
    protected final Map<Object, Object> values = new LinkedHashMap<>();
}
