/*
 * Wraps a LongSparseArray and mirrors its entry count in the public size field after each put or
 * clear.
 */
package unnamed;

import android.util.LongSparseArray;

/**
 * Values keyed by long, kept in key order. {@link #size} is the number of entries; entries are
 * read by their position from 0.
 */
public final class LongKeyedArray {
    private final LongSparseArray<Object> entries;
    public int size;

    public LongKeyedArray(int capacity) {
        entries = new LongSparseArray<>(capacity);
    }

    public void put(long key, Object value) {
        entries.put(key, value);
        // The count is read back rather than incremented, because a put on an existing key
        // replaces the value without adding an entry.
        size = entries.size();
    }

    public long keyAt(int index) {
        return entries.keyAt(index);
    }

    public Object valueAt(int index) {
        return entries.valueAt(index);
    }

    public void clear() {
        entries.clear();
        size = 0;
    }
}
