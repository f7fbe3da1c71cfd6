/*
 * Observer on localStorageFileInfoListAdapter that hides the local-storage intro message while the
 * adapter has items and shows it again once the adapter empties. This is the reverse of the other
 * two list observers, and it does not touch the tip.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.R;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

public final class TertiaryListEmptyStateObserver extends AdapterDataObserver {
    final BugsListActivity activity;

    public TertiaryListEmptyStateObserver(BugsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        BugsListActivity host = this.activity;
        // The adapter's total count decides, so inserting into a non-empty list just hides the
        // already hidden message again.
        int count = host.localStorageFileInfoListAdapter.getItemCount();
        if (count > 0) {
            host.findViewById(R.id.recent_filed_lso_intro_message).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        BugsListActivity host = this.activity;
        int count = host.localStorageFileInfoListAdapter.getItemCount();
        // Only the removal that leaves zero items brings the message back.
        if (count == 0) {
            host.findViewById(R.id.recent_filed_lso_intro_message).setVisibility(View.VISIBLE);
        }
    }
}
