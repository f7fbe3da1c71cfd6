/*
 * Builds and posts the notifications for an IssueReport upload: an initial one, ongoing ones with
 * an indeterminate or percentage bar, and a final one chosen by an int result code. Each builder
 * first creates the notification channels, picks titles from resource strings and the
 * companion-app flag, and sets the body from the report's IssueType. The result notification adds
 * actions depending on submittability, sign-in state and connectivity, and for silent uploads also
 * broadcasts the result to the retail demo package. showResultNotification posts it under the hash
 * of the report's titleText.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.apps.betterbug.upload.serverutil.ClipboardBroadcastProxyActivity;
import com.google.android.apps.common.inject.annotation.ApplicationContext;

public final class UploadNotifier {
    private static final geb logger = geb.k("com/google/android/apps/betterbug/upload/serverutil/UploadNotificationHelper");
    private final Context context;
    private final NotificationManager notificationManager;
    /**
     * Consulted only through isSignedIn, to choose the createIssueIntent action.
     */
    private final SignInManager config;
    private final IssueBodyCreator bugReportFactory;
    /**
     * Used only to test noTargetProfiles when the plain-text issue body is composed.
     */
    private final ProfileFeatures settings;
    /**
     * Queried only for isConnected and isWifiConnected, in the result 1 branch.
     */
    private final BugTracker connectivity;

    public UploadNotifier(@ApplicationContext Context context, SignInManager system, IssueBodyCreator issueBodyCreator, ProfileFeatures features, BugTracker connectivity) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
        this.config = system;
        this.bugReportFactory = issueBodyCreator;
        this.settings = features;
        this.connectivity = connectivity;
    }

    /**
     * Shared by getOngoingNotification and getProgressNotification. b selects an indeterminate
     * bar; otherwise f is shown against a maximum of 100. A DRAFT report instead gets the second
     * title, is not ongoing and gets no bar at all.
     */
    private final Notification createOngoingNotification(IssueReport report, boolean b, float f) {
        Context context = this.context;
        NotificationHelper.createNotificationChannels(context);
        // Both titles switch to their urlAd-formatted strings only when the companion-app flag is
        // on and the report is special-eligible.
        String string = CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() && UserInputUtil.isSpecialEligible(report) ? context.getString(2131952998, new Object[]{report.urlAd}) : context.getString(2131953641);
        String string2 = CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() && UserInputUtil.isSpecialEligible(report) ? context.getString(2131952986, new Object[]{report.urlAd}) : context.getString(2131952023);
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, NotificationHelper.getChannelId(8));
        notificationBuilder.groupId = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(8));
        // A status number with no IssueStatus constant maps to UNRECOGNIZED, which is not DRAFT,
        // so the report is treated as in progress.
        IssueStatus fromNumber = IssueStatus.forNumber(report.status);
        if (fromNumber == null) {
            fromNumber = IssueStatus.UNRECOGNIZED;
        }
        IssueStatus issueStatus = IssueStatus.DRAFT;
        if (fromNumber == issueStatus) {
            string = string2;
        }
        notificationBuilder.setContentTitle(string);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131755008));
        notificationBuilder.setSmallIcon(2131231189);
        notificationBuilder.markProgressShown();
        IssueStatus fromNumber2 = IssueStatus.forNumber(report.status);
        if (fromNumber2 == null) {
            fromNumber2 = IssueStatus.UNRECOGNIZED;
        }
        notificationBuilder.setOngoing(fromNumber2 != issueStatus);
        notificationBuilder.showWhen = true;
        ibt timestamp = report.startTime;
        if (timestamp == null) {
            timestamp = ibt.a;
        }
        // The startTime seconds become milliseconds, e.g. 90 becomes 90000. A missing startTime
        // falls back to ibt.a.
        notificationBuilder.setWhen(timestamp.seconds * 1000L);
        IssueStatus fromNumber3 = IssueStatus.forNumber(report.status);
        if (fromNumber3 == null) {
            fromNumber3 = IssueStatus.UNRECOGNIZED;
        }
        if (fromNumber3 != issueStatus) {
            if (b) {
                logger.d()
                    .i("com/google/android/apps/betterbug/upload/serverutil/UploadNotificationHelper", "getOnGoingNotification", 166, "UploadNotificationHelper.java")
                    .q("getOnGoingNotification indeterminate");
                notificationBuilder.setProgress(0, 0, true);
            } else {
                logger.d()
                    .i("com/google/android/apps/betterbug/upload/serverutil/UploadNotificationHelper", "getOnGoingNotification", 169, "UploadNotificationHelper.java")
                    .t("getOnGoingNotification determinate, progress:%g", f);
                // The cast truncates, so a progress of 42.9 shows as 42 of 100.
                notificationBuilder.setProgress(100, (int) f, false);
            }
        }
        IssueType asEncodingType = IssueType.forNumber(report.reportType);
        if (asEncodingType == null) {
            asEncodingType = IssueType.UNRECOGNIZED;
        }
        // Ordinal 1 wraps actualText in a formatted string, ordinals 0 and 2 to 5 show it as is,
        // and ordinal 6 throws. Any other ordinal leaves the content text unset.
        switch (asEncodingType.ordinal()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                notificationBuilder.setContentText(report.actualText);
                break;
            case 1:
                notificationBuilder.setContentText(context.getString(2131951879, new Object[]{report.actualText}));
                break;
            case 6:
                IssueType unknownType = IssueType.forNumber(report.reportType);
                if (unknownType == null) {
                    unknownType = IssueType.UNRECOGNIZED;
                }
                throw new IllegalArgumentException("Unknown UserInput type: " + unknownType.getNumber());
        }
        return notificationBuilder.build();
    }

    /**
     * Adds an action launching the intent from createSavedInputIntent. Its request code is the
     * titleText hash, the same number showResultNotification uses as the notification id. A null
     * titleText throws NullPointerException.
     */
    private final void addOpenAppAction(NotificationBuilder notificationBuilder, IssueReport userInput) {
        PendingIntent pendingIntent = PendingIntentFactory.getActivity(this.context, userInput.titleText.hashCode(), BugReportIntents.createSavedInputIntent(userInput), 335544320);
        String openAppString = this.context.getString(2131952930);
        IconCompat open = IconCompat.createWithResource(null, "", 2131231148);
        Bundle bundle = new Bundle();
        notificationBuilder.addAction(NotificationAction.createAction(open, NotificationBuilder.limitCharSequenceLength(openAppString), pendingIntent, bundle));
    }

    /**
     * True only when the wear-app flag is on, UserInputUtil reports max frequency and status is 3.
     * Such reports get channel 10 and their own result-3 texts.
     */
    private static final boolean isRetryable(IssueReport userInput, int status) {
        return CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithWearDeviceApp() && UserInputUtil.isMaxFrequency(userInput) && status == 3;
    }

    /**
     * Unlike createOngoingNotification, this uses the platform Notification.Builder and never
     * checks DRAFT. It always shows an indeterminate bar, stays ongoing, alerts only once and
     * stays local to the device.
     */
    public final Notification buildInitialNotification(IssueReport userInput) {
        Context context = this.context;
        NotificationHelper.createNotificationChannels(context);
        String string = CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() && UserInputUtil.isSpecialEligible(userInput) ? context.getString(2131952998, new Object[]{userInput.urlAd}) : context.getString(2131953641);
        Notification.Builder smallIcon = new Notification.Builder(context, NotificationHelper.getChannelId(8))
            .setGroup(NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(8)))
            .setContentTitle(string)
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131755008))
            .setSmallIcon(2131231189)
            .setForegroundServiceBehavior(1)
            .setProgress(0, 0, true)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setLocalOnly(true);
        ibt timestamp = userInput.startTime;
        if (timestamp == null) {
            timestamp = ibt.a;
        }
        // Same millisecond conversion and ibt.a fallback as createOngoingNotification.
        Notification.Builder when = smallIcon.setWhen(timestamp.seconds * 1000L);
        IssueType asEncodingType = IssueType.forNumber(userInput.reportType);
        if (asEncodingType == null) {
            asEncodingType = IssueType.UNRECOGNIZED;
        }
        // Same content-text rule as createOngoingNotification, including the throw on ordinal 6.
        switch (asEncodingType.ordinal()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                when.setContentText(userInput.actualText);
                break;
            case 1:
                when.setContentText(context.getString(2131951879, new Object[]{userInput.actualText}));
                break;
            case 6:
                IssueType unknownType = IssueType.forNumber(userInput.reportType);
                if (unknownType == null) {
                    unknownType = IssueType.UNRECOGNIZED;
                }
                throw new IllegalArgumentException("Unknown UserInput type: " + unknownType.getNumber());
        }
        return when.build();
    }

    public final Notification getOngoingNotification(IssueReport userInput) {
        // Passes b as true, so the 0.0f progress is never displayed.
        return createOngoingNotification(userInput, true, 0.0f);
    }

    /**
     * progress is a percentage of 100, truncated to int; DRAFT reports ignore it.
     */
    public final Notification getProgressNotification(IssueReport userInput, float progress) {
        return createOngoingNotification(userInput, false, progress);
    }

    /**
     * Builds the final notification without posting it, though for silent uploads each call also
     * sends the broadcast below. Results 0, 1, 3 and 4 have their own branches; 2 and every other
     * value share the last one. flyTrapId must be non-null for result 0, since its hash keys the
     * copy action.
     */
    public final Notification getResultNotification(IssueReport userInput, int result, String flyTrapId) {
        logger.d()
            .i("com/google/android/apps/betterbug/upload/serverutil/UploadNotificationHelper", "getResultNotification", 237, "UploadNotificationHelper.java")
            .F("getResultNotification for userInput id: %s, result: %d, issue id: %s", userInput.titleText, result, flyTrapId);
        boolean openApp;
        Context context = this.context;
        NotificationHelper.createNotificationChannels(context);
        int i = 8;
        // Channel and group index always agree: 10 when isRetryable holds, else 9 for result 2,
        // else 8. isRetryable needs result 3, so result 2 always lands on 9.
        String channelId = isRetryable(userInput, result) ?
            NotificationHelper.getChannelId(10) :
            result == 2 ? NotificationHelper.getChannelId(9) : NotificationHelper.getChannelId(8);
        if (isRetryable(userInput, result)) {
            i = 10;
        } else if (result == 2) {
            i = 9;
        }
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, channelId);
        notificationBuilder.groupId = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(i));
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131755008));
        notificationBuilder.setSmallIcon(2131231189);
        notificationBuilder.color = context.getColor(2131099694);
        // Each branch sets these flags, and the flags pick the actions added after the text: the
        // copy action, the createIssueIntent or open-app action, the expand action, and the
        // open-app action.
        String text = "";
        boolean copyText = false;
        boolean successText = false;
        boolean expandFlags = false;
        if (result == 0) {
            // Result 0 adds the open-app action only for reports UserInputUtil does not call
            // submittable, and always adds the copy action.
            openApp = !UserInputUtil.isSubmittable(userInput);
            notificationBuilder.setContentTitle(context.getString(2131952198));
            IssueType asEncodingType = IssueType.forNumber(userInput.reportType);
            if (asEncodingType == null) {
                asEncodingType = IssueType.UNRECOGNIZED;
            }
            switch (asEncodingType.ordinal()) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                    PredicateGroup crossProfileRequired = ProfileFeatures.crossProfileRequired;
                    text = context.getString(2131952452, new Object[]{flyTrapId, userInput.actualText});
                    break;
                case 1:
                    text = context.getString(2131951864, new Object[]{userInput.actualText});
                    break;
                case 6:
                    IssueType unknownType = IssueType.forNumber(userInput.reportType);
                    if (unknownType == null) {
                        unknownType = IssueType.UNRECOGNIZED;
                    }
                    throw new IllegalArgumentException("Unknown UserInput type: " + unknownType.getNumber());
            }
            notificationBuilder.setContentText(text);
            copyText = true;
        } else if (result == 1) {
            // Result 1: submittable reports get a title with actualText and no open-app action. Of
            // the three connectivity texts, only the Wi-Fi one enables the successText action.
            if (UserInputUtil.isSubmittable(userInput)) {
                openApp = false;
                notificationBuilder.setContentTitle(context.getString(2131953646, new Object[]{userInput.actualText}));
            } else {
                openApp = true;
                notificationBuilder.setContentTitle(context.getString(2131953645));
            }
            BugTracker report = this.connectivity;
            if (!report.isConnected()) {
                text = context.getString(2131953643);
            } else if (report.isWifiConnected()) {
                text = context.getString(2131953644);
                successText = true;
            } else {
                text = context.getString(2131953642);
            }
        } else if (result == 3) {
            // Result 3: retryable reports get their own title and body; otherwise the title
            // follows the same companion-app rule as the ongoing notifications.
            notificationBuilder.setContentTitle(
                isRetryable(userInput, 3) ? context.getString(2131952991) :
                CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() && UserInputUtil.isSpecialEligible(userInput) ?
                    context.getString(2131952987, new Object[]{userInput.urlAd}) :
                    context.getString(2131952198));
            text = isRetryable(userInput, 3) ? context.getString(2131953173) : context.getString(2131953160);
            openApp = !UserInputUtil.isSubmittable(userInput);
        } else if (result == 4) {
            // Result 4 sets no flag, so at most the content intent below is added.
            notificationBuilder.setContentTitle(context.getString(2131952996, new Object[]{userInput.actualText}));
            text = context.getString(2131953361);
            openApp = false;
        } else {
            // Result 2 and any unlisted value set successText and expandFlags and clear openApp.
            notificationBuilder.setContentTitle(context.getString(2131953640));
            text = context.getString(2131953639);
            successText = true;
            expandFlags = true;
            openApp = false;
        }
        NotificationHelper.setBigText(notificationBuilder, text);
        // Overrides the small icon set above: one icon for result 0, another for all other
        // results.
        notificationBuilder.setSmallIcon(result == 0 ? 2131231185 : 2131231187);
        // Drops the progress bar and the ongoing state, so the user can dismiss this one.
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setOngoing(false);
        if (openApp) {
            addOpenAppAction(notificationBuilder, userInput);
        }
        if (successText) {
            // Silent uploads or signed-in users get the createIssueIntent action with the
            // plain-text body. Otherwise the open-app action is added here only if the openApp
            // step has not added it, so it never appears twice.
            if (userInput.silentUpload || config.isSignedIn()) {
                PendingIntent pendingIntent = PendingIntentFactory.create(context, userInput.titleText.hashCode(),
                    BetterBugHelper.createIssueIntent(userInput, bugReportFactory.composeIssueBodyInPlainText(userInput, settings.matchesGroup(ProfileFeatures.noTargetProfiles))), 335544320);
                String copyText2 = context.getString(2131952929);
                IconCompat copy = IconCompat.createWithResource(null, "", 2131231158);
                Bundle bundle = new Bundle();
                notificationBuilder.addAction(NotificationAction.createAction(copy, NotificationBuilder.limitCharSequenceLength(copyText2), pendingIntent, bundle));
            } else if (!openApp) {
                addOpenAppAction(notificationBuilder, userInput);
            }
        }
        // Only result 0 sets copyText. The intent carries flyTrapId under KEY_COPY_TEXT, and its
        // request code is the flyTrapId hash rather than the titleText hash.
        if (copyText) {
            ComponentName component = new ComponentName(context, ClipboardBroadcastProxyActivity.class);
            Intent intent = new Intent().setComponent(component).putExtra("KEY_COPY_TEXT", flyTrapId);
            PendingIntent pendingIntent = PendingIntentFactory.getActivity(context, flyTrapId.hashCode(), intent, 201326592);
            String copyText3 = context.getString(2131952927);
            IconCompat copy = IconCompat.createWithResource(null, "", 2131231136);
            Bundle bundle = new Bundle();
            notificationBuilder.addAction(NotificationAction.createAction(copy, NotificationBuilder.limitCharSequenceLength(copyText3), pendingIntent, bundle));
        }
        // Built for every result but used only for non-silent uploads, both as the expand action
        // and as the tap target.
        PendingIntent pendingIntent = PendingIntentFactory.getActivity(context, userInput.titleText.hashCode(),
            BetterBugIntentsAndImages.createExpandIntent(userInput.titleText), 335544320);
        if (!userInput.silentUpload && expandFlags) {
            String expandString = context.getString(2131952928);
            IconCompat expand = IconCompat.createWithResource(null, "", 2131231148);
            Bundle bundle = new Bundle();
            notificationBuilder.addAction(NotificationAction.createAction(expand, NotificationBuilder.limitCharSequenceLength(expandString), pendingIntent, bundle));
        }
        // Tapping opens the expand intent and dismisses the notification; silent uploads get
        // neither.
        if (!userInput.silentUpload) {
            notificationBuilder.contentIntent = pendingIntent;
            notificationBuilder.setAutoCancel(true);
        }
        // Silent uploads report result under KEY_UPLOAD_FINISH_STATUS to the package from
        // getRetailDemoPackage.
        if (userInput.silentUpload) {
            Intent intent = new Intent("com.google.android.apps.betterbug.intent.UPLOAD_FINISH")
                .setPackage(RetailDemoUtils.getRetailDemoPackage(context))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("KEY_UPLOAD_FINISH_STATUS", result);
            RetailDemoUtils.logger.d()
                .i("com/google/android/apps/betterbug/features/RetailDemoUtils", "sendBroadcastToRetailDemoAppUploadResult", 66, "RetailDemoUtils.java")
                .r("Broadcast upload result:%d", result);
            context.sendBroadcast(intent);
        }
        notificationBuilder.showWhen = true;
        return notificationBuilder.build();
    }

    /**
     * Posts under the titleText hash, so a later call for the same report replaces the earlier
     * notification instead of adding another.
     */
    public final void showResultNotification(IssueReport userInput, int result, String flyTrapId) {
        Notification notification = getResultNotification(userInput, result, flyTrapId);
        int hashCode = userInput.titleText.hashCode();
        notificationManager.notify(hashCode, notification);
    }
}
