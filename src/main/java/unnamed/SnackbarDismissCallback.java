/*
 * Commits a pending bug deletion on the adapter when its undo snackbar is dismissed, unless the
 * dismiss event is 1 or 3.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

final class SnackbarDismissCallback extends Snackbar.Callback {
    final BugsListBaseAdapter adapter;

    public SnackbarDismissCallback(BugsListBaseAdapter bugsListBaseAdapter) {
        this.adapter = bugsListBaseAdapter;
    }

    @Override
    public final void a(Object obj, int i) {
        // Forwards to b and ignores the snackbar argument.
        b(i);
    }

    @Override
    public final void b(int i) {
        LoggerFactory loggerFactory = BugsListBaseAdapter.logger;
        (loggerFactory.atDebug()).withLogSite("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$1", "onDismissed", 3204, "BugsListBaseAdapter.java").log("onDismissed callback event=%d", i);
        // For event 1 or 3 the deletion is not committed; every other event value commits it.
        if (i != 1 && i != 3) {
            this.adapter.commitDeleteBug();
        }
        // Cleared for every event, so the adapter never keeps a reference to a dismissed snackbar.
        this.adapter.undoSnackbar = null;
    }
}
