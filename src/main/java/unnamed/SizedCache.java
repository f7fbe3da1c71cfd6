/*
 * Bounds an access-ordered map: each insert that takes the size past maxSize drops the least
 * recently used entry.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * A cache of at most {@code maxSize} entries; once full, the least recently used entry goes.
 */
public final class SizedCache extends LinkedHashMap<Object, Object> {
    private final long maxSize;

    public SizedCache(long maxSize) {
        // true turns on access order, so reads also count as use.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(java.util.Map.Entry<Object, Object> eldest) {
        return size() > maxSize;
    }
}
