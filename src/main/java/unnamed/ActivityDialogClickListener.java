/*
 * A dialog button listener that branches on the dialog number given at construction, carries out
 * that dialog's follow-up action and then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

/**
 * The button of an app dialog that leads on from the screen that showed it. The number tells
 * which dialog: 13, developer options off on a user build ("how to enable"), opens the device
 * info settings where they are turned on; 14, the same on a userdebug build ("learn more"), opens
 * the app's help page.
 */
public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int dialog;

    public ActivityDialogClickListener(Activity activity, int dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (dialog) {
            case 13:
                DeveloperOptionsUtil.openDeviceInfoSettings(activity);
                break;
            case 14:
                IntentUtil.launchUrl(activity, Uri.parse(AppVersionProvider.getHelpUrl()));
                break;
            default:
                // An unknown number throws before dismiss runs, so the dialog stays open and the
                // exception propagates out of the click.
                throw new IllegalArgumentException("Unknown dialog " + dialog);
        }
        // Runs after either known action, so both dialogs close once their target has been opened.
        dialogInterface.dismiss();
    }
}
