/*
 * Handles three bug report broadcasts: a shortcut request (the platform action or this app's own),
 * notice that UI-intensive dumps have finished, and a query for the bug report handler. For a
 * shortcut request, onReceive takes its collaborators from the application component. It then
 * either starts a plain interactive shell bug report, or builds a draft issue, starts the bug
 * report and screenshot, and later opens the bug dialog. A shared-preferences flag links the two
 * broadcasts: it is cleared before each new request, set when the dumps-finished broadcast
 * arrives, checked by waitForDumpsFinishedThenStart, and cleared again once the dialog is
 * launched. Usage-stats lookups run on a one-thread executor and are awaited for up to five
 * seconds, with the result packed into a Bundle for the dialog or the broadcast result.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.UiModeManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.CrossProfileApps;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.BugreportParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserHandle;
import android.util.Pair;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.betterbug.bugreports.BugReportStarterWorker;
import com.google.android.apps.common.inject.HasComponent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.ErrorLogUtil;
import unnamed.PrefsUtil;
import unnamed.ServiceCallable;
import unnamed.BugReportIntents;
import unnamed.PermissionUtil;
import unnamed.ServiceApi2;
import unnamed.AppComponent;
import unnamed.BuganizerComponent;
import unnamed.BugreportComponentRegistry;
import unnamed.Bugreports;
import unnamed.ProfileFeatures;
import unnamed.DeferredIntentTask;
import unnamed.PackageUsageEvent;
import unnamed.IssueStatus;
import unnamed.IssueReport;
import unnamed.BugReportProgressManager;
import unnamed.BugReportChecker;
import unnamed.BugreportManagerWrapper;
import unnamed.BugReportFileUtil;
import unnamed.TestProgressManager;
import unnamed.UserInputUtil;
import unnamed.TimeToTextUtil;
import unnamed.LogEventCode;
import unnamed.NotificationHelper;
import unnamed.MetricsLogger;
import unnamed.PendingIntentFactory;
import unnamed.LoggerFactory;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.AppVersionProvider;
import unnamed.FeatureFlags;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.BugReportIntents3;
import unnamed.DelayedBugreportStart;
import unnamed.DataBuilderUtils;

/**
 * The Broadcast Receiver to get notified when a bug report is requested, e.g. from the bugreport
 * shortcut.
 */
public class BugreportRequestedReceiver extends BroadcastReceiver {
    /**
     * Set from the application component at the top of every onReceive call, so they are only
     * valid after onReceive has started. The static helpers below receive these values as
     * arguments rather than reading the fields.
     */
    public MetricsLogger metricsLogger;
    ProfileFeatures bugreportUtil;
    BugReportFileUtil fileNamer;
    BugReportProgressManager bugreportStatus;
    TestProgressManager testMonitor;
    BugreportManagerWrapper bugreportGenerator;

    /**
     * Shared by static and instance code. Helpers that take a MetricsLogger parameter also named
     * logger qualify this one with the class name to reach it.
     */
    private static final LoggerFactory logger = LoggerFactory.forInjectedClassName(
            "com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver");

