/*
 * Adapter observer that shows or hides one of three BugsListActivity sections, depending on
 * whether its adapter holds items. The section is chosen by the recycler view id given at
 * construction. Insertions show the section while the count is above zero, and removals hide it
 * only when the count reaches zero.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

public final class ItemCountObserver extends AdapterDataObserver {
    final AlwaysEnabledBugsList adapter;
    final int viewId;
    final BugsListActivity activity;

    public ItemCountObserver(BugsListActivity activity, AlwaysEnabledBugsList adapter, int viewId) {
        this.adapter = adapter;
        this.viewId = viewId;
        this.activity = activity;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        // The adapter's whole count is read instead of itemCount, so inserting 2 items into a list
        // of 5 still simply shows the section.
        int count = adapter.getItemCount();
        if (count > 0) {
            // The my list drives the second section and the other list drives the first; an
            // unknown id does nothing.
            if (viewId == R.id.my_bugs_list) {
                activity.showSecondSection();
            } else if (viewId == R.id.other_bugs_list) {
                activity.showFirstSection();
            } else if (viewId == R.id.third_bugs_list) {
                activity.showThirdSection();
            }
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        // Removing 1 of 3 items leaves 2 and changes nothing; only the removal that empties the
        // list hides the section.
        int count = adapter.getItemCount();
        if (count == 0) {
            if (viewId == R.id.my_bugs_list) {
                activity.hideSecondSection();
            } else if (viewId == R.id.other_bugs_list) {
                activity.hideFirstSection();
            } else if (viewId == R.id.third_bugs_list) {
                activity.hideThirdSection();
            }
        }
    }
}
