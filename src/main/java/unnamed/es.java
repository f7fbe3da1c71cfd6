/*
 * Sorted array list that notifies a DiffCallback of each change. Lookups and insert positions use
 * binary search over compare, and areItemsTheSame decides identity, so j either replaces a
 * matching item through i or inserts a new one. Outside a batch every change is reported at once.
 * Inside d and f only a flag is set, and the outermost f reports one coarse insert or remove plus
 * a change over the shared prefix.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * A list kept sorted by its {@link DiffCallback}, which it tells of every insertion, removal, move
 * and change. Adding an item that the callback calls the same as one in the list replaces that
 * one. Between {@link #d()} and {@link #f()} the changes are gathered and told once, at the end.
 */
public class es<T> {
    /** The items, sorted; only the first {@link #f} are in use. */
    public T[] a;
    /**
     * The items from before a merge while one runs, with the start ({@link #c}) and size
     * ({@link #d}) of their part not yet merged and the size of the merged part ({@link #e}). This
     * list adds item by item, so it never merges and {@link #b} stays null.
     */
    public T[] b;
    public int c;
    public int d;
    public int e;
    /** The number of items. */
    public int f;
    private final Class<T> type;
    private final DiffCallback callback;
    private int batchDepth;
    private boolean changedInBatch;
    private int sizeBeforeBatch;

    public es(Class<T> type, DiffCallback callback) {
        this.type = type;
        this.callback = callback;
        // Starts with room for 10 items; j grows the array by 10 whenever it is full.
        this.a = newArray(10);
    }

    private T[] newArray(int size) {
        return (T[]) Array.newInstance(type, size);
    }

    /** The item at the position. */
    public T b(int index) {
        // Checked against the size f, not the array length, so unused slots cannot be read.
        if (index < 0 || index >= f) {
            throw new IndexOutOfBoundsException("Asked to get item at " + index + " but size is " + f);
        }
        return a[index];
    }

    /** Starts a batch: changes until {@link #f()} are told once, at its end. */
    public void d() {
        // Only the outermost d records the size, so nested batches report against the size before
        // all of them.
        if (batchDepth == 0) {
            sizeBeforeBatch = f;
        }
        batchDepth++;
    }

    /** Ends a batch and tells of its changes. */
    public void f() {
        // An f without a matching d does nothing.
        if (batchDepth == 0) {
            return;
        }
        batchDepth--;
        if (batchDepth == 0 && changedInBatch) {
            changedInBatch = false;
            // Told as the growth or shrinking of the list's end and a change of the rest.
            if (f > sizeBeforeBatch) {
                callback.onInserted(sizeBeforeBatch, f - sizeBeforeBatch);
            } else if (f < sizeBeforeBatch) {
                callback.onRemoved(f, sizeBeforeBatch - f);
            }
            // If either size is 0, there is no shared part to report.
            if (Math.min(f, sizeBeforeBatch) > 0) {
                callback.onChanged(0, Math.min(f, sizeBeforeBatch));
            }
        }
    }

    /** Removes every item. */
    public void e() {
        // Clearing an empty list sends no callback.
        if (f == 0) {
            return;
        }
        int oldSize = f;
        // Slots are nulled so the list stops referring to removed items.
        java.util.Arrays.fill(a, 0, f, null);
        f = 0;
        removed(0, oldSize);
    }

    /** Adds every item of the collection. */
    public void c(Collection<T> items) {
        d();
        // The finally block ends the batch even if a callback throws, so batchDepth does not stay
        // raised.
        try {
            for (T item : items) {
                j(item);
            }
        } finally {
            f();
        }
    }

    /**
     * Adds the item in its sorted place, or puts it in place of the same item already listed.
     * Returns its position.
     */
    public int j(T item) {
        // Reason 4 is not 1, so a returns -1 when no listed item is the same as this one.
        int existing = a(item, a, 0, f, 4);
        if (existing != -1) {
            i(existing, item);
            // i can move the item, so its position is looked up again by identity.
            return indexOfInstance(item);
        }
        // New items go after all items that compare equal; for example, with order keys 1, 2, 2, 3
        // a new 2 lands at position 3.
        int position = insertionPoint(item, 0, f);
        if (f == a.length) {
            T[] grown = newArray(a.length + 10);
            System.arraycopy(a, 0, grown, 0, f);
            a = grown;
        }
        // Shifts the tail one slot right; when position equals f, nothing moves.
        System.arraycopy(a, position, a, position + 1, f - position);
        a[position] = item;
        f++;
        if (batchDepth > 0) {
            changedInBatch = true;
        } else {
            callback.onInserted(position, 1);
        }
        return position;
    }