    /**
     * Returns null when PACKAGE_USAGE_STATS is not granted or no UsageStatsManager is available.
     * Otherwise it returns a pair of whatever queryLastActivityResumedEvent produced and true, so
     * the second element is true in every pair this method returns. Callers that read the event
     * still have to null-check the first element.
     */
    public static Pair getLatestActivityResumedEvent(Context context) {
        boolean readyToQueryLatestActivityResumedEvent = PermissionUtil
                .hasAllPermissions(context,
                        "android.permission.PACKAGE_USAGE_STATS");
        if (!readyToQueryLatestActivityResumedEvent) {
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "getLatestActivityResumedEvent", 526,
                            "BugreportRequestedReceiver.java")
                    .log("PACKAGE_USAGE_STATS not granted");
            return null;
        }
        UsageStatsManager usageStatsManager = context.getSystemService(UsageStatsManager.class);
        if (usageStatsManager == null) {
            logger.atSevere()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "getLatestActivityResumedEvent", 532,
                            "BugreportRequestedReceiver.java")
                    .log("got null usageStatsManager");
            return null;
        }
        // Runs only after both guards pass, so no dump is logged when the permission or the
        // manager is missing.
        BugReportChecker.logDump(context);
        UsageEvents.Event lastActivityResumed =
                UsageStatsReceiver.queryLastActivityResumedEvent(usageStatsManager);
        return Pair.create(lastActivityResumed, true);
    }

    /**
     * Both checks must hold. When either is false, the flag setter writes nothing and the flag
     * reader reports false.
     */
    public static boolean isUiIntensiveBugreportSupported() {
        return ProfileFeatures.isApi30OrHigher()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Stamps the issue with the date and time encoded in the bug report file name, but only while
     * the auto-fill feature flag is on. A ParseException or a -1 timestamp from
     * getTimestampFromFileName leaves the builder untouched. Otherwise reproducible and verified
     * are cleared, the formatted date goes to happenedDate and the formatted time goes to osName.
     */
    static void autoFillDateAndTimeIfNeeded(BugReportFileUtil fileNamer,
            ProtoBuilder issueBuilder, String bugreportRef) {
        if (!FeatureFlags.isAutoFillTimeForNewTriggeredBugReportCasesEnabled()) {
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "autoFillDateAndTimeIfNeeded", 638, "BugreportRequestedReceiver.java")
                    .log("autoFillDateAndTimeIfNeeded, auto fill-time is not enabled");
            return;
        }

        long timeMillis;
        try {
            timeMillis = fileNamer.getTimestampFromFileName(bugreportRef);
        } catch (ParseException e) {
            logger.atSevere()
                    .withCause(e)
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "autoFillDateAndTimeIfNeeded", 645,
                            "BugreportRequestedReceiver.java")
                    .log("autoFillDateAndTimeIfNeeded, timestamp is malformed: %s", bugreportRef);
            return;
        }
        // -1 is a second failure signal from getTimestampFromFileName, separate from the
        // exception, and is handled the same way: log and return without writing anything.
        if (timeMillis == -1) {
            logger.atWarning()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "autoFillDateAndTimeIfNeeded", 650,
                            "BugreportRequestedReceiver.java")
                    .log("autoFillDateAndTimeIfNeeded, timestamp is malformed: %s", bugreportRef);
            return;
        }
        logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                        "autoFillDateAndTimeIfNeeded", 654, "BugreportRequestedReceiver.java")
                .log("autoFillDateAndTimeIfNeeded, auto fill time %s and date %s, according to %s",
                        TimeToTextUtil.getDateText(timeMillis),
                        TimeToTextUtil.getTimeText(timeMillis), bugreportRef);
        // Calendar.getInstance and SimpleDateFormat use the default time zone. Locale.ENGLISH
        // fixes the month abbreviation and the AM/PM marker regardless of device language, so a
        // timestamp at 21:05 local time formats as 9:05 PM under h:mm a.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
        SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        String date = simpleDateFormat.format(calendar.getTime());
        String time = timeFormat.format(calendar.getTime());
        // The builder's instance is copied before a write whenever it is not mutable, so each
        // assignment lands on the builder's own copy and not on a message that may be shared. The
        // same guard precedes every field write on a builder in this file.
        if (!issueBuilder.instance.isMutable()) {
            issueBuilder.copyOnWrite();
        }
        ((IssueReport) issueBuilder.instance).reproducible = false;
        if (!issueBuilder.instance.isMutable()) {
            issueBuilder.copyOnWrite();
        }
        ((IssueReport) issueBuilder.instance).verified = false;
        if (!issueBuilder.instance.isMutable()) {
            issueBuilder.copyOnWrite();
        }
        ((IssueReport) issueBuilder.instance).happenedDate = date;
        if (!issueBuilder.instance.isMutable()) {
            issueBuilder.copyOnWrite();
        }
        ((IssueReport) issueBuilder.instance).osName = time;
    }

    /**
     * Builds the bug dialog intent for the issue, marks it as coming from the shortcut, and
     * launches it through the caller's PendingIntent or directly. NEW_TASK is needed because, when
     * called from the receiver, the context is not an activity. CLEAR_TOP clears any activities
     * above an existing instance of the dialog.
     */
    public static void startBugIntentDialogActivity(Context context, IssueReport issue,
            MetricsLogger logger, PendingIntent uiPendingIntent) {
        BugreportRequestedReceiver.logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                        "startBugIntentDialogActivity", 497, "BugreportRequestedReceiver.java")
                .log("Start the BugIntentDialogActivity.");
        Intent intent = BugReportIntents.createBugIntentDialogIntent(issue);
        intent.putExtra("EXTRA_FROM_BUGREPORT_SHORTCUT", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Send last usage timestamp event at requesting UI
        if (FeatureFlags.enableLastActivityResumedQuery()) {
            Bundle extras = new Bundle();
            BugreportRequestedReceiver.logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "startBugIntentDialogActivity", 503,
                            "BugreportRequestedReceiver.java")
                    .log("getLatestActivityResumedEvent for %s + ", "startBugIntentDialogActivity");
            // A new single-thread executor is made on each call. The helper shuts it down in its
            // finally block whether or not the wait succeeds.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future future =
                    executor.submit(new ServiceCallable(context, 3));
            getLatestActivityResumedEventFutureToUpdateBundle(future, extras, executor, logger,
                    "startBugIntentDialogActivity");
            intent.putExtra("EXTRA_KEY_USAGE_STATS", extras);
        }
        // The PendingIntent is sent with this intent as fill-in data. If it was canceled, the
        // failure is only logged and the dialog is not started by any other route.
        if (uiPendingIntent != null) {
            try {
                uiPendingIntent.send(context, 0, intent);
            } catch (PendingIntent.CanceledException e) {
                ErrorLogUtil.logWithCause((BugreportRequestedReceiver.logger.atSevere()),
                        "PendingIntent was canceled",
                        "com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                        "startBugIntentDialogActivity",
                        '\u0204', "BugreportRequestedReceiver.java", e);
            }
        } else {
            // The direct start uses the caller's context, which is why NEW_TASK is added above.
            context.startActivity(intent);
        }
    }

    /**
     * While the dumps-finished flag is false and less than the timeout has passed since startTime,
     * this posts a DeferredIntentTask to the main looper 100 ms later with the same arguments,
     * including the original startTime, so elapsed time keeps growing from the first call. For
     * example, startTime 1000 and now 1350 give timePassed 350. Once the flag is true or the
     * timeout has passed, it starts the dialog and clears the flag.
     */
    public static void waitForDumpsFinishedThenStart(Context context, IssueReport issue,
            long startTime, MetricsLogger logger, PendingIntent uiPendingIntent) {
        Handler handler = new Handler(Looper.getMainLooper());
        long timePassed = SystemClock.elapsedRealtime() - startTime;
        if (!isUiIntensiveDumpsFinished(context)
                && timePassed < AppVersionProvider.uiIntensiveDumpsTimeoutMillis()) {
            // Give handler a chance to wait UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED intent.
            handler.postDelayed(
                    new DeferredIntentTask(context, issue, startTime, logger, uiPendingIntent, 1),
                    100);
            return;
        }
        // Reached only when the dumps are still unfinished at or after the timeout. The timeout is
        // logged and the dialog is started anyway.
        if (!isUiIntensiveDumpsFinished(context)
                && timePassed >= AppVersionProvider.uiIntensiveDumpsTimeoutMillis()) {
            BugreportRequestedReceiver.logger.atSevere()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "waitForUiIntensiveBugreportDumpsFinishedIntentToStartActivity", 484,
                            "BugreportRequestedReceiver.java")
                    .log("Timeout occurred while waiting for UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED"
                            + " intent");
        }

        startBugIntentDialogActivity(context, issue, logger, uiPendingIntent);
        // Clearing the flag after launch keeps a true left over from this request from skipping
        // the wait on the next one.
        setUiIntensiveDumpsFinished(context, false);
    }

    /**
     * Asks the platform for an interactive-mode shell bug report. Every shortcut branch that does
     * not build a draft issue ends here.
     */
    private final void startBugreportInBackground() {
        bugreportGenerator.requestShellBugreport(new BugreportParams(BugreportParams.BUGREPORT_MODE_INTERACTIVE), false);
    }

    /**
     * Does nothing on devices without UI-intensive bug report support, so the flag is never
     * written there. commit writes synchronously before returning, and its boolean result is
     * ignored.
     */
    private static void setUiIntensiveDumpsFinished(Context context, boolean isFinished) {
        if (!isUiIntensiveBugreportSupported()) {
            return;
        }
        SharedPreferences sharedPreferences = PrefsUtil.getDefaultPrefs(context);
        sharedPreferences
                .edit()
                .putBoolean(
                        "KEY_INTENT_UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED", isFinished)
                .commit();
    }

    private static void showToastOtherBugreportGenerating(Context context) {
        logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                        "showToastOtherBugreportGenerating", 743, "BugreportRequestedReceiver.java")
                .log("Show toast that other bugreport is generating.");
        Toast.makeText(context, R.string.bbx_other_bugreport_is_generating,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Reads the flag written by setUiIntensiveDumpsFinished and defaults to false when it was
     * never written. It is always false where UI-intensive bug reports are unsupported.
     */
    private static boolean isUiIntensiveDumpsFinished(Context context) {
        if (!isUiIntensiveBugreportSupported()) {
            return false;
        }
        SharedPreferences sharedPreferences = PrefsUtil.getDefaultPrefs(context);
        boolean isFinished =
                sharedPreferences.getBoolean("KEY_INTENT_UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED", false);
        return isFinished;
    }

    /**
     * Checks if requesting shell bugreport by BBX is supported, if return false,
     * suggests to replace bugreport handler to System Default.
     *
     * @return true if requesting shell bugreport is supported
     */
    private final boolean suggestReplaceBugreportHandlerToSystemDefault(Context context) {
        // A true result from canRequestShellBugreport lets callers continue with no UI shown. Only
        // false shows the toast and the settings screen.
        boolean shouldReturnNow = bugreportGenerator.canRequestShellBugreport();
        if (!shouldReturnNow) {
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "suggestReplaceBugreportHandlerToSystemDefault", 728,
                            "BugreportRequestedReceiver.java")
                    .log("Suggest to replace bugreport handler to system default.");

            Toast.makeText(
                    context, R.string.bbx_change_bug_report_handler_to_system_default,
                    Toast.LENGTH_LONG)
                    .show();
            // CLEAR_TASK together with NEW_TASK opens the handler settings in a new, emptied task.
            // NEW_TASK is also required to start an activity from a receiver context.
            Intent intent = new Intent("android.settings.BUGREPORT_HANDLER_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return shouldReturnNow;
    }

    /**
     * When NotificationHelper reports the channel blocked, this launches NeedEnableChannelActivity
     * with channel id BUG_REPORT and returns true, and callers stop before starting any bug
     * report. Otherwise it returns false and the request goes on.
     */
    private static final boolean startEnableChannelActivityIfNeeded(Context context) {
        if (NotificationHelper.isChannelBlocked(
                context.getApplicationContext(),
                1)) {
            context.startActivity(
                    new Intent()
                            .setClassName(
                                    "com.google.android.apps.betterbug",
                                    "com.google.android.apps.betterbug.util.notification."
                                            + "NeedEnableChannelActivity")
                            .putExtra(
                                    "EXTRA_CHANNEL_ID", "BUG_REPORT")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
        return false;
    }

    /**
     * Waits up to 5000 ms, which is TimeUnit.SECONDS.toMillis(5), for the future and copies its
     * result into extras. A null future only shuts down the executor, if there is one. A non-null
     * Pair sets the RESULT_OK boolean, logs the OK event, and adds a PackageUsageEvent of package
     * name and timestamp when its first element is non-null. A null Pair, a failed execution, an
     * interrupt or a timeout adds no keys, and the last three log the failure event.
     */
    private static void getLatestActivityResumedEventFutureToUpdateBundle(
            Future future, Bundle extras, ExecutorService executor, MetricsLogger logger,
            String callSite) {
        if (future == null) {
            if (executor != null) {
                executor.shutdown();
            }
            return;
        }
        try {
            Pair usageStatInfo = (Pair) future.get(
                    TimeUnit.SECONDS.toMillis(5), TimeUnit.MILLISECONDS);
            BugreportRequestedReceiver.logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "getLatestActivityResumedEventFutureToUpdateBundle", 916,
                            "BugreportRequestedReceiver.java")
                    .log("getLatestActivityResumedEvent for %s - ", callSite);
            if (usageStatInfo != null) {
                if (usageStatInfo.first != null) {
                    extras.putParcelable("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD", new PackageUsageEvent(
                            ((UsageEvents.Event) usageStatInfo.first).getPackageName(),
                            ((UsageEvents.Event) usageStatInfo.first).getTimeStamp()));
                }
                extras.putBoolean("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD_RESULT_OK",
                        true);
                logger.logEvent(LogEventCode.BUGREPORT_REQUESTED_RECEIVER_QUERY_LAST_ACTIVITY_RESUMED_EVENT_OK);
            }
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            BugreportRequestedReceiver.logger.atSevere().withCause(e)
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "getLatestActivityResumedEventFutureToUpdateBundle", 930,
                            "BugreportRequestedReceiver.java")
                    .log("getLatestActivityResumedEvent for %s failed.", callSite);
            logger.logEvent(LogEventCode.BUGREPORT_REQUESTED_RECEIVER_QUERY_LAST_ACTIVITY_RESUMED_EVENT_FAILED);
        } finally {
            // shutdown stops new submissions but does not cancel a task still running after a
            // timeout.
            executor.shutdown();
        }
    }

    /**
     * Performs the same wait-and-fill as the helper it calls, using forwardIntent as the call site
     * in its log lines.
     */
    private static void forwardIntent(
            Future future, Bundle extras, ExecutorService executor, MetricsLogger logger) {
        getLatestActivityResumedEventFutureToUpdateBundle(future, extras, executor, logger,
                "forwardIntent");
    }

    // Updates Proto and starts Bugreport & Screenshot. Type: Draft.
    private static IssueReport startBugreportAndScreenshot(
            Context context, MetricsLogger logger, TestProgressManager testMonitor,
            BugReportFileUtil fileNamer, BugReportProgressManager bugreportStatus) {
        // Builds a draft issue from a fresh user input stamped with the current time and starts
        // the bug report, plus a screenshot unless the shortcut preference turns it off. It
        // records the resulting file names on the issue and hands the built proto to a foreground
        // service. It throws IllegalArgumentException when no bug report could be started, for
        // example while a test is running. onReceive does not catch it.
        BuganizerComponent component = BugreportComponentRegistry.androidDogfoodComponent;
        long currentMillis = Instant.now().toEpochMilli();
        ProtoMessage pendingIssue = UserInputUtil.createUserInput(currentMillis);
        // The result of dynamicMethod(5, null) is cast to a builder and then merged with
        // pendingIssue, so the builder starts with the fresh user input's fields.
        ProtoBuilder issueBuilder = (ProtoBuilder) pendingIssue
                .dynamicMethod(5, null);
        issueBuilder.mergeFrom(pendingIssue);

        // bodyText receives the name and stepsText the id of the fixed androidDogfoodComponent,
        // and status is set to DRAFT.
        if (!issueBuilder.instance.isMutable()) {
            issueBuilder.copyOnWrite();
        }
        ((IssueReport) issueBuilder.instance).bodyText = component.name;
        if (!issueBuilder.instance.isMutable()) {
            issueBuilder.copyOnWrite();
        }
        ((IssueReport) issueBuilder.instance).stepsText = component.id;
        if (!issueBuilder.instance.isMutable()) {
            issueBuilder.copyOnWrite();
        }
        ((IssueReport) issueBuilder.instance).status = IssueStatus.DRAFT.getNumber();
        SharedPreferences defaultPrefs = PrefsUtil.getDefaultPrefs(context);

        // The preference defaults to true, so the screenshot path runs unless the preference has
        // been explicitly set to false.
        if (defaultPrefs.getBoolean("KEY_TAKE_SCREENSHOT_FROM_BUGREPORT_SHORTCUT", true)) {
            logger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_START_BUGREPORT_AND_SCREENSHOT);
            // The user input's titleText serves as its id in the worker data and the service
            // intent.
            String userInputId = ((IssueReport) issueBuilder.instance).titleText;
            Optional<Pair<String, String>> result;
            // Both DUMP permission and an R-or-later device are needed. Otherwise result stays
            // empty and the throw below fires.
            if (PermissionUtil.hasAllPermissions(context, "android.permission.DUMP")
                    && BugReportIntents3.isAtLeastR()) {
                if (testMonitor.hasRunningTest()) {
                    Bugreports.logger.atSevere()
                            .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/Bugreports",
                                    "startBugreportAndScreenshot", 294, "Bugreports.java")
                            .log("Cannot start a bugreport as a test is running.");
                    result = Optional.empty();
                } else {
                    // Both file names come from the same timestamp string, so the bug report and
                    // screenshot can be matched. The two patterns differ only in prefix and
                    // extension.
                    String timestamp = Bugreports.createTimestampName();
                    String bugreportFileName = BugReportFileUtil.generateUniqueFileName(
                            context, "bugreport-%s-%s-%s.zip", timestamp);
                    String screenshotFileName = BugReportFileUtil.generateUniqueFileName(
                            context, "screenshot-%s-%s-%s.png", timestamp);
                    // With the worker flag on, dismissUserInput is called with the bug report
                    // name, and the start is queued as work carrying the action, the user input id
                    // and both names. With it off, the same names go into a foreground service
                    // intent.
                    if (FeatureFlags.isBugReportStarterWorkerEnabled()) {
                        bugreportStatus.dismissUserInput(bugreportFileName);
                        Bugreports.logger.atInfo()
                                .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/Bugreports",
                                        "startBugreportAndScreenshot", 304, "Bugreports.java")
                                .log("startBugreportAndScreenshot, bugreportName: %s, userInputId: %s",
                                        bugreportFileName, userInputId);
                        LinkedHashMap map = new LinkedHashMap();
                        DataBuilderUtils.putValue("KEY_BUG_REPORT_ACTION", "ACTION_TYPE_START_BUG_REPORT", map);
                        DataBuilderUtils.putValue("KEY_USER_INPUT_ID", userInputId, map);
                        DataBuilderUtils.putValue("KEY_BUG_REPORT_NAME", bugreportFileName, map);
                        DataBuilderUtils.putValue("KEY_SCREENSHOT_NAME", screenshotFileName, map);
                        BugReportStarterWorker.enqueueBugReportStarterWork(context, DataBuilderUtils.buildData(map));
                    } else {
                        context.startForegroundService(
                                ServiceApi2.startBugReportIntent(userInputId, bugreportFileName)
                                        .putExtra("KEY_SCREENSHOT_NAME", screenshotFileName));
                    }
                    result = Optional.of(Pair.create(bugreportFileName, screenshotFileName));
                }
            } else {
                Bugreports.logger.atWarning()
                        .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/Bugreports",
                                "startBugreportAndScreenshot", 289, "Bugreports.java")
                        .log("Cannot start a bugreport as it is a pre R device or does not have dump permission.");
                result = Optional.empty();
            }
            if (!result.isPresent()) {
                throw new IllegalArgumentException("Should get bugreport name and screenshot name");
            }
            // The bug report name is stored in timezoneName and the screenshot name in
            // pendingScreenshotReference. timezoneName is read back below as the bug report
            // reference.
            if (!issueBuilder.instance.isMutable()) {
                issueBuilder.copyOnWrite();
            }
            ((IssueReport) issueBuilder.instance).timezoneName = result.get().first;
            if (!issueBuilder.instance.isMutable()) {
                issueBuilder.copyOnWrite();
            }
            ((IssueReport) issueBuilder.instance).pendingScreenshotReference = result.get().second;
            BugreportRequestedReceiver.logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "startBugreportAndScreenshot", 608, "BugreportRequestedReceiver.java")
                    .log("set pending bugreport ref: %s, pending screenshot ref: %s",
                            result.get().first, result.get().second);
        } else {
            // Without screenshots, Bugreports.startBugreport is used. An empty result throws, just
            // as on the screenshot path.
            logger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_START_BUGREPORT);
            Optional<String> bugreportName = Bugreports.startBugreport(
                    context, ((IssueReport) issueBuilder.instance).titleText, testMonitor,
                    bugreportStatus);
            if (!bugreportName.isPresent()) {
                throw new IllegalArgumentException("Should get bugreport name");
            }
            if (!issueBuilder.instance.isMutable()) {
                issueBuilder.copyOnWrite();
            }
            ((IssueReport) issueBuilder.instance).timezoneName = bugreportName.get();
        }

        // Both branches set timezoneName before this read, but an empty name would still skip
        // auto-fill.
        String bugreportRef2 = ((IssueReport) issueBuilder.instance).timezoneName;
        if (!bugreportRef2.isEmpty()) {
            // Automatically fill the date & time according to bugreport time in name.
            autoFillDateAndTimeIfNeeded(fileNamer, issueBuilder, bugreportRef2);
        }
        // The issue sent to the service and the one returned are both built from the same final
        // builder state, after auto-fill.
        context.startForegroundService(
                BugReportIntents3.
                        createBugProtoIntent(((IssueReport) issueBuilder.build())));
        return ((IssueReport) issueBuilder.build());
    }

    /**
     * The two BUGREPORT_REQUESTED actions run the shortcut flow.
     * UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED sets the flag and may forward to another profile.
     * GET_BUGREPORT_HANDLER_RESPONSE only answers RESULT_OK. Any other action just populates the
     * fields and returns.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        logger.atInfo()
                .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                        "onReceive", 147, "BugreportRequestedReceiver.java")
                .log("Receives the intent: %s", intent.getAction());
        // The application context must implement HasComponent and return an AppComponent, or these
        // casts throw ClassCastException. The fields set here feed the helpers called later in
        // this method.
        AppComponent appComponent =
                (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        this.bugreportUtil = appComponent.getProfileFeatures();
        this.bugreportGenerator = appComponent.getBugreportManagerWrapper();
        this.bugreportStatus = appComponent.getBugReportProgressManager();
        this.testMonitor = appComponent.getTestProgressManager();
        appComponent.getBugreportComponentRegistry();
        appComponent.getFileCache();
        this.metricsLogger = appComponent.getMetricsLogger();
        this.fileNamer = appComponent.getBugReportFileUtil();
        if ("com.android.internal.intent.action.BUGREPORT_REQUESTED".equals(intent.getAction())
                || "com.google.android.apps.betterbug.intent.BUGREPORT_REQUESTED".equals(intent.getAction())) {
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "handleBugreportShortcut", 187, "BugreportRequestedReceiver.java")
                    .log("Handle bugreport shortcut.");
            // Checks whether a test is running; if so, shows a toast and returns now.
            if (this.testMonitor.hasRunningTest()) {
                logger.atInfo()
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                                "handleBugreportShortcut", 189,
                                "BugreportRequestedReceiver.java")
                        .log("Skip requiring bug report due to the test is running.");
                Toast.makeText(context, R.string.bbx_test_is_running, Toast.LENGTH_LONG).show();
                return;
            }
            // Before API 30 no draft issue or dialog is used. When the shell bug report is
            // available it starts in the background, and either way the method returns. When it is
            // not available, the helper has already opened the handler settings.
            if (!ProfileFeatures.isApi30OrHigher()) {
                if (this.suggestReplaceBugreportHandlerToSystemDefault(context)) {
                    this.startBugreportInBackground();
                }
                return;
            }

            // Suggest replace Bugcomposer handler with Betterbug handler prior to any action.
            if (!this.suggestReplaceBugreportHandlerToSystemDefault(context)) {
                return;
            }
            // Requests shell bugreport if it is a ABF / corp device.
            if (!AppVersionProvider.isBetaProgramConcluded()) {
                // While the beta program runs, internal-app devices, locked devices and car-mode
                // devices all fall back to the plain shell bug report. Only a device that is none
                // of these continues to the dialog flow below. After the program has concluded,
                // every request takes the shell path.
                if (AppVersionProvider.INSTANCE.get().getUseInternalApp()) {
                    logger.atInfo()
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                                    "handleBugreportShortcut", 213,
                                    "BugreportRequestedReceiver.java")
                            .log("ABF requests shell bugreport due to the device has corp account");
                    this.startBugreportInBackground();
                    return;
                }
                // On a locked device, a notification asking the user to unlock is posted with a
                // give-up action. That action is wired to a dismiss intent built for the same id,
                // 14000, that notify uses, and the shell bug report starts anyway.
                if (context.getSystemService(KeyguardManager.class)
                        .isDeviceLocked()) {
                    logger.atInfo()
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                                    "handleBugreportShortcut", 220,
                                    "BugreportRequestedReceiver.java")
                            .log("Device is locked");
                    NotificationManager notificationManager =
                            context.getSystemService(NotificationManager.class);

                    // Create dismiss intent.
                    Intent dismissIntent =
                            NotificationReceiver.createDismissIntent(
                                    context, /*notificationId=*/ 14000);

                    // Request code 0 with FLAG_IMMUTABLE, so the dismiss intent's content is fixed
                    // at creation.
                    PendingIntent deleteIntent =
                            PendingIntentFactory.create(
                                    context, /*requestCode=*/ 0, dismissIntent, PendingIntent.FLAG_IMMUTABLE);
                    String channelName =
                            this.bugreportStatus.getNotificationChannelId();
                    String contentText =
                            context.getString(
                                    R.string.bbx_notification_text_unlock_device,
                                    context.getString(R.string.download_custom_bugreport_activity));

                    NotificationBuilder builder =
                            NotificationHelper.createNotification(
                                    context,
                                    NotificationHelper.getChannelId(2),
                                    R.drawable.ic_stat_adt,
                                    contentText);
                    // subText carries the channel id string returned by the progress manager.
                    builder.subText = channelName;
                    builder.setLargeIcon(
                            BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    builder.setContentText(contentText);
                    CharSequence actionLabel = context.getString(R.string.download_give_up);

                    Bundle extras = new Bundle();
                    builder.addAction(
                            NotificationAction.createAction(
                                    /* icon= */ null,
                                    NotificationBuilder.createLabel(actionLabel),
                                    deleteIntent,
                                    extras));
                    builder.autoCancel = true;
                    Notification notification = builder.build();

                    notificationManager.notify(14000, notification);
                    this.startBugreportInBackground();
                    return;
                }
                // Car mode gets the same kind of notification, on the progress manager's channel
                // and under its own id, but without a give-up action. The shell bug report starts
                // afterwards.
                if (context.getSystemService(UiModeManager.class)
                        .getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
                    logger.atInfo()
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                                    "handleBugreportShortcut", 228,
                                    "BugreportRequestedReceiver.java")
                            .log("Device is in car mode");
                    NotificationManager notificationManager =
                            context.getSystemService(NotificationManager.class);

                    NotificationChannel notificationChannel =
                            this.bugreportStatus.getNotificationChannel();
                    String channelName =
                            this.bugreportStatus.getNotificationChannelId();
                    String contentText =
                            context.getString(
                                    R.string.bbx_notification_text_in_car_mode,
                                    context.getString(R.string.download_custom_bugreport_activity));

                    NotificationBuilder builder =
                            NotificationHelper.createNotification(
                                    context, notificationChannel.getId(), R.drawable.ic_stat_adt, contentText);
                    builder.subText = channelName;
                    builder.setLargeIcon(
                            BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    builder.setContentText(contentText);
                    builder.autoCancel = true;
                    Notification notification = builder.build();

                    notificationManager.notify(2131362077, notification);
                    this.startBugreportInBackground();
                    return;
                }
            } else {
                logger.atInfo()
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                                "handleBugreportShortcut", 207,
                                "BugreportRequestedReceiver.java")
                        .log("ABF requests shell bugreport due to beta program concluded");
                this.startBugreportInBackground();
                return;
            }

            // Overrides any pending dump before handling any new request.
            BugreportManagerWrapper.preDumpPending = false;

            // Sets it as false before starting the system bugreport, it value will be true only
            // after receiving UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED intent.
            setUiIntensiveDumpsFinished(context, false);

            // This PendingIntent is optional. When present, it launches the dialog and is also
            // passed back in the forward branch's result extras.
            PendingIntent uiPendingIntent = intent
                    .getParcelableExtra(
                            "com.google.android.desktop.feedback.extra.BUGREPORT_UI_PENDING_INTENT");
            // A true EXTRA_FORWARD_INTENT selects the branch that returns its data through result
            // extras instead of opening the dialog.
            boolean isForwardIntent = intent.getBooleanExtra("EXTRA_FORWARD_INTENT", false);
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "handleBugreportShortcut", 250, "BugreportRequestedReceiver.java")
                    .log("Is a forward Intent = %b", isForwardIntent);
            // Read once, then used by both branches and copied into the forward bundle.
            boolean isPendingBugreport = this.bugreportStatus.hasPendingBugreport();
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "handleBugreportShortcut", 252, "BugreportRequestedReceiver.java")
                    .log("Is any bugreport generating = %b", isPendingBugreport);

            if (isForwardIntent) {
                // Per device forwards the 2nd intent:
                // 1) If the bugreport is generating, shows toast and add a usage stats bundle;
                // 2) If the bugreport is not generating, starts system bugreport with a usage stats
                //    bundle and the generated feedback proto bundle.

                Bundle extras = new Bundle();
                // Both stay null when the usage query flag is off. The helper then skips the wait
                // and adds no usage keys.
                ExecutorService executor = null;
                Future future = null;
                // Send last usage timestamp event at requesting UI
                if (FeatureFlags.enableLastActivityResumedQuery()) {
                    logger.atInfo()
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                                    "handleBugreportShortcut", 261,
                                    "BugreportRequestedReceiver.java")
                            .log("getLatestActivityResumedEvent for %s + ", "forwardIntent");
                    executor = Executors.newSingleThreadExecutor();
                    future =
                            executor.submit(
                                    new ServiceCallable(
                                            context,
                                            4));
                }

                // Tells the receiving side whether a bug report is already generating, and gives
                // it this process's user id.
                extras.putBoolean("KEY_IS_BUG_REPORT_GENERATING", isPendingBugreport);
                extras.putInt("KEY_WORK_PROFILE_USER_ID", UserHandle.myUserId());

                if (uiPendingIntent != null) {
                    extras.putParcelable(
                            "com.google.android.desktop.feedback.extra.BUGREPORT_UI_PENDING_INTENT",
                            uiPendingIntent);
                }
                // Shows toast for per device that the bugreport is generating.
                if (isPendingBugreport) {
                    // No new report starts while one is generating. The toast is shown, but usage
                    // data is still collected and the bundle is still returned.
                    showToastOtherBugreportGenerating(context);
                    forwardIntent(future, extras, executor, metricsLogger);
                    // setResultExtras hands the bundle back as the broadcast's result data, which
                    // reaches the sender when the broadcast was ordered.
                    setResultExtras(extras);
                    return;
                }
                if (startEnableChannelActivityIfNeeded(context)) {
                    return;
                }
                // The serialized draft issue is returned under KEY_USER_INPUT alongside the usage
                // data.
                IssueReport issue = startBugreportAndScreenshot(context, metricsLogger, testMonitor,
                        fileNamer, bugreportStatus);
                extras.putByteArray("KEY_USER_INPUT", issue.toByteArray());
                forwardIntent(future, extras, executor, metricsLogger);
                setResultExtras(extras);
                return;
            }

            // Handles the first setup intent:
            // 1) Check if bugreport is generating; if so, shows toast and returns;
            // 2) Otherwise starts system bugreport.
            if (isPendingBugreport) {
                // Outside the forward branch, an existing report ends the request with just the
                // toast.
                showToastOtherBugreportGenerating(context);
                return;
            }

            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "handleBugreportShortcut", 312, "BugreportRequestedReceiver.java")
                    .log("This app is external: %b", true);

            this.bugreportUtil.hasNoTargetProfiles(context);
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "handleBugreportShortcut", 317, "BugreportRequestedReceiver.java")
                    .log("only one profile or app is running in work profile "
                            + "or this app is external.");
            // A blocked bug report channel stops the request before any bug report starts, here as
            // in the forward branch.
            if (startEnableChannelActivityIfNeeded(context)) {
                return;
            }

            IssueReport issue = startBugreportAndScreenshot(context, metricsLogger, testMonitor,
                    fileNamer, bugreportStatus);
            // On UI-intensive devices the dialog waits for the dumps-finished flag, with the
            // timeout measured from now. Otherwise a DelayedBugreportStart is posted after a fixed
            // 1000 ms.
            if (isUiIntensiveBugreportSupported()) {
                // Waits until UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED intent is received, then
                // calls startBugIntentDialogActivity().
                waitForDumpsFinishedThenStart(
                        context, issue, SystemClock.elapsedRealtime(), metricsLogger,
                        uiPendingIntent);
                return;
            }
            // Starts the bug intent dialog one second later.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedBugreportStart(this, context, issue, uiPendingIntent, 4),
                    1000);
        } else if ("com.android.internal.intent.action.UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED".equals(intent.getAction())) {
            // Ignored where UI-intensive bug reports are unsupported, since the flag setter would
            // store nothing there.
            if (!isUiIntensiveBugreportSupported()) {
                return;
            }
            logger.atInfo()
                    .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                            "handleUiIntensiveBugreportDumpsFinished", 440,
                            "BugreportRequestedReceiver.java")
                    .log("Handle the intent of KEY_INTENT_UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED.");
            // Setting the flag here is what lets waitForDumpsFinishedThenStart stop waiting and
            // open the dialog.
            setUiIntensiveDumpsFinished(context, true);
            List<UserHandle> userProfile = context.getSystemService(CrossProfileApps.class)
                    .getTargetUserProfiles();
            // Forwarding needs at least one target profile, no EXTRA_FORWARD_INTENT already on the
            // intent, and INTERACT_ACROSS_USERS. Only the first target profile receives the copy.
            // The copy is marked as forwarded so the receiving side does not forward it again, and
            // only receivers holding DUMP get it.
            boolean forwardIntent = intent.getBooleanExtra("EXTRA_FORWARD_INTENT", false);
            if (!userProfile.isEmpty() && !forwardIntent
                    && PermissionUtil.hasAllPermissions(
                    context, "android.permission.INTERACT_ACROSS_USERS")) {
                logger.atInfo()
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebug/BugreportRequestedReceiver",
                                "handleUiIntensiveBugreportDumpsFinished", 452,
                                "BugreportRequestedReceiver.java")
                        .log("Forward the intent to other profile BB");
                intent.putExtra("EXTRA_FORWARD_INTENT", true);
                context.sendBroadcastAsUser(intent, userProfile.get(0), "android.permission.DUMP");
            }
        } else if ("com.android.internal.intent.action.GET_BUGREPORT_HANDLER_RESPONSE".equals(intent.getAction())) {
            // Answers the handler query by setting RESULT_OK as the broadcast result code.
            setResultCode(Activity.RESULT_OK);
        }
    }
}
