/*
 * Startup task that supplies the debugging-data dialog's text, buttons and positive intent, and
 * shows the dialog through AllowDebuggingDataDialogFragment. show() creates a fresh fragment,
 * links it back to this task and adds it to the activity's fragment manager. isApplicable() only
 * calls BugReportChecker.logDumpIfPermitted and then reports false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class AllowDebuggingDataTask implements BlockingStartupTask {
    public static final LoggerFactory logger =
            LoggerFactory.create(
                    "com/google/android/apps/betterbug/startup/AllowDebuggingDataTask");
    /**
     * Holds the last fragment shown. show() checks it so that a second dialog is not added while
     * this one is still attached.
     */
    private BlockingStartupDialogFragment dialogFragment;
    private final AppContext activity;

    public AllowDebuggingDataTask(AppContext activity) {
        this.activity = activity;
    }

    @Override
    public final int getNegativeButtonRes() {
        return 2131951742;
    }

    @Override
    public final int getPositiveButtonRes(Context context) {
        return 2131951743;
    }

    @Override
    public final Intent getPositiveButtonIntent(Activity context) {
        return BugReportIntents.createScrollToDebuggingPreferenceIntent();
    }

    @Override
    public final String getMessage(Context context) {
        // The message string resource takes one format argument, which is filled with a second
        // string resource.
        return context.getString(
                2131951741,
                context.getString(2131951854));
    }

    @Override
    public final int getTitleRes() {
        return 2131951744;
    }

    @Override
    public final boolean isLaunchFromWorkProfile() {
        return false;
    }

    @Override
    public final void show() {
        AppContext activity = this.activity;
        // No dialog is shown for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        if (dialogFragment != null) {
            BlockingStartupDialogFragment fragment = dialogFragment;
            if (fragment.isAdded()) {
                return;
            }
        }
        BlockingStartupDialogFragment allowDebuggingDataBlockingStartupDialogFragment =
                new AllowDebuggingDataDialogFragment();
        dialogFragment = allowDebuggingDataBlockingStartupDialogFragment;
        BlockingStartupDialogFragment dialog = dialogFragment;
        // The task must be set before show(), because onCreateDialog reads the message, title and
        // buttons from startupTask.
        dialog.startupTask = this;
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final boolean isApplicable() {
        AppContext context = activity;
        BugReportChecker.logDumpIfPermitted(context);
        return false;
    }
}
