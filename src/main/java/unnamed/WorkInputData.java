/*
 * Immutable key-value bag. The constructor takes a copy, and every typed getter checks the value's
 * class, falling back to null, 0 or the given default.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The input or output data of a work request: values by key, fixed once made. */
public final class WorkInputData {
    /** Data with no values. */
    public static final WorkInputData EMPTY = new WorkInputData(Collections.emptyMap());

    /** The values by key. */
    public final Map<String, Object> values;

    public WorkInputData(Map<String, ?> values) {
        // Copying first means later changes to the caller's map never show here; a null map
        // throws.
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    /** Whether the key holds a value of that type. */
    public boolean hasKeyWithValueOfType(String key, Class<?> type) {
        // An absent key reads as null, which isInstance rejects, so a missing key gives false.
        return type.isInstance(values.get(key));
    }

    /** The string of that key, or null if the key holds none. */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** The int of that key, or 0 if the key holds none. */
    public int getInt(String key) {
        Object value = values.get(key);
        // Only an Integer counts: a Long 5 under the key gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** The boolean of that key, or the default if the key holds none. */
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
