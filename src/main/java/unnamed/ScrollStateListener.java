/*
 * Scroll listener that mirrors, into drawerViewModel.canScrollUp, whether the activity's
 * scrollView can still scroll up. It writes the value only when it changes.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

import java.util.Objects;

public final class ScrollStateListener implements android.view.View.OnScrollChangeListener {
    final BugsListActivity activity;

    public ScrollStateListener(BugsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        BugsListActivity host = this.activity;
        // A negative direction asks whether content remains above, that is, whether the view is
        // not at the top.
        int direction = -1;
        boolean canScroll = host.scrollView.canScrollVertically(direction);
        DrawerViewModel drawerViewModel = host.drawerViewModel;
        Boolean b = canScroll;
        ObservableValue observable = drawerViewModel.canScrollUp;
        // A null current value counts as different from the boxed result, so it gets written.
        boolean l2 = Objects.equals(observable.getValue(), b);
        if (!l2) {
            observable.setValue(b);
        }
    }
}
