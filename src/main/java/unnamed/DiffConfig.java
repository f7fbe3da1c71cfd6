/*
 * Bridges kg's short-named methods to readable ones: a, g, n and p are final and only forward to
 * getItemCount, onCreateViewHolder, onBindViewHolder and onViewRecycled.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * A list adapter ({@link kg}) whose members carry their readable names and whose holders are of
 * one type: the list's calls are handed on to {@link #getItemCount()},
 * {@link #onCreateViewHolder}, {@link #onBindViewHolder} and {@link #onViewRecycled}.
 */
public abstract class DiffConfig<VH extends lc> extends kg {
    public abstract int getItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    /** Called when a holder's item leaves the list. */
    public void onViewRecycled(VH holder) {
    }

    @Override
    public final int a() {
        return getItemCount();
    }

    @Override
    public final lc g(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public final void n(lc holder, int position) {
        // The cast is unchecked and is not tested here; it relies on onCreateViewHolder having
        // made every holder as VH.
        onBindViewHolder((VH) holder, position);
    }

    @Override
    public final void p(lc holder) {
        onViewRecycled((VH) holder);
    }
}
