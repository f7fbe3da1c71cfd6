/*
 * Read-only map that keeps the entry order of the map it wraps; create builds a one-entry map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** An unmodifiable map, keeping its entries in the order they were given. */
public final class FileContents<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> entries;

    FileContents(Map<K, V> entries) {
        // Wraps instead of copying, so later changes to the passed map show through; put and
        // remove throw UnsupportedOperationException.
        this.entries = Collections.unmodifiableMap(entries);
    }

    /** A map of the one entry. */
    public static <K, V> FileContents<K, V> create(K key, V value) {
        // Only this method holds this LinkedHashMap, so the result cannot change; null keys and
        // values are accepted.
        Map<K, V> entries = new LinkedHashMap<>();
        entries.put(key, value);
        return new FileContents<>(entries);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // AbstractMap builds get, size and containsKey on this set, so a lookup is a linear scan
        // of the entries.
        return entries.entrySet();
    }
}
