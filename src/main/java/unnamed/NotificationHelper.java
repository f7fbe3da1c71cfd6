package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

// Helper class for managing notifications to the system
public final class NotificationHelper {

    public static volatile RpcMethod primaryJobCache = null;
    public static volatile RpcMethod secondaryJobCache = null;

    /**
     * Creates a new {@code ProcessJob} for the given channel.
     *
     * @param channel The channel the job uses.
     */
    public static ProcessJob newJob(RpcChannel channel) {
        StubFactory defaults = new StubFactory(1);
        return (ProcessJob) ProcessJob.newStub(defaults, channel);
    }

    // Function to create a new ContextHelper instance with the given context
    public static ContextHelper createHelper(Context context) {
        return new ContextHelper(context, new HelperConfig());
    }

    /**
     * Subtracts 2 from the given value.
     *
     * @param i The value to adjust.
     * @return The value minus 2.
     */
    public static int adjustIndex(int i) {
        return i - 2;
    }

    /**
     * Determines if the application is running in an emulator environment. This is done by checking for common emulator hardware strings.
     *
     * @return true if running in an emulator, false otherwise.
     */
    public static boolean isEmulator() {
        String hardware = Build.HARDWARE;
        return hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.equals("") || hardware.equals("starfish");
    }

    /**
     * Creates a notification builder with the given context, channel id, notification id, content text, and sets the
     * content text as the big text style.
     *
     * @param context The application context.
     * @param channelId The channel id of the notification.
     * @param notificationId The notification id.
     * @param text The notification content text.
     * @return The created notification builder.
     */
    public static NotificationBuilder createNotification(Context context, String channelId, int notificationId, CharSequence text) {
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.setNotificationId(notificationId);
        setBigText(builder, text);
        builder.color = context.getColor(2131099694);
        return builder;
    }

