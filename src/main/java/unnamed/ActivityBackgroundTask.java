/*
 * A runnable that asks the activity's event logger to pre-dump UI data when it runs; every
 * instance does the same, whatever kind it was given.
 */
package unnamed;

/**
 * Work a screen starts off the main thread when it is created: kind 12 asks the system to record
 * its UI state now, so that a bug report taken later also shows the screens before the app.
 */
public final class ActivityBackgroundTask implements Runnable {
    private final BetterBugBaseActivity activity;

    public ActivityBackgroundTask(BetterBugBaseActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.eventLogger.preDumpUiData2();
    }
}
