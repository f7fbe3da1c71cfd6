/*
 * Subclasses supply the ordering and the two sameness tests; the four final methods forward list
 * changes, meaning inserts, removals, moves and updates, to methods e, f, g and d of adapter.b,
 * each with a start position and a count.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the items of a sorted list ({@link es}) and says which two items are the same item and
 * whether its contents changed; the list's changes are passed on to the adapter that shows it.
 */
public abstract class DiffCallback implements Comparator<Object> {
    private final kg adapter;

    protected DiffCallback(kg adapter) {
        this.adapter = adapter;
    }

    @Override
    public abstract int compare(Object first, Object second);

    /** Whether the two are the same item, even with changed contents. */
    public abstract boolean areItemsTheSame(Object first, Object second);

    /** Whether the same item shows the same contents in both. */
    public abstract boolean areContentsTheSame(Object first, Object second);

    final void onInserted(int position, int count) {
        adapter.b.e(position, count);
    }

    final void onRemoved(int position, int count) {
        adapter.b.f(position, count);
    }

    /**
     * A move passes two positions instead of a count: one item goes from from to to.
     */
    final void onMoved(int from, int to) {
        adapter.b.g(from, to);
    }

    final void onChanged(int position, int count) {
        adapter.b.d(position, count);
    }

    /** The callback of a list whose item kinds the subclass orders itself. */
    public abstract static class SimpleCallback extends DiffCallback {
        protected SimpleCallback(kg adapter) {
            super(adapter);
        }
    }
}
