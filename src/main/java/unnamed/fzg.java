/*
 * Map builder on a LinkedHashMap, so the built map keeps the order in which keys were first added.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a {@link FileContents} map: {@link #c} adds an entry, {@link #b} makes the map. */
public final class fzg<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    /** Adds the entry; a later entry of the same key replaces it. */
    public fzg<K, V> c(K key, V value) {
        // Replacing a value keeps the key's first position: c("a",1), c("b",2), c("a",3) builds
        // {a=3, b=2}.
        entries.put(key, value);
        return this;
    }

    /** The map of the entries added so far, in the order they were added. */
    public FileContents<K, V> b() {
        // The entries are copied, so later c calls do not change a map already built.
        return new FileContents<>(new LinkedHashMap<>(entries));
    }
}
