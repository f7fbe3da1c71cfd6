/*
 * Base of a list adapter: a subclass reports the item count through a, makes a holder for a view
 * type through g and binds an item into it through n. Every change notice goes through the shared
 * Changes instance b, which is a DataSetObservable. The insert and remove calls first hand the
 * exact range to observers that are AdapterDataObserver, then every observer gets onChanged. The
 * change and move calls send onChanged alone. The several register, notify and count methods are
 * aliases that all end in b or in a.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

/**
 * The list adapter: says how many items there are ({@link #a()}), makes a holder for an item
 * ({@link #g}) and fills it ({@link #n}). Every change it is told of ({@link #h()}, {@link #i(int)},
 * or the range calls on {@link #b}) reaches the registered observers, and the list binds its items
 * anew.
 */
public abstract class kg {
    /** The observers of this adapter's data; its range calls tell them of changes. */
    public final Changes b = new Changes();
    private boolean stableIds;

    /** The number of items. */
    public abstract int a();

    /** Makes the holder of an item of the given view type. */
    public abstract lc g(ViewGroup parent, int viewType);

    /** Shows the item at the position in the holder. */
    public abstract void n(lc holder, int position);

    /** Called when a holder's item leaves the list. */
    public void p(lc holder) {
    }

    /** The stable id of the item at the position, or -1 where the adapter has none. */
    public long f(int position) {
        return -1L;
    }

    /** Says whether each item keeps its id from {@link #f} across changes. */
    public final void q(boolean hasStableIds) {
        this.stableIds = hasStableIds;
    }

    /**
     * Observable.registerObserver throws IllegalArgumentException on a null observer and
     * IllegalStateException when the same observer is already registered, so every alias below
     * throws the same on a second registration.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        b.registerObserver(observer);
    }

    /** Registers the observer (the same as {@link #registerDataSetObserver}). */
    public final void addDataObserver(DataSetObserver observer) {
        registerDataSetObserver(observer);
    }

    public final void registerObserver(DataSetObserver observer) {
        registerDataSetObserver(observer);
    }

    /**
     * Throws IllegalStateException when the observer was never registered or has already been
     * removed.
     */
    public final void unregisterDataSetObserver(DataSetObserver observer) {
        b.unregisterObserver(observer);
    }

    /** Tells the observers that any item may have changed. */
    public final void h() {
        b.notifyChanged();
    }

    public final void notifyDataSetChanged() {
        h();
    }

    public final void notifyItemsChanged() {
        h();
    }

    /** The number of items (the same as {@link #a()}). */
    public int getItemCount() {
        return a();
    }

    /** Tells the observers that the item at the position changed. */
    public final void i(int position) {
        // A one-item change goes through the range call with count 1; since d passes on no range,
        // every observer gets a plain onChanged.
        b.d(position, 1);
    }

    /** The adapter's observers, told of changed, inserted, removed and moved ranges. */
    public static final class Changes extends DataSetObservable {
        /** Items in the range changed. */
        public final void d(int start, int count) {
            // The start and count are not passed on: observers get a full onChanged and must treat
            // every item as changed.
            notifyChanged();
        }

        /** Items were inserted at the range. */
        public final void e(int start, int count) {
            // The range callbacks run on a copy of the observer list. For example, e(3, 2) calls
            // onItemRangeInserted(3, 2) on each AdapterDataObserver, then onChanged on all
            // observers, those included.
            for (DataSetObserver observer : snapshot()) {
                if (observer instanceof AdapterDataObserver) {
                    ((AdapterDataObserver) observer).onItemRangeInserted(start, count);
                }
            }
            notifyChanged();
        }

        /** Items in the range were removed. */
        public final void f(int start, int count) {
            for (DataSetObserver observer : snapshot()) {
                if (observer instanceof AdapterDataObserver) {
                    ((AdapterDataObserver) observer).onItemRangeRemoved(start, count);
                }
            }
            notifyChanged();
        }

        /**
         * The copy is taken under the same lock on mObservers that DataSetObservable itself uses,
         * so an observer that unregisters during its callback does not disturb the loop over the
         * copy.
         */
        private DataSetObserver[] snapshot() {
            synchronized (mObservers) {
                return mObservers.toArray(new DataSetObserver[0]);
            }
        }

        /** An item moved from one position to another. */
        public final void g(int from, int to) {
            // Like d, a move sends only onChanged; the from and to positions are not passed on.
            notifyChanged();
        }
    }
}