    /** Replaces the item at the position, moving it where its new value sorts. */
    public void i(int index, T item) {
        T old = b(index);
        // The very same instance counts as unchanged without asking the callback.
        boolean contentsChanged = old != item && !callback.areContentsTheSame(old, item);
        // Same sort order: the item is replaced in place and no move is reported.
        if (callback.compare(old, item) == 0) {
            a[index] = item;
            if (contentsChanged) {
                changed(index);
            }
            return;
        }
        // Otherwise the old item is taken out and the new one inserted where it now sorts, counted
        // over the list without it.
        System.arraycopy(a, index + 1, a, index, f - index - 1);
        f--;
        int position = insertionPoint(item, 0, f);
        System.arraycopy(a, position, a, position + 1, f - position);
        a[position] = item;
        f++;
        if (batchDepth > 0) {
            changedInBatch = true;
            return;
        }
        // If the contents changed, the change is told at the old position, before the move from
        // there to the new one.
        if (contentsChanged) {
            callback.onChanged(index, 1);
        }
        if (position != index) {
            callback.onMoved(index, position);
        }
    }

    /** Removes the item at the position and returns it. */
    public T k(int index) {
        T old = b(index);
        System.arraycopy(a, index + 1, a, index, f - index - 1);
        f--;
        // The vacated last slot is nulled.
        a[f] = null;
        removed(index, 1);
        return old;
    }

    /**
     * Finds the item among {@code array[from..to)}: the position of the item that the callback
     * calls the same, or -1. A reason of 1 (insertion) gives the place where the item would go
     * when it is not listed.
     */
    public int a(T item, T[] array, int from, int to, int reason) {
        int low = from;
        int high = to;
        while (low < high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            int middle = (low + high) >>> 1;
            int order = callback.compare(array[middle], item);
            if (order < 0) {
                low = middle + 1;
            } else if (order > 0) {
                high = middle;
            } else {
                if (callback.areItemsTheSame(array[middle], item)) {
                    return middle;
                }
                // Equal in order but another item: look through the run of equal items.
                for (int i = middle - 1; i >= from && callback.compare(array[i], item) == 0; i--) {
                    if (callback.areItemsTheSame(array[i], item)) {
                        return i;
                    }
                }
                for (int i = middle + 1; i < to && callback.compare(array[i], item) == 0; i++) {
                    if (callback.areItemsTheSame(array[i], item)) {
                        return i;
                    }
                }
                // With reason 1 the search stops inside the equal run, and low becomes the answer
                // unless the full scan that follows finds the item.
                low = middle;
                break;
            }
        }
        // Items the callback calls the same may still sort elsewhere after a change of contents.
        for (int i = from; i < to; i++) {
            if (callback.areItemsTheSame(array[i], item)) {
                return i;
            }
        }
        // Any reason other than 1 reports absence as -1.
        return reason == 1 ? low : -1;
    }

    private int insertionPoint(T item, int from, int to) {
        int low = from;
        int high = to;
        while (low < high) {
            int middle = (low + high) >>> 1;
            // A result of 0 or less steps past equal items, placing the new item after them.
            if (callback.compare(a[middle], item) <= 0) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return low;
    }

    private int indexOfInstance(T item) {
        for (int i = 0; i < f; i++) {
            // Compares references, not equals or the callback.
            if (a[i] == item) {
                return i;
            }
        }
        return -1;
    }

    private void changed(int index) {
        if (batchDepth > 0) {
            changedInBatch = true;
        } else {
            callback.onChanged(index, 1);
        }
    }

    private void removed(int index, int count) {
        if (batchDepth > 0) {
            changedInBatch = true;
        } else {
            callback.onRemoved(index, count);
        }
    }
}
