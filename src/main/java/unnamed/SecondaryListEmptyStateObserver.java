/*
 * Shows the droidfood intro message and the detected-issues tip while detectedIssuesAdapterV2
 * holds items, and hides both once the adapter empties. Each callback re-reads the adapter's total
 * count instead of relying on the event's range.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.R;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

public final class SecondaryListEmptyStateObserver extends AdapterDataObserver {
    final BugsListActivity activity;

    public SecondaryListEmptyStateObserver(BugsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        BugsListActivity host = this.activity;
        int count = host.detectedIssuesAdapterV2.getItemCount();
        if (count > 0) {
            // This toggles the same tip as ListEmptyStateObserver, so either observer can show or
            // hide it.
            host.tipsManager.showDetectedIssuesTip();
            host.findViewById(R.id.recent_filed_droidfood_intro_message).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        BugsListActivity host = this.activity;
        int count = host.detectedIssuesAdapterV2.getItemCount();
        // Removing some but not all of the items changes nothing.
        if (count == 0) {
            host.tipsManager.hideDetectedIssuesTip();
            host.findViewById(R.id.recent_filed_droidfood_intro_message).setVisibility(View.GONE);
        }
    }
}
