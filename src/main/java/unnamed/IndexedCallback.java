/*
 * Holds the index of a callback, fixed at construction.
 */
package unnamed;

/** The callback of a service, chosen by its index. */
public final class IndexedCallback {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }
}
