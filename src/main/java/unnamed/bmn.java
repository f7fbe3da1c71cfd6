/*
 * Builds the developer-options dialog from its arguments. The positive button opens a settings
 * screen, and the negative button reports the don't-show-again choice to the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.apps.betterbug.R;

/**
 * Asks the user to turn on developer options and the bug report shortcut by hand, when the app
 * cannot turn them on itself. The argument {@code DEV_SETTING_ENABLED} tells whether developer
 * options are on already: then the developer settings open, else the device info where they are
 * unlocked. The screen ({@link bmo}) keeps the choice not to show it again.
 */
public final class bmn extends DialogHost {
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Missing arguments count as developer options off, so the device info screen opens.
    boolean devSettingEnabled = arguments != null && arguments.getBoolean("DEV_SETTING_ENABLED");
    String action = devSettingEnabled
        ? Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS
        : Settings.ACTION_DEVICE_INFO_SETTINGS;
    // The negative button casts the activity to bmo, so only activities implementing it may host
    // this dialog; both buttons also dismiss the dialog, as AlertDialog buttons do.
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.developer_options_dialog_title)
        .setMessage(R.string.developer_options_dialog_message_user)
        .setPositiveButton(R.string.action_open_settings,
            (dialog, which) -> startActivity(new Intent(action)))
        .setNegativeButton(R.string.dont_show_again,
            (dialog, which) -> ((bmo) getActivity()).setShowDevDialogAgain(true))
        .create();
  }
}
