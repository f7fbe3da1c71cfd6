/*
 * Static helpers that all write into a map the caller owns: the caller creates the map, fills it
 * in any order, then calls buildData.
 */
package unnamed;

import java.util.Map;

/**
 * Fills the map of values for a work request's input data, one key at a time, and builds the
 * {@link WorkInputData} from it.
 */
public final class DataBuilderUtils {
    private DataBuilderUtils() {}

    /**
     * A later put under the same key replaces the earlier value, whatever its type.
     */
    public static void putString(String key, String value, Map<String, Object> values) {
        values.put(key, value);
    }

    public static void putBoolean(String key, boolean value, Map<String, Object> values) {
        // Booleans and ints are boxed into the map.
        values.put(key, value);
    }

    public static void putInt(String key, int value, Map<String, Object> values) {
        values.put(key, value);
    }

    public static void putValue(String key, Object value, Map<String, Object> values) {
        values.put(key, value);
    }

    /** Puts every value of the map. */
    public static void putAll(Map<String, ?> from, Map<String, Object> values) {
        // Entries of from overwrite existing entries with equal keys.
        values.putAll(from);
    }

    /** The input data holding the values put so far. */
    public static WorkInputData buildData(Map<String, Object> values) {
        return new WorkInputData(values);
    }
}
