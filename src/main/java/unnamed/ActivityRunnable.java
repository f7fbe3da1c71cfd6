/*
 * A runnable that dispatches on a kind number when it runs: kind 16 calls updateBugsList on the
 * activity, and any other kind does nothing. The activity stays referenced until the runnable is
 * run or dropped.
 */
package unnamed;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

/**
 * One of the home screen's refreshes, posted to the UI thread; the kind chooses which. Kind 16
 * rebuilds the known-issues section after new flags were committed.
 */
public final class ActivityRunnable implements Runnable {
    private final BugsListActivity activity;
    private final int kind;

    public ActivityRunnable(BugsListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                activity.updateBugsList();
                break;
        }
    }
}
