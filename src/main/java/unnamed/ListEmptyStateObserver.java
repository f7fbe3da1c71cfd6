/*
 * Keeps the intro message of the detected-issues list in step with detectedIssuesAdapter. On every
 * insert or removal, it re-reads the adapter's full count.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.R;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

/**
 * Shows the detected-issues intro when the adapter has items and hides it when the adapter becomes
 * empty, reporting each change to tipsManager.
 */
public final class ListEmptyStateObserver extends AdapterDataObserver {
    final BugsListActivity activity;

    public ListEmptyStateObserver(BugsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        BugsListActivity host = this.activity;
        // The event's position and item count are ignored, and the adapter's total decides.
        int count = host.detectedIssuesAdapter.getItemCount();
        if (count > 0) {
            // The tip is updated before the view, and both change only while at least one item
            // exists.
            host.tipsManager.showDetectedIssuesTip();
            host.findViewById(R.id.intro_message).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        BugsListActivity host = this.activity;
        int count = host.detectedIssuesAdapter.getItemCount();
        // Only an empty adapter hides the tip and the message; removing some of the items leaves
        // them shown.
        if (count == 0) {
            host.tipsManager.hideDetectedIssuesTip();
            host.findViewById(R.id.intro_message).setVisibility(View.GONE);
        }
    }
}
