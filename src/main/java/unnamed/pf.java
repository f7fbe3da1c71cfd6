/*
 * Static SparseArray lookup helper.
 */
package unnamed;

import android.util.SparseArray;

/** Lookups in int-keyed maps. */
public final class pf {

    private pf() {}

    /** The value under {@code key} in {@code map}, or null. */
    public static Object a(SparseArray<?> map, int key) {
        // SparseArray.get returns null when nothing is stored under the key.
        return map.get(key);
    }
}
