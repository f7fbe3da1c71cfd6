/*
 * Receives the platform BugreportManager callbacks for one bugreport run and turns each one into
 * effects on the BugReportStarterWorker that owns it: throttled progress notifications, a
 * broadcast when the UI-heavy dumps end, metrics, failure or success service intents, and
 * notification updates. Each instance holds the reference, user input id, retrieval flag and file
 * name of one run, and reaches the worker's notifier, settings, event logger, progress manager and
 * notification manager through the worker field. The terminal callbacks (onError and both
 * onFinished overloads) clear the in-process user input, cancel or replace the ongoing
 * notification under one shared id, and complete eventBus with a SuccessResult.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.BugreportManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.betterbug.bugreports.BugReportStarterWorker;

import java.text.ParseException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class BugreportCallbackImpl extends BugreportManager.BugreportCallback {
    /**
     * Wall-clock milliseconds of the last posted progress notification; it starts at 0, so the
     * first onProgress call always passes the throttle.
     */
    private long lastProgressTime;
    final BugReportStarterWorker worker;
    private final ResultCompleter eventBus;
    /**
     * File name of this run: the start time is parsed from it, it keys the deferred-consent path
     * map, and it goes into the failure and success intents.
     */
    private final String bugreportReference;
    private final String userInputId;
    /**
     * True when this run retrieves a deferred-consent report rather than capturing one; it selects
     * the error metric code and adds a retrieve-success event.
     */
    private final boolean isRetrieval;
    private final String extra;
    /**
     * Passed unchanged into the failure and named-bugreport service intents.
     */
    private final String bugreportName;

    public BugreportCallbackImpl(BugReportStarterWorker worker, ResultCompleter eventBus, String bugreportReference, String userInputId, boolean isRetrieval, String extra, String bugreportName) {
        this.worker = worker;
        this.eventBus = eventBus;
        this.bugreportReference = bugreportReference;
        this.userInputId = userInputId;
        this.isRetrieval = isRetrieval;
        this.extra = null;
        this.bugreportName = bugreportName;
    }

    /**
     * Records how long the report took, as the finish time minus the start time parsed from the
     * reference's file name, into one of two eventLogger values. Every bail-out only logs and
     * records nothing: a blank reference or a non-positive finish time, an unparsable name, a
     * finish that is not after the start, or no stored user input.
     */
    private final void logBugreportGeneratingTime(String userInputId, long bugreportFinishTime, String bugreportReference, String newBugReportName) {
        AppLogger l = BugReportStarterWorker.LOGGER;
        (l.atInfo())
                .withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl",
                "logBugreportGeneratingTime", 652, "BugReportStarterWorker.java")
                .logFourArgs("logBugreportGeneratingTime: userInputId = %s,bugreportFinishTime = %d,bugreportReference = %s, newBugReportName = %s",
                userInputId, bugreportFinishTime, bugreportReference, null);
        if (!TextUtils.isEmpty(bugreportReference) && bugreportFinishTime > 0L) {
            long bugreportStartTime;
            try {
                // The start time comes from the timestamp embedded in the reference's file name,
                // so a reference not in the expected name format ends here through ParseException.
                bugreportStartTime = this.worker.bugReportNotifier.getTimestampFromFileName(bugreportReference);
            } catch (ParseException exception) {
                (BugReportStarterWorker.LOGGER.atSevere())
                        .withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl",
                        "logBugreportGeneratingTime", 665, "BugReportStarterWorker.java")
                        .logOneArg("Cannot parse bugreport %s", bugreportReference);
                return;
            }
            // Equal times are rejected as well, so any logged duration is strictly positive.
            if (bugreportFinishTime <= bugreportStartTime) {
                (BugReportStarterWorker.LOGGER.atWarning())
                        .withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl",
                        "logBugreportGeneratingTime", 670, "BugReportStarterWorker.java")
                        .log("bugreport finish time <= bugreport start time");
                return;
            }
            BugReportStarterWorker worker = this.worker;
            // The stored user input is looked up by id in the worker's settings; a null result
            // means nothing is logged.
            IssueReport userInput = BugHandlingUtil.getUserInput(worker.settings.queryUserInput(userInputId));
            if (userInput == null) {
                (BugReportStarterWorker.LOGGER.atWarning())
                        .withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl",
                        "logBugreportGeneratingTime", 679, "BugReportStarterWorker.java").log("No user input");
                return;
            }
            // For example, a parsed start of 1,000,000 and a finish of 1,045,000 give 45,000.
            long generatingTime = bugreportFinishTime - bugreportStartTime;
            // The metric code depends on whether the reference equals the user input's
            // timezoneName field: 21 when it does, otherwise 20.
            if (bugreportReference.equals(userInput.timezoneName)) {
                worker.eventLogger.logValue(21, generatingTime);
                return;
            }
            worker.eventLogger.logValue(20, generatingTime);
            return;
        }
        (l.atWarning())
                .withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl",
                "logBugreportGeneratingTime", 657, "BugReportStarterWorker.java")
                .log("No bugreport reference or bugreport finish time");
    }

    /**
     * Each update that passes the throttle rebuilds the progress notification from the progress
     * value and the worker's start time, then posts it under the shared id, so it replaces the
     * previous one instead of stacking.
     */
    public final void onProgress(float progress) {
        // Throttle progress notifications to at most one per second.
        if (Instant.now().minusMillis(this.lastProgressTime).toEpochMilli() < 1000L) {
            return;
        }
        AppLogger l = BugReportStarterWorker.LOGGER;
        (l.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl", "onProgress", 465, "BugReportStarterWorker.java").logOneArg("Bugreport is ongoing, notify progress %g", progress);
        BugReportStarterWorker worker = this.worker;
        long startTimeMillis = worker.startTimeMillis;
        Notification notification = worker.notificationBuilder.buildProgressNotification(progress, startTimeMillis);
        worker.notificationManager.notify(2131362077, notification);
        // Both clocks count epoch milliseconds. For example, with the last post at 10,000 a call
        // at 10,600 is skipped (600 < 1000), while a call at 11,200 posts again and moves the mark
        // to 11,200.
        lastProgressTime = System.currentTimeMillis();
    }

    /**
     * Fired once the early, UI-intensive part of the report is done; it only logs and broadcasts.
     */
    public final void onEarlyReportFinished() {
        AppLogger l = BugReportStarterWorker.LOGGER;
        (l.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl", "onEarlyReportFinished", 476, "BugReportStarterWorker.java").log("Early bugreport finished");
        Intent intent = new Intent("com.android.internal.intent.action.UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED");
        BugReportStarterWorker worker = this.worker;
        // setPackage restricts delivery to this app's own package, and the permission argument of
        // sendBroadcast limits receivers to those holding DUMP.
        intent.setPackage(worker.getApplicationContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        worker.getApplicationContext().sendBroadcast(intent, "android.permission.DUMP");
    }

    /**
     * errorCode is one of the BugreportCallback error constants; the switches below handle 1 to 6
     * (invalid input, runtime, consent denied, consent timed out, another report in progress,
     * nothing to retrieve) and treat any other value as a default.
     */
    public final void onError(int errorCode) {
        // Widened to long because eventLogger.logValue takes the error code as a long value.
        long errorCodeValue = errorCode;
        String userInputId = this.userInputId;

        // Deferred consent bugreports only need cleanup on error.
        if (userInputId.equals("USER_INPUT_ID_PLACE_HOLDER_OF_DEFERRED_CONSENT_BUGREPORT")) {
            BugReportStarterWorker worker = this.worker;
            // Deferred runs record code 41 with the error, then clear state, cancel the progress
            // notification and complete, with no failure intent and no error notification.
            worker.eventLogger.logValue(41, errorCodeValue);
            (BugReportStarterWorker.LOGGER.atWarning()).withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl", "onError", 491, "BugReportStarterWorker.java").log("No need to do error handling for deferred consent bugreport");
            worker.progressManager.clearUserInputInProcess();
            worker.notificationManager.cancel(2131362077);
            eventBus.complete(new SuccessResult());
            return;
        }

        // The value logged is the error code itself; code 38 marks a retrieval failure and 37 a
        // capture failure.
        if (isRetrieval) {
            this.worker.eventLogger.logValue(38, errorCodeValue);
        } else {
            this.worker.eventLogger.logValue(37, errorCodeValue);
        }

        BugReportStarterWorker worker = this.worker;
        worker.bugReportMetrics.disableTcpdumpIfNeeded();
        BugReportProgressManager progressManager = worker.progressManager;
        // The pending ids are read before the in-process input is cleared, and later copied into a
        // new ArrayList for the failure intent.
        List userInputs = progressManager.getPendingUserInputIdList();
        progressManager.clearUserInputInProcess();

        (BugReportStarterWorker.LOGGER.atWarning()).withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl", "onError", 507, "BugReportStarterWorker.java").logIntAndArg("Bugreport finished with error code %d, userInputId: %s", errorCode, userInputId);
        String errorMessage = null;
        // Whether the ongoing notification should just be cancelled instead of showing an error.
        boolean cancelNotification;
        // Each error code gets its own failure event and decides whether the ongoing notification
        // is simply cancelled (true) or replaced by an error notification (false).
        switch (errorCode) {
            case 1:
                worker.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_INVALID_USERINPUT);
                cancelNotification = false;
                break;
            case 2: {
                worker.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_RUNTIME);
                // After a runtime failure a queued request, if there is one, is started at once,
                // and the notification is cancelled instead of showing an error.
                if (progressManager.hasQueuedRequest()) {
                    progressManager.startQueuedRequest();
                    cancelNotification = true;
                } else {
                    cancelNotification = false;
                }
                ChangeNotifier eventPublisher = worker.executorFactory;
                BugreportFailureEvents builder2 = new BugreportFailureEvents((char[]) null);
                builder2.setRuntimeFailureUserInputs(userInputs);
                builder2.setRuntimeFailureReference(bugreportReference);
                // Runtime failures are also published through the worker's executorFactory,
                // together with the affected user input ids and the reference.
                eventPublisher.notifyChange(builder2.buildRuntimeFailure());
                break;
            }
            case 3: {
                worker.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_CONSENT_DENIED);
                ChangeNotifier eventPublisher = worker.executorFactory;
                BugreportFailureEvents builder3 = new BugreportFailureEvents((char[]) null);
                builder3.setConsentDeniedUserInputs(userInputs);
                builder3.setConsentDeniedReference(bugreportReference);
                // A denied consent is published the same way and then only cancels the
                // notification, with no error shown.
                eventPublisher.notifyChange(builder3.buildConsentDenied());
                cancelNotification = true;
                break;
            }
            case 4:
                worker.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_CONSENT_TIMED_OUT);
                cancelNotification = false;
                break;
            case 5:
                worker.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_ANOTHER_REPORT_IN_PROGRESS);
                cancelNotification = false;
                break;
            case 6:
                worker.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_NO_BUGREPORT_TO_RETRIEVE);
                cancelNotification = false;
                break;
            // Codes outside 1 to 6 log no event and still go on to the error notification.
            default:
                cancelNotification = false;
                break;
        }
        // The failure service intent is sent for every non-deferred error, whatever
        // cancelNotification says.
        worker.getApplicationContext().startForegroundService(BugReportIntents3.createBugReportFailedIntent(new ArrayList<>(userInputs), bugreportReference, errorCode, bugreportName));
        if (cancelNotification) {
            worker.notificationManager.cancel(2131362077);
        } else {
            NotificationManager notificationManager = worker.notificationManager;
            StateMachineHost stateMachineHost = worker.notificationBuilder;
            // The message resource is chosen per error code; the default case leaves errorMessage
            // null, so an unknown code gets a notification with no content text.
            switch (errorCode) {
                case 1:
                    errorMessage = ((Context) stateMachineHost.context).getString(2131952048);
                    break;
                case 2:
                    errorMessage = ((Context) stateMachineHost.context).getString(2131952050);
                    break;
                case 3:
                    errorMessage = ((Context) stateMachineHost.context).getString(2131952052);
                    break;
                case 4:
                    errorMessage = ((Context) stateMachineHost.context).getString(2131952051);
                    break;
                case 5:
                    errorMessage = ((Context) stateMachineHost.context).getString(2131952047);
                    break;
                case 6:
                    errorMessage = ((Context) stateMachineHost.context).getString(2131952049);
                    break;
                default:
                    break;
            }
            Context context = (Context) stateMachineHost.context;
            String channelId = NotificationHelper.getChannelId(1);
            NotificationBuilder notificationBuilder = new NotificationBuilder(context, channelId);
            // The error notification goes on channel 1, grouped under the progress manager's
            // notification channel id.
            notificationBuilder.groupKey = ((BugReportProgressManager) stateMachineHost.progressManager).getNotificationChannelId();
            notificationBuilder.setSmallIcon(2131231110);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131755008));
            notificationBuilder.setContentTitle(context.getString(2131952058));
            notificationBuilder.setContentText(errorMessage);
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.color = context.getColor(2131099694);
            notificationBuilder.localOnly = true;
            // Posting under the same id as the progress notification replaces it with this error
            // notification.
            notificationManager.notify(2131362077, notificationBuilder.build());
        }
        // The run is completed with a SuccessResult even after an error.
        eventBus.complete(new SuccessResult());
    }

    /**
     * Success callback for a normal or retrieval run: it logs the generation time, records success
     * metrics, starts the named-bugreport service and removes the progress notification.
     */
    public final void onFinished() {
        AppLogger l2 = BugReportStarterWorker.LOGGER;
        (l2.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl", "onFinished", 577, "BugReportStarterWorker.java").log("onFinished");

        String userInputId = this.userInputId;
        long currentTimeMillis = System.currentTimeMillis();
        String bugreportReference = this.bugreportReference;
        // The finish time is the current time, so the logged duration runs from the timestamp in
        // the file name up to now.
        this.logBugreportGeneratingTime(userInputId, currentTimeMillis, bugreportReference, null);

        BugReportStarterWorker worker = this.worker;
        worker.bugReportMetrics.disableTcpdumpIfNeeded();
        BugReportProgressManager progressManager = worker.progressManager;
        List userInputs = progressManager.getPendingUserInputIdList();
        progressManager.clearUserInputInProcess();
        // A retrieval records its own success event in addition to the general BUGREPORT_SUCCESS.
        if (this.isRetrieval) {
            worker.eventLogger.logEvent(LogEventCode.BUGREPORT_RETRIEVE_FINISH_SUCCESS);
        }
        worker.eventLogger.logEvent(LogEventCode.BUGREPORT_SUCCESS);

        (l2.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl", "onFinished", 589, "BugReportStarterWorker.java").logOneArg("Bugreport finished successfully, userInputId: %s", userInputId);

        // The named-bugreport intent carries the user input id, a copy of the pending ids read
        // before clearing, the reference and the file name.
        worker.getApplicationContext().startForegroundService(BugReportIntents3.createNamedBugReportIntent(userInputId, new ArrayList<>(userInputs), bugreportReference, null, bugreportName));
        worker.notificationManager.cancel(2131362077);
        eventBus.complete(new SuccessResult());
    }

    /**
     * Deferred-consent completion: path is the location of the written report, which is saved for
     * later retrieval, and auto-thermal references also get a notification of their own.
     */
    public final void onFinished(String path) {
        AppLogger l = BugReportStarterWorker.LOGGER;
        LogRecord logRecord = (l.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl", "onFinished", 608, "BugReportStarterWorker.java");
        String bugreportReference = this.bugreportReference;
        String userInputId = this.userInputId;
        logRecord.logThreeArgs("Deferred consent bugreport finished: %s, reference: %s, userInputId: %s.", path, bugreportReference, userInputId);
        // Only the placeholder user input id stores the path; any other id logs at severe level
        // but still goes through the cleanup below.
        if (userInputId.equals("USER_INPUT_ID_PLACE_HOLDER_OF_DEFERRED_CONSENT_BUGREPORT")) {
            BugReportStarterWorker worker = this.worker;
            worker.eventLogger.logEvent(LogEventCode.TAKING_DEFERRED_CONSENT_BUG_REPORT_FROM_BROADCAST_SUCCESS);
            // Remember where the deferred bugreport was written, keyed by its reference.
            SharedPreferences sharedPreferences = PrefsUtil.getSharedPreferences(worker.getApplicationContext());
            // This is a read-modify-write of one JSON map held under a single preference key:
            // entries for other references are kept, and the same reference is overwritten with
            // the new path; apply() writes asynchronously.
            Map map = BugreportMapParser.parseJsonToMap(sharedPreferences.getString("KEY_DEFERRED_CONSENT_BUGREPORT_ABSOLUTE_PATH_MAP", ""));
            map.put(bugreportReference, path);
            JSONObject jSONObject = new JSONObject(map);
            sharedPreferences.edit().putString("KEY_DEFERRED_CONSENT_BUGREPORT_ABSOLUTE_PATH_MAP", jSONObject.toString()).apply();
        } else {
            (l.atSevere()).withLogSite("com/google/android/apps/betterbug/bugreports/BugReportStarterWorker$BugreportCallbackImpl", "onFinished", 632, "BugReportStarterWorker.java").log("Not eligible to use deferred consent bugreport!");
        }
        BugReportStarterWorker worker = this.worker;
        worker.progressManager.clearUserInputInProcess();
        // Auto-thermal references get an extra notification with id 13000 that opens the thermal
        // deferred-bugreport screen.
        if (BugreportManagerWrapper.isAutoThermalName(bugreportReference)) {
            NotificationManager notificationManager = worker.notificationManager;
            StateMachineHost stateMachineHost = worker.notificationBuilder;
            Intent intent = BugReportIntents.createThermalDeferredIntent();
            Context context = (Context) stateMachineHost.context;
            PendingIntent activity = PendingIntentFactory.getActivity(context, 0, intent, 1140850688);
            // The dismiss broadcast carries 13000, the same id that notify uses below, so the
            // receiver can match the notification it belongs to.
            PendingIntent broadcast = PendingIntentFactory.getBroadcast(context, 0, NotificationReceiver.createDismissIntent(context, 13000), 67108864);
            NotificationBuilder notificationBuilder = new NotificationBuilder(context, NotificationHelper.getChannelId(18));
            notificationBuilder.color = context.getColor(2131099694);
            notificationBuilder.groupKey = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(18));
            notificationBuilder.setSmallIcon(2131231110);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131755008));
            notificationBuilder.setContentTitle(context.getString(2131951830));
            notificationBuilder.setContentText(context.getString(2131951829));
            notificationBuilder.contentIntent = activity;

            String content = context.getString(2131951828);
            Bundle bundle = new Bundle();
            // The first action opens the same activity as the content intent; the second sends the
            // dismiss broadcast.
            notificationBuilder.addAction(NotificationAction.create(null, NotificationBuilder.limitCharSequenceLength(content), activity, bundle));

            String content2 = context.getString(2131951827);
            Bundle bundle2 = new Bundle();
            notificationBuilder.addAction(NotificationAction.create(null, NotificationBuilder.limitCharSequenceLength(content2), broadcast, bundle2));
            // Auto-cancel removes the notification once it is tapped.
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.localOnly = true;
            notificationManager.notify(13000, notificationBuilder.build());
            worker.eventLogger.logEvent(LogEventCode.ANDROID_AUTO_THERMAL_BUG_REPORT_NOTIFICATION_PUSHED);
        }
        // The progress notification is cancelled on every path, whether or not the thermal
        // notification was posted.
        worker.notificationManager.cancel(2131362077);
        eventBus.complete(new SuccessResult());
    }
}
