/*
 * Handles clicks on the Bluetooth HCI snoop log startup dialog. Each click sets the preference
 * flag that makes EnableBluetoothHciSnoopLogTask.isApplicable() return false afterwards. Then
 * either button starts an activity with an intent from bluetoothSnoopLogIntent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class EnableBluetoothHciSnoopLogDialogFragment extends BlockingStartupDialogFragment {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppContext activity = getHostActivity();
        activity.getClass();
        SharedPreferences prefs = PrefsUtil.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_SHOW_ENABLE_BLUETOOTH_HCI_SNOOP_LOG_TASK", true);
        // The flag is saved before the switch, so even an unknown button value makes
        // isApplicable() false on later checks.
        editor.apply();
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                Intent intent = startupTask.getPositiveButtonIntent(activity);
                EnableBluetoothHciSnoopLogTask.logger.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/startup/EnableBluetoothHciSnoopLogTask$EnableBluetoothHCILogBlockingStartupDialogFragment",
                                "onClick",
                                114,
                                "EnableBluetoothHciSnoopLogTask.java")
                        .log("Start BugsListActivity with enabling Bluetooth snoop log allowed intent: %s", intent);
                startActivity(intent);
                break;
            }
            case DialogInterface.BUTTON_NEGATIVE: {
                // Unlike the positive branch, this intent is built directly with
                // bluetoothSnoopLogIntent(2) rather than taken from the task. Both answers start
                // an activity; the task's positive intent uses argument 1.
                Intent intent = BetterBugIntentsAndImages.bluetoothSnoopLogIntent(2);
                EnableBluetoothHciSnoopLogTask.logger.atInfo()
                        .withLogSite("com/google/android/apps/betterbug/startup/EnableBluetoothHciSnoopLogTask$EnableBluetoothHCILogBlockingStartupDialogFragment",
                                "onClick",
                                123,
                                "EnableBluetoothHciSnoopLogTask.java")
                        .log("Start BugsListActivity with enabling Bluetooth snoop log dismissed intent: %s", intent);
                startActivity(intent);
                break;
            }
            default:
                return;
        }
    }
}