    /**
     * Cancels notification 1 if it carries the given user input id.
     *
     * @param context The application context.
     * @param notificationId The user input id stored in the notification's extras.
     */
    public static void cancelReplyNotification(Context context, String notificationId) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        StatusBarNotification[] notifications = manager.getActiveNotifications();
        if (notifications != null) {
            int i = 0;
            while (i < notifications.length) {
                StatusBarNotification notification = notifications[i];
                if (notification.getId() == 1 && notificationId.equals(notification.getNotification().extras.getString("EXTRA_USER_INPUT_ID"))) {
                    manager.cancel(1);
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Cancels notification 2.
     *
     * @param context The application context.
     */
    public static void cancelSummaryNotification(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.cancel(2);
    }

    /**
     * Cancels the active notification whose id is the hash code of the given tag.
     *
     * @param context The application context.
     * @param tag The tag whose hash code is the notification id.
     */
    public static void cancelNotificationByTag(Context context, String tag) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        StatusBarNotification[] notifications = manager.getActiveNotifications();
        if (notifications != null) {
            int notificationId = tag.hashCode();
            for (int i = 0; i < notifications.length; i++) {
                if (notifications[i].getId() == notificationId) {
                    manager.cancel(notificationId);
                    break;
                }
            }
        }
    }

    /**
     * Asks the app's setup wizard notification publisher, by its broadcast, to post the
     * notification of the bug report taken for the setup wizard.
     */
    public static void notifySetupWizardBugreport(Context context) {
        context.sendBroadcast(new Intent("com.google.android.apps.betterbug.setupwizard.SetupWizardBugreportRequestService.ACTION_SUW_BUGREPORT_NOTIFICATION")
                .setPackage(context.getPackageName()));
    }

    /**
     * Creates the notification channels for the application.
     *
     * @param context The application context.
     */
    public static void createNotificationChannels(Context context) {
        int[] channels = getChannelTypes();
        for (int channel : channels) {
            if (channel == 0) {
                throw null;
            }
            boolean shouldCreate;
            switch(channel - 1) {
                case 5:
                    shouldCreate = FeatureFlags.isSyncIssuesEnabled();
                    break;
                case 6:
                    shouldCreate = FeatureFlags.isSyncIssuesEnabled() && FeatureFlags.isActionRequiredEnabled();
                    break;
                case 13:
                    shouldCreate = FeatureFlags.isDeeplinkWithoutUserInteractionEnabled();
                    break;
                default:
                    shouldCreate = true;
            }
            if (shouldCreate) {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (manager.getNotificationChannel(getChannelId(channel)) == null) {
                    String channelId = getChannelId(channel);
                    String channelName = context.getResources().getString(getChannelNameResId(channel));
                    int importance;
                    switch (channel - 1) {
                        case 0:
                        case 1:
                        case 2:
                        case 7:
                        case 10:
                        case 15:
                            importance = 2;
                            break;
                        case 3:
                        case 4:
                        case 9:
                        case 13:
                        case 19:
                            importance = 4;
                            break;
                        case 5:
                        case 6:
                        case 8:
                        case 11:
                        case 12:
                        case 14:
                        case 16:
                        case 17:
                        case 18:
                        default:
                            importance = 3;
                            break;
                    }
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    Resources resources = context.getResources();
                    int resId;
                    switch (channel - 1) {
                        case 0:
                            resId = 2131952932;
                            break;
                        case 1:
                            resId = 2131952932;
                            break;
                        case 2:
                            resId = 2131952942;
                            break;
                        case 3:
                            resId = 2131952938;
                            break;
                        case 4:
                            resId = 2131952939;
                            break;
                        case 5:
                            resId = 2131952941;
                            break;
                        case 6:
                            resId = 2131952931;
                            break;
                        case 7:
                            resId = 2131952946;
                            break;
                        case 8:
                            resId = 2131952945;
                            break;
                        case 9:
                            resId = 2131952948;
                            break;
                        case 10:
                            resId = 2131952947;
                            break;
                        case 11:
                            resId = 2131952934;
                            break;
                        case 12:
                            resId = 2131952935;
                            break;
                        case 13:
                            resId = 2131952949;
                            break;
                        case 14:
                            resId = 2131952937;
                            break;
                        case 15:
                            resId = 2131952944;
                            break;
                        case 16:
                            resId = 2131952943;
                            break;
                        case 17:
                            resId = 2131952936;
                            break;
                        case 18:
                            resId = 2131952940;
                            break;
                        case 19:
                            resId = 2131952932;
                            break;
                        default:
                            throw null;
                    }
                    String channelDescription = resources.getString(resId);
                    notificationChannel.setDescription(channelDescription);
                    int channelGroupIndex = getChannelGroupIndex(channel);
                    NotificationChannelGroup channelGroup = null;
                    if (!supportsChannelGroups()) {
                    } else {
                        NotificationManager groupManager = context.getSystemService(NotificationManager.class);
                        channelGroup = groupManager.getNotificationChannelGroup(getChannelGroupId(channelGroupIndex));
                        if (channelGroup == null) {
                            String channelId2 = getChannelGroupId(channelGroupIndex);
                            Resources channelGroupResources = context.getResources();
                            int resId2 = 2131952951;
                            switch (channelGroupIndex - 1) {
                                case 1:
                                    resId2 = 2131952952;
                                    break;
                                case 0:
                                    resId2 = 2131952950;
                                    break;
                            }
                            String channelGroupName = channelGroupResources.getString(resId2);
                            channelGroup = new NotificationChannelGroup(channelId2, channelGroupName);
                            groupManager.createNotificationChannelGroup(channelGroup);
                        }
                    }
                    if (channelGroup != null) {
                        notificationChannel.setGroup(getChannelGroupId(getChannelGroupIndex(channel)));
                    }
                    if (getChannelId(channel).equals(getChannelId(4)) || getChannelId(channel).equals(getChannelId(5))) {
                        notificationChannel.setSound(null, null);
                    }
                    manager.createNotificationChannel(notificationChannel);
                }
            }
        }
    }

    /**
     * Opens the Android settings page for the application's notification settings.
     *
     * @param activity The current activity.
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * Checks if notification 2000 is active for the given user input id.
     *
     * @param context The application context.
     * @param userInputId The user input id to check against the active notification.
     * @return True if such a notification is active, false otherwise.
     */
    public static boolean isSecondaryInputNotificationActive(Context context, String userInputId) {
        int notificationId = 2000;
        return hasActiveNotification(context, notificationId, userInputId);
    }

    /**
     * Checks if notification 1000 is active for the given user input id.
     *
     * @param context The application context.
     * @param userInputId The user input id to check against the active notification.
     * @return True if such a notification is active, false otherwise.
     */
    public static boolean isPrimaryInputNotificationActive(Context context, String userInputId) {
        int notificationId = 1000;
        return hasActiveNotification(context, notificationId, userInputId);
    }

    /**
     * Checks if a channel is blocked: notifications are disabled, the channel's group is blocked, or the channel's
     * importance is set to none.
     *
     * @param context The application context.
     * @param channelType The type of the channel to check.
     * @return True if the channel is blocked, false otherwise.
     */
    public static boolean isChannelBlocked(Context context, int channelType) {
        if (isNotificationBlocked(context, channelType) || isChannelImportanceNone(context, channelType)) {
            return true;
        }
        return false;
    }

    /**
     * Shows the dialog if the channel is blocked, and prompts the user to enable the channel if it's blocked.
     *
     * @param context The application context.
     * @param channelType The type of the channel to check.
     * @param fragmentManager The fragment manager.
     * @return True if the channel is blocked and the dialog is shown, false otherwise.
     */
    public static boolean showChannelBlockedDialog(Context context, int channelType, FragmentManager fragmentManager) {
        if (isNotificationBlocked(context, channelType)) {
            NeedEnableChannelDialogFragment dialogFragment = new NeedEnableChannelDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_CHANNEL_NAME_RES_ID", getChannelNameResId(channelType));
            bundle.putString("KEY_CHANNEL_ID", getChannelId(channelType));
            bundle.putBoolean("KEY_LAUNCH_CHANNEL_NOTIFICATION_SETTINGS", false);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, null);
            return true;
        } else if (isChannelImportanceNone(context, channelType)) {
            NeedEnableChannelDialogFragment dialogFragment = new NeedEnableChannelDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_CHANNEL_NAME_RES_ID", getChannelNameResId(channelType));
            bundle.putString("KEY_CHANNEL_ID", getChannelId(channelType));
            bundle.putBoolean("KEY_LAUNCH_CHANNEL_NOTIFICATION_SETTINGS", true);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, null);
            return true;
        }
        return false;
    }

