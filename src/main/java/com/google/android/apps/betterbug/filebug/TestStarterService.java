/*
 * Runs a network test inside a foreground service driven by start intents. The start action stores
 * the test reference and user input id in the shared TestProgressManager and goes foreground with
 * a progress notification that has a stop action. If tcpdump is off, it enables it and polls each
 * second until it is on, then starts the network test. A timeout runnable on the main handler
 * stops the service if the work runs too long. Cancelling, or being destroyed mid-test, disables
 * tcpdump if needed, clears the in-process user input and passes its id to startTestAsync.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.UserHandle;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.ExecutorService;

import unnamed.TaskRunnable;
import unnamed.PrefsUtil;
import unnamed.ServiceApi2;
import unnamed.AppComponent;
import unnamed.TaskCallback;
import unnamed.DatabaseHelper;
import unnamed.SwitchedRunnable;
import unnamed.SwitchRunnable;
import unnamed.ServiceResultHandler;
import unnamed.IssueStatus;
import unnamed.IssueReport;
import unnamed.BugReportProgressManager;
import unnamed.BugReportFileUtil;
import unnamed.NetworkTestTask;
import unnamed.TestManager;
import unnamed.TestProgressManager;
import unnamed.TestHandlingHelper;
import unnamed.LogEventCode;
import unnamed.NotificationHelper;
import unnamed.HeartBeatStore;
import unnamed.ResultFutureImpl;
import unnamed.MetricsLogger;
import unnamed.WaitForReportTask;
import unnamed.PendingIntentFactory;
import unnamed.Logger;
import unnamed.LogBuilder;
import unnamed.FluentLogger;
import unnamed.MessageBuilder;
import unnamed.AppVersionProvider;
import unnamed.ActionDispatcher;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;

public class TestStarterService extends Service {
    public static final FluentLogger LOGGER = FluentLogger.forName("com/google/android/apps/betterbug/filebug/TestStarterService");
    /**
     * The handler runs on the main looper, so the service timeout and every one-second poll run on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public BugReportProgressManager bugReportRepository;
    public DatabaseHelper notificationHelper;
    public BugReportFileUtil networkTestConfig;
    public ActionDispatcher memberInjector;
    public TestProgressManager testProgressManager;
    public MetricsLogger eventLogger;
    ExecutorService executor;
    public TestManager testManager;
    public TestHandlingHelper featureFlags;
    /**
     * Posted by the start action with the computed timeout and removed in
     * stopForegroundAndRemoveCallback. It therefore fires only if the service is still running
     * when that time has passed.
     */
    private final Runnable timeoutRunnable = new SwitchRunnable(this, 7);
    /**
     * Wall-clock time of the latest start action, shown as the notification's time. It stays 0
     * until a start action arrives.
     */
    private long startTimeMillis = 0L;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is refused outright; the service is driven only through start intents.
        throw new IllegalArgumentException("Not to be bound.");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Pulls every dependency from the application's component. Each getClass() call
        // dereferences a result, so a null dependency fails during onCreate rather than later.
        AppComponent appComponent = (AppComponent) ((HasComponent) getApplication()).getComponent();
        appComponent.getClass();
        ExecutorService executorService = appComponent.getExecutorService();
        executorService.getClass();
        this.executor = executorService;
        TestProgressManager connectivity = appComponent.getTestProgressManager();
        connectivity.getClass();
        this.testProgressManager = connectivity;
        TestManager testManager = appComponent.getTestManager();
        testManager.getClass();
        this.testManager = testManager;
        BugReportProgressManager configStore = appComponent.getBugReportProgressManager();
        configStore.getClass();
        this.bugReportRepository = configStore;
        MetricsLogger metricsLogger = appComponent.getMetricsLogger();
        metricsLogger.getClass();
        this.eventLogger = metricsLogger;
        ActionDispatcher actionDispatcher = appComponent.getChangeNotifier();
        actionDispatcher.getClass();
        this.memberInjector = actionDispatcher;
        // Built new from the component's test progress manager, database helper and change
        // notifier, instead of being fetched ready-made.
        this.featureFlags = new TestHandlingHelper(appComponent.getTestProgressManager(), appComponent.getDatabaseHelper(), appComponent.getChangeNotifier());
        DatabaseHelper bugDatabase = appComponent.getDatabaseHelper();
        bugDatabase.getClass();
        this.notificationHelper = bugDatabase;
        this.networkTestConfig = appComponent.getBugReportFileUtil();
        // The results of these two calls are not stored.
        appComponent.getFeatureFlags();
        appComponent.getFileCache().getClass();
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "onCreate", 94, "TestStarterService.java")).log("onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nothing is cleaned up unless a test is still marked running when the service is
        // destroyed.
        if (!testProgressManager.hasRunningTest()) {
            return;
        }
        ((LogBuilder) ((LogBuilder) LOGGER.atWarning()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", 
                "onDestroy", 103, "TestStarterService.java"))
                .logFormattedWithArgs("service stopped but test still running, pending test ref: %s, pending user input id : %s", testProgressManager.getRunningTestId(), testProgressManager.getUserInputId());
        // The cleanup matches the cancel action. Tcpdump is disabled if needed, and the user input
        // id, read before clearUserInputInProcess, goes to startTestAsync. The running test id
        // goes to the result handler, and the interruption is logged.
        testManager.disableTcpdumpIfNeeded();
        String userInputId = testProgressManager.getUserInputId();
        testProgressManager.clearUserInputInProcess();
        String runningTestId = testProgressManager.getRunningTestId();
        startTestAsync(userInputId).addCallback(new ServiceResultHandler((Object) this, (Object) runningTestId, 3));
        eventLogger.log(LogEventCode.TEST_SERVICE_INTERRUPTED);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "onStartCommand", 123, "TestStarterService.java")).logFormatted("on start command: %s", action);
        // Switches on the hash, then confirms with equals, so a colliding hash cannot pick the
        // wrong branch. Unknown actions fall through to the default Service handling.
        switch (action.hashCode()) {
            case 248572896:
                if (action.equals("com.google.android.apps.betterbug.filebug.TestStarterService.ACTION_CANCEL_NETWORK_TEST")) {
                    ((LogBuilder) ((LogBuilder) LOGGER.atWarning()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "onCancel", 254, "TestStarterService.java")).log("Cancel network test");
                    eventLogger.log(LogEventCode.TEST_CANCEL);
                    // Both ids are read before clearUserInputInProcess runs, so the cleanup below
                    // still has them.
                    String userInputId = testProgressManager.getUserInputId();
                    String runningTestId = testProgressManager.getRunningTestId();
                    ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "onCancel", 259, "TestStarterService.java")).logFormatted("testReference is %s", runningTestId);
                    testProgressManager.clearUserInputInProcess();
                    testManager.disableTcpdumpIfNeeded();
                    startTestAsync(userInputId).addCallback(new ServiceResultHandler((Object) this, (Object) runningTestId, 0));
                    // Removes the notification and the timeout runnable, then stops the service.
                    stopForegroundAndRemoveCallback(true);
                    // Set after stopping because stopForegroundAndRemoveCallback does not remove a
                    // pending tcpdump poll. That poll sees this flag on its next run, stops and
                    // logs the cancelled event.
                    testProgressManager.setIsCancelling(true);
                    return 3;
                }
                break;
            case 886241256:
                if (action.equals("com.google.android.apps.betterbug.filebug.TestStarterService.ACTION_START_NETWORK_TEST")) {
                    long currentTimeMillis = System.currentTimeMillis();
                    this.startTimeMillis = currentTimeMillis;
                    // Base service timeout, extended below when tcpdump must first be enabled.
                    // Example: a 60000 ms test timeout plus a 10000 ms tcpdump wait gives a 70000
                    // ms service timeout.
                    long timeoutMillis = AppVersionProvider.INSTANCE.get().getNetworkTestTimeoutMillis();
                    String stringExtra = intent.getStringExtra("KEY_USER_INPUT_ID");
                    String testReference = ServiceApi2.getTestReference(intent);
                    TestProgressManager testProgressManagerHelper = testProgressManager;
                    ((LogBuilder) ((LogBuilder) TestProgressManager.logger.atInfo()).withSource("com/google/android/apps/betterbug/util/TestProgressManager", "setPendingTestReferenceWithUserInputId", 37, "TestProgressManager.java")).logFormattedWithArgs("set pending test reference with (testReference: %s, userInputId: %s)", testReference, stringExtra);
                    // Records the test reference and user input id in the shared
                    // TestProgressManager; the cancel action and onDestroy read them back from
                    // there.
                    testProgressManagerHelper.runningTestId.set(testReference);
                    testProgressManagerHelper.userInputId.set(stringExtra);
                    // Clears a cancelling flag left by an earlier cancel, so the new tcpdump poll
                    // is not stopped on its first run.
                    testProgressManager.setIsCancelling(false);
                    // Goes foreground before any test work starts. Later notify calls reuse the
                    // same notification id, so they replace this notification instead of adding
                    // another.
                    startForeground(2131363129, createForegroundNotification());
                    if (testManager.isTcpdumpEnabled()) {
                        startNetworkTest(intent);
                    } else {
                        timeoutMillis += AppVersionProvider.INSTANCE.get().getWaitForSetTcpdumpSystemPropertyTimeoutMillis();
                        TestManager testManagerHelper = testManager;
                        // Checks tcpdump again before enabling it. Enabling sends a configuration
                        // broadcast to all users and sets a preference recording that tcpdump must
                        // be turned off after the bug report ends.
                        if (!testManagerHelper.isTcpdumpEnabled()) {
                            Logger testManagerLogger = TestManager.logger;
                            ((LogBuilder) ((LogBuilder) testManagerLogger.atInfo()).withSource("com/google/android/apps/betterbug/util/TestManager", "enableTcpdumpIfNeeded", 100, "TestManager.java")).log("enableTcpdump+");
                            Intent intent2 = new Intent();
                            intent2.setAction("com.android.pixellogger.service.logging.LoggingService.ACTION_CONFIGURE_ALWAYS_ON_LOGGING");
                            intent2.setComponent(new ComponentName("com.android.pixellogger", "com.android.pixellogger.receiver.AlwaysOnLoggingReceiver"));
                            intent2.putExtra("intent_key_tcpdump_enable", "true");
                            intent2.putExtra("intent_key_config", "Lassen default + TCP");
                            ((LogBuilder) ((LogBuilder) testManagerLogger.atInfo()).withSource("com/google/android/apps/betterbug/util/TestManager", "enableTcpdumpIfNeeded", 107, "TestManager.java")).log("enableTcpdump sendBroadcastAsUser UserHandle.ALL");
                            Context context = testManagerHelper.context;
                            context.sendBroadcastAsUser(intent2, UserHandle.ALL);
                            PrefsUtil.getPrefs(context).edit().putBoolean("KEY_NEED_TO_DISABLE_TCPDUMP_AFTER_BUGREPORT_END", true).apply();
                            ((LogBuilder) ((LogBuilder) testManagerLogger.atInfo()).withSource("com/google/android/apps/betterbug/util/TestManager", "enableTcpdumpIfNeeded", 114, "TestManager.java")).log("enableTcpdump-");
                        }
                        // Polling gets the current time as its start, so the tcpdump wait is
                        // measured from this point.
                        waitForTcpdumpEnabledToStartNetworkTest(intent, System.currentTimeMillis());
                    }
                    ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "onStartCommand", 140, "TestStarterService.java")).logWithValue("Set service timeout to %d", timeoutMillis);
                    // The timeout counts from here and covers both the tcpdump wait and the test
                    // itself.
                    handler.postDelayed(timeoutRunnable, timeoutMillis);
                    return 3;
                }
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onTimeout(int startId) {
        ((LogBuilder) ((LogBuilder) LOGGER.atWarning()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "onTimeout", 153, "TestStarterService.java")).log("TestStarterService timeout");
        eventLogger.log(LogEventCode.TEST_SERVICE_TIMEOUT);
        // On a timeout the service stops and removes its notification, just as a cancel does.
        stopForegroundAndRemoveCallback(true);
    }

    private final Notification createForegroundNotification() {
        // The stop action in the notification wraps the intent from
        // ServiceApi2.cancelNetworkTestIntent.
        PendingIntent notificationIntent = PendingIntentFactory.create(
                this, 0, ServiceApi2.cancelNetworkTestIntent(), 201326592);
        NotificationChannel channel = testProgressManager.getNotificationChannel();
        String channelId = testProgressManager.getChannelId();
        NotificationBuilder notification =
                NotificationHelper.createNotification(
                        getApplicationContext(),
                        channel.getId(),
                        2131231189,
                        getString(2131953462));
        notification.channelId = channelId;
        notification.setLargeIcon(
                BitmapFactory.decodeResource(getResources(), 2131755008));
        notification.setContentText(getString(2131953463));
        notification.setProgress(0, 0, true);
        notification.setSilent();
        notification.setOnlyAlertOnce(true);
        String stopTestText = getString(2131952109);
        IconCompat stopTestIcon = IconCompat.createWithResource(null, "", 2131231179);
        Bundle notificationExtras = new Bundle();
        NotificationAction action =
                NotificationAction.create(
                        stopTestIcon,
                        NotificationBuilder.wrapTitle(stopTestText),
                        notificationIntent,
                        notificationExtras);
        notification.addAction(action);
        notification.color = getColor(2131099694);
        notification.ongoing = true;
        // Shows when the current test started; this is 0 if no start action has run.
        notification.setWhen(startTimeMillis);
        return notification.build();
    }

    /**
     * Runs a TaskRunnable carrying the user input id on the service's executor. It returns the
     * future behind the HeartBeatStore, so callers can attach a result handler that gets the
     * outcome.
     */
    public final ResultFutureImpl startTestAsync(final String userInputId) {
        HeartBeatStore future = new HeartBeatStore((byte[]) null);
        executor.execute(new TaskRunnable((Object) this, (Object) future, (Object) userInputId, 20, (short[]) null));
        return (ResultFutureImpl) future.delegate;
    }

    /**
     * Posts the message under the same id as the foreground notification, so it replaces the
     * progress notification. Callers stop foreground while keeping the notification, so this
     * warning stays on screen as an ongoing notification without a running progress indicator.
     */
    final void promptWarningNotification(int errorMessageId) {
        String message = getString(errorMessageId);
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "promptsWarningNotification", 407, "TestStarterService.java")).logFormatted("Prompt the warning notification: %s", message);
        NotificationManager manager = getSystemService(NotificationManager.class);
        NotificationChannel channel = testProgressManager.getNotificationChannel();
        String channelId = testProgressManager.getChannelId();
        NotificationBuilder notification =
                NotificationHelper.createNotification(getApplicationContext(), channel.getId(), 2131231189, message);
        notification.channelId = channelId;
        notification.setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131755008));
        notification.setProgress(0, 0, false);
        notification.setContentText(getString(2131953461));
        notification.ongoing = true;
        manager.notify(2131363129, notification.build());
    }

    /**
     * Runs NetworkTestTask on the TestManager's own executor rather than this service's executor.
     * Completion goes to a TaskCallback keyed by the test reference read from the intent.
     */
    private final void startNetworkTest(Intent intent) {
        String runningTestId = ServiceApi2.getTestReference(intent);
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "startNetworkTest", 204, "TestStarterService.java")).logFormatted("start network test: %s", runningTestId);
        final TestManager testManager = this.testManager;
        HeartBeatStore future = new HeartBeatStore((byte[]) null);
        testManager.executor.execute(new NetworkTestTask(testManager, future));
        Object delegateFuture = future.delegate;
        TaskCallback callback = new TaskCallback(this, runningTestId, 5);
        ((ResultFutureImpl) delegateFuture).addCallback(callback);
    }

    /**
     * Polls once per second until one of three outcomes: cancellation, tcpdump enabled (the test
     * starts) or the wait limit passing (a warning is shown). Each retry is passed the original
     * startTimeMs, so elapsed time keeps growing across polls. With a 10000 ms limit, about ten
     * retries run before the timeout branch.
     */
    public final void waitForTcpdumpEnabledToStartNetworkTest(Intent intent, long startTimeMs) {
        long elapsedTimeMs = System.currentTimeMillis() - startTimeMs;
        if (testProgressManager.isCancelling()) {
            ((LogBuilder) ((LogBuilder) LOGGER.atWarning()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "waitForTcpdumpEnabledToStartNetworkTest", 171, "TestStarterService.java")).log("Stop waiting due to the service has been cancelled");
            eventLogger.log(LogEventCode.TEST_SERVICE_TCPDUMP_PROPERTY_SETTING_CANCELLED);
        } else if (testManager.isTcpdumpEnabled()) {
            startNetworkTest(intent);
        } else {
            if (elapsedTimeMs < AppVersionProvider.INSTANCE.get().getWaitForSetTcpdumpSystemPropertyTimeoutMillis()) {
                // Each poll rebuilds and reposts the foreground notification under the same id
                // before scheduling the next check.
                NotificationManager manager = getSystemService(NotificationManager.class);
                Notification notification = createForegroundNotification();
                manager.notify(2131363129, notification);
                handler.postDelayed(new SwitchedRunnable(this, intent, startTimeMs, 2), 1000L);
                return;
            }
            ((LogBuilder) ((LogBuilder) LOGGER.atWarning()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", 
                    "waitForTcpdumpEnabledToStartNetworkTest", 188, "TestStarterService.java")).log("Timeout occurred while waiting for setting tcpdump system property");
            // Keeps the progress notification so promptWarningNotification can replace it with the
            // warning text.
            stopForegroundAndRemoveCallback(false);
            promptWarningNotification(2131953458);
            eventLogger.log(LogEventCode.TEST_SERVICE_TCPDUMP_PROPERTY_SETTING_TIMED_OUT);
        }
    }

    /**
     * Removing the timeout runnable before stopSelf keeps it from firing against a stopped
     * service. Other runnables posted to the handler, such as polls, are not removed here.
     */
    public final void stopForegroundAndRemoveCallback(boolean removeNotification) {
        ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "stopForegroundAndRemoveCallback", 460, "TestStarterService.java")).logFormatted("service stopped, remove notification: %s", removeNotification);
        stopForeground(removeNotification);
        handler.removeCallbacks(timeoutRunnable);
        stopSelf();
    }

    /**
     * Polls once per second until the repository marks the report's title text as pending user
     * input, or until the bug report timeout passes. On timeout it disables tcpdump and swaps the
     * progress notification for a warning. Once the report is pending, it rebuilds the report with
     * BUGREPORT_PENDING status and broadcasts it for update or insert. Pending status wins even
     * after the timeout, because only the first two branches require it not pending.
     */
    public final void waitForBugReportGeneratingToNotifyBugreportPending(Context context, IssueReport issueReport, long startTimeMs) {
        long elapsedTimeMs = System.currentTimeMillis() - startTimeMs;
        IssueReport report;
        if (!bugReportRepository.isPendingUserInput(issueReport.titleText) && elapsedTimeMs < AppVersionProvider.INSTANCE.get().getBugreportServiceTimeoutMillis()) {
            handler.postDelayed(new WaitForReportTask(this, context, issueReport, startTimeMs, 1), 1000L);
        } else if (!bugReportRepository.isPendingUserInput(issueReport.titleText) && elapsedTimeMs >= AppVersionProvider.INSTANCE.get().getBugreportServiceTimeoutMillis()) {
            ((LogBuilder) ((LogBuilder) LOGGER.atWarning()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", "waitForBugReportGeneratingToNotifyBugreportPending", 380, "TestStarterService.java")).log("Timeout occurred while waiting for setting pending bugreport reference");
            testManager.disableTcpdumpIfNeeded();
            stopForegroundAndRemoveCallback(false);
            promptWarningNotification(2131953457);
            eventLogger.log(LogEventCode.TEST_SERVICE_BUGREPORT_GENERATING_TIMED_OUT);
        } else {
            // Copy the report into a builder and mark it as bugreport pending.
            Object builder = issueReport.dynamicMethod(5, null);
            ((MessageBuilder) builder).mergeFrom(issueReport);
            IssueStatus status = IssueStatus.BUGREPORT_PENDING;
            // copyOnWrite makes the builder's message mutable before its status field is
            // overwritten.
            if (!((MessageBuilder) builder).message.isMutable()) {
                ((MessageBuilder) builder).copyOnWrite();
            }
            ((IssueReport) ((MessageBuilder) builder).message).status = status.getNumber();
            report = (IssueReport) ((MessageBuilder) builder).build();
            String userInputId = report.titleText;
            IssueStatus logStatus = IssueStatus.forNumber(report.status);
            // forNumber gives null for a number it does not know, and UNRECOGNIZED is logged in
            // that case.
            if (logStatus == null) {
                logStatus = IssueStatus.UNRECOGNIZED;
            }
            ((LogBuilder) ((LogBuilder) LOGGER.atInfo()).withSource("com/google/android/apps/betterbug/filebug/TestStarterService", 
                    "waitForBugReportGeneratingToNotifyBugreportPending", 393, "TestStarterService.java"))
                    .logFormattedWithArgs("waitForBugReportGeneratingToNotifyBugreportPending, call BugHandlingBroadcastReceiver to update user input, userInputId = %s, userInputStatus = %s", 
                            userInputId, logStatus);
            getApplicationContext().sendBroadcast(BugHandlingBroadcastReceiver.createUpdateOrInsertIntent(getApplicationContext(), report));
            // The report has been handed off, so the service stops and removes its notification.
            stopForegroundAndRemoveCallback(true);
        }
    }
}
