/*
 * One-shot layout listener. On the first global layout after it is registered, it sets one of
 * three readiness flags on BugsListActivity, chosen by the recycler view id it was given, then
 * unregisters itself. PreDrawListener type 0 waits for all three flags before it proceeds.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

public final class GlobalLayoutFlagListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final int viewId;
    final RecyclerView view;
    final BugsListActivity activity;

    public GlobalLayoutFlagListener(BugsListActivity activity, int number, RecyclerView view) {
        this.viewId = number;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // An id that matches none of the three lists sets no flag, but the listener is still
        // removed.
        if (viewId == R.id.my_bugs_list) {
            activity.hasPendingUpdate = true;
        } else if (viewId == R.id.other_bugs_list) {
            activity.isDrawerOpen = true;
        } else if (viewId == R.id.third_bugs_list) {
            activity.hasPendingScroll = true;
        }

        RecyclerView recyclerView = this.view;
        ViewTreeObserver observer = recyclerView.getViewTreeObserver();
        // Removing itself keeps later layouts from re-running this method;
        // removeGlobalOnLayoutListener is the deprecated name of removeOnGlobalLayoutListener.
        observer.removeGlobalOnLayoutListener(this);
    }
}
