/*
 * Shows a non-cancelable dialog asking the user to enable a notification channel, set up entirely
 * from fragment arguments. The positive button opens either that channel's own settings page or
 * the app's notification settings. When the host is a NeedEnableChannelActivity, a click dismisses
 * the dialog and the dismissal finishes that activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.google.android.apps.betterbug.util.notification.NeedEnableChannelActivity;

public final class NeedEnableChannelDialogFragment extends DialogHost
        implements DialogInterface.OnClickListener {

    private static final LoggerFactory logger =
            LoggerFactory.create("com/google/android/apps/betterbug/util/notification/NeedEnableChannelDialogFragment");
    /**
     * Read from the arguments in onCreateDialog and used later by onClick to choose which settings
     * screen to open.
     */
    private boolean launchChannelSettings;
    private String channelId;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // The channel name arrives as a string resource id and is resolved with getString before
        // it goes into the message.
        int i = arguments.getInt("KEY_CHANNEL_NAME_RES_ID");
        channelId = arguments.getString("KEY_CHANNEL_ID");
        launchChannelSettings = arguments.getBoolean("KEY_LAUNCH_CHANNEL_NOTIFICATION_SETTINGS");

        AlertDialogBuilder builder = new AlertDialogBuilder(getHostActivity());
        builder.setTitle(2131952895);
        // The message is a format string filled with the channel name and parsed as compact HTML,
        // so markup in it renders as styling.
        builder.setMessage(
                Html.fromHtml(getString(2131952892, getString(i)),
                        Html.FROM_HTML_MODE_COMPACT));
        // Both buttons route to this fragment's onClick, which tells them apart by the button
        // value.
        builder.setPositiveButton(
                2131952894,
                this);
        builder.setNegativeButton(
                2131952893,
                this);
        // Back presses and outside touches cannot cancel the dialog, which leaves the two buttons
        // as the way out.
        builder.setCancelable(false);
        return builder.create();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((LogBuilder) ((LogBuilder) logger.atInfo()).withLogSite("com/google/android/apps/betterbug/util/notification/NeedEnableChannelDialogFragment", "onClick", 46, "NeedEnableChannelDialogFragment.java")).log("onClick");
        // -1 is DialogInterface.BUTTON_POSITIVE; the negative button skips straight to the dismiss
        // check.
        if (i == -1) {
            if (launchChannelSettings) {
                Activity activity = getHostActivity();
                String channelId = this.channelId;
                // The channel settings screen takes both the app package and the channel id as
                // extras to show that channel.
                Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
                activity.startActivity(intent);
            } else {
                NotificationHelper.openNotificationSettings(getHostActivity());
            }
        }
        // dismiss leads to onDismiss, which then finishes the same activity.
        if (getHostActivity() instanceof NeedEnableChannelActivity) {
            ((LogBuilder) ((LogBuilder) logger.atInfo()).withLogSite("com/google/android/apps/betterbug/util/notification/NeedEnableChannelDialogFragment", "onClick", 58, "NeedEnableChannelDialogFragment.java")).log("dismiss");
            dismiss();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        ((LogBuilder) ((LogBuilder) logger.atInfo()).withLogSite("com/google/android/apps/betterbug/util/notification/NeedEnableChannelDialogFragment", "onDismiss", 66, "NeedEnableChannelDialogFragment.java")).log("onDismiss");
        if (getHostActivity() instanceof NeedEnableChannelActivity) {
            ((LogBuilder) ((LogBuilder) logger.atInfo()).withLogSite("com/google/android/apps/betterbug/util/notification/NeedEnableChannelDialogFragment", "onDismiss", 68, "NeedEnableChannelDialogFragment.java")).log("Finish NeedEnableChannelActivity");
            getHostActivity().finish();
        }
    }
}