    // Sets the text in a given notification to be shown in expanded view as Big Text. It sets up a
    // big text style on the notification builder and then sets this style on the builder.
    public static void setBigText(NotificationBuilder builder, CharSequence text) {
        ExpandedTextStyle style = new ExpandedTextStyle();
        style.setText(text);
        builder.setStyle(style);
    }

    // Returns the channel group ID for the specified channel index.
    public static String getChannelGroupId(int channelIndex) {
        switch (channelIndex - 1) {
            case 0:
                return "group_id_collect_data";
            case 1:
                return "group_id_report_status";
            default:
                return "reminder";
        }
    }

    // Returns the channel name resource ID for the specified channel.
    public static int getChannelNameResId(int channelType) {
        switch (channelType - 1) {
            case 0:
            case 1:
                return 2131952954;
            case 2:
                return 2131952966;
            case 3:
                return 2131952962;
            case 4:
                return 2131952963;
            case 5:
                return 2131952965;
            case 6:
                return 2131952953;
            case 7:
                return 2131952970;
            case 8:
                return 2131952969;
            case 9:
                return 2131952971;
            case 10:
                return 2131952957;
            case 11:
                return 2131952958;
            case 12:
                return 2131952959;
            case 13:
                return 2131952972;
            case 14:
                return 2131952961;
            case 15:
                return 2131952968;
            case 16:
                return 2131952967;
            case 17:
                return 2131952960;
            case 18:
                return 2131952964;
            default:
                return 2131952956;
        }
    }

    // Returns the channel group index for the specified channel.
    public static int getChannelGroupIndex(int channelType) {
        switch (channelType - 1) {
            case 1:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
                return 2;
            case 17:
                return 3;
            default:
                return 1;
        }
    }

    // Returns the channel ID for the specified channel.
    public static String getChannelId(int n) {
        switch (n - 1) {
            case 0:
                return "bug_report_channel";
            case 1:
                return "bug_report_reminder_channel";
            case 2:
                return "test_channel";
            case 3:
                return "screen_capturing_channel_v2";
            case 4:
                return "screen_recording_channel_v2";
            case 5:
                return "status_change_channel";
            case 6:
                return "action_required_channel";
            case 7:
                return "upload_progress_channel";
            case 8:
                return "upload_failed_channel";
            case 9:
                return "upload_reminder_channel";
            case 10:
                return "update_ramdump_events_channel";
            case 11:
                return "collect_setup_wizard_bug_report_channel";
            case 12:
                return "collect_survey_feedback_channel";
            case 13:
                return "upload_via_deeplink_channel";
            case 14:
                return "privileged_debugging";
            case 15:
                return "update_database_channel";
            case 16:
                return "thermal_monitor_channel";
            case 17:
                return "file_bug_reminder";
            case 18:
                return "semantic_analysis_channel";
            default:
                return "bug_report_triggered_channel";
        }
    }

    // Returns all channel types.
    public static int[] getChannelTypes() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    }

    // Checks if a notification with a given ID and user input ID is active.
    private static boolean hasActiveNotification(Context context, int notificationId, String userInputId) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
        if (activeNotifications != null) {
            int i = 0;
            while (i < activeNotifications.length) {
                StatusBarNotification statusBarNotification = activeNotifications[i];
                if (statusBarNotification.getId() != notificationId || !userInputId.equals(statusBarNotification.getNotification().extras.getString("EXTRA_USER_INPUT_ID"))) {
                    i++;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    // Checks if the device supports channel groups.
    private static boolean supportsChannelGroups() {
        return Build.VERSION.SDK_INT >= 28;
    }

    // Checks if notifications are blocked for a given channel.
    private static boolean isNotificationBlocked(Context context, int channelType) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (!manager.areNotificationsEnabled()) {
            return true;
        }
        if (supportsChannelGroups()) {
            NotificationChannelGroup channelGroup = manager.getNotificationChannelGroup(getChannelGroupId(getChannelGroupIndex(channelType)));
            return channelGroup != null && channelGroup.isBlocked();
        }
        return false;
    }

    // Checks if the importance of a channel is set to none.
    private static boolean isChannelImportanceNone(Context context, int type) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(getChannelId(type));
        return notificationChannel != null && notificationChannel.getImportance() == 0;
    }
}
