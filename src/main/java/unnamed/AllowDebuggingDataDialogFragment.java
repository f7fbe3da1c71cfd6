/*
 * Handles button clicks on the debugging-data startup dialog. Every click first records a shared
 * preference flag; then the positive button opens the screen given by the task's positive intent,
 * and the negative button only logs.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class AllowDebuggingDataDialogFragment extends BlockingStartupDialogFragment {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Calling getClass() on the host activity throws a NullPointerException when the fragment
        // has no host, and this happens before any preference is written.
        AppContext activity = getHostActivity();
        activity.getClass();
        SharedPreferences prefs = PrefsUtil.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_SHOW_ALLOW_DEBUGGING_DATA_TASK", true);
        // The flag is written before the switch, so any button value marks it, including an
        // unexpected one. The base onClick is not called, so the activity is not finished here.
        editor.apply();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                AllowDebuggingDataTask.logger.atInfo()
                        .withLogSite(
                                "com/google/android/apps/betterbug/startup/AllowDebuggingDataTask$AllowDebuggingDataBlockingStartupDialogFragment",
                                "onClick",
                                107,
                                "AllowDebuggingDataTask.java")
                        .log("Launching Settings > Debugging data access.");
                startActivity(startupTask.getPositiveButtonIntent(activity));
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                AllowDebuggingDataTask.logger.atInfo()
                        .withLogSite(
                                "com/google/android/apps/betterbug/startup/AllowDebuggingDataTask$AllowDebuggingDataBlockingStartupDialogFragment",
                                "onClick",
                                112,
                                "AllowDebuggingDataTask.java")
                        .log("Not launching Settings > Debugging data access.");
                break;
            default:
                return;
        }
    }
}
