/*
 * Startup task for the Bluetooth HCI snoop log dialog. It supplies the dialog's text, buttons and
 * positive intent, and shows the dialog through EnableBluetoothHciSnoopLogDialogFragment.
 * isApplicable() decides whether the dialog is needed from three things: a feature flag, setting
 * support reported by DeveloperOptionsUtil, and a shared preference that the dialog fragment sets
 * on a click.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class EnableBluetoothHciSnoopLogTask implements BlockingStartupTask {
    public static final LoggerFactory logger =
            LoggerFactory.create(
                    "com/google/android/apps/betterbug/startup/EnableBluetoothHciSnoopLogTask");
    /**
     * Used only by isApplicable(), to ask whether the snoop log mode setting is supported for the
     * activity.
     */
    private final DeveloperOptionsUtil enableChecker;
    private final AppContext activity;
    private BlockingStartupDialogFragment dialogFragment;

    public EnableBluetoothHciSnoopLogTask(
            AppContext activity, DeveloperOptionsUtil enableChecker) {
        this.activity = activity;
        this.enableChecker = enableChecker;
    }

    @Override
    public final boolean isLaunchFromWorkProfile() {
        return false;
    }

    @Override
    public final int getPositiveButtonRes(Context context) {
        return 2131952425;
    }

    @Override
    public final int getNegativeButtonRes() {
        return 2131952424;
    }

    @Override
    public final Intent getPositiveButtonIntent(Activity context) {
        return BetterBugIntentsAndImages.bluetoothSnoopLogIntent(1);
    }

    @Override
    public final String getMessage(final Context context) {
        return context.getString(
                2131952423,
                context.getString(2131951854));
    }

    @Override
    public final int getTitleRes() {
        return 2131952426;
    }

    @Override
    public final void show() {
        AppContext activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        // While the previous fragment is still added, show() returns early, so repeated calls do
        // not stack dialogs.
        if (dialogFragment != null) {
            BlockingStartupDialogFragment fragment = dialogFragment;
            if (fragment.isAdded()) {
                return;
            }
        }
        BlockingStartupDialogFragment enableBluetoothHCILogBlockingStartupDialogFragment =
                new EnableBluetoothHciSnoopLogDialogFragment();
        dialogFragment = enableBluetoothHCILogBlockingStartupDialogFragment;
        BlockingStartupDialogFragment fragment = dialogFragment;
        // The fragment must be linked back to this task before show(), because onCreateDialog
        // reads startupTask.
        fragment.startupTask = this;
        fragment.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final boolean isApplicable() {
        // The checks run in order and stop at the first failure: the flag is off (this case is
        // logged), the setting is unsupported, or the preference is already set. Example: with the
        // flag on, the setting supported and the preference never written, getBoolean returns its
        // default of false, so the task applies.
        if (!FeatureFlags.INSTANCE.get().isBluetoothSnoopLogByDefaultEnabled()) {
            logger.atInfo()
                    .withLogSite(
                            "com/google/android/apps/betterbug/startup/EnableBluetoothHciSnoopLogTask",
                            "isApplicable",
                            40,
                            "EnableBluetoothHciSnoopLogTask.java")
                    .log("Enable Bluetooth snoop log by default feature is disabled.");
            return false;
        }
        if (!enableChecker.isBluetoothSnoopLogModeSettingSupported(activity)) {
            return false;
        }
        SharedPreferences prefs = PrefsUtil.getDefaultSharedPreferences(activity);
        return !prefs.getBoolean("KEY_SHOW_ENABLE_BLUETOOTH_HCI_SNOOP_LOG_TASK", false);
    }
}
