/*
 * Takes bug-filing requests that other apps send as intents and carries each one through to a
 * saved and sent issue report. onStartCommand picks the work by intent action. A deeplink request
 * runs through processDeeplinkIntent, which checks sign-in, log-collector and cross-device rules
 * and may stop at a privacy notice or reminder notification. It then goes to
 * loadComponentsAndUploadBug and uploadBug, which build the IssueReport, may start a bugreport,
 * save the report, and then send it, wait for the bugreport or copy attachments first. Slow steps
 * run on the shared executor and hand their results to callback objects built with this service.
 * The ongoing foreground notification uses id 5000 and warnings use id 8000, so each new
 * notification replaces the last one of its kind.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import unnamed.CrossDeviceIssueFlags;
import unnamed.ErrorLogUtil;
import unnamed.FeatureFlags;
import unnamed.TaskRunnable;
import unnamed.PrefsUtil;
import unnamed.DeeplinkIntents;
import unnamed.BugReportIntents;
import unnamed.BugReportIntents2;
import unnamed.BugReportIntents3;
import unnamed.BugreportComponentRegistry;
import unnamed.BetterBugHelper;
import unnamed.AccountHelper;
import unnamed.SignInManager;
import unnamed.FilebugConsumer;
import unnamed.AppComponent;
import unnamed.BuganizerComponent;
import unnamed.TestProgressManager;
import unnamed.Bugreports;
import unnamed.TaskCallback;
import unnamed.FailureDispatcher;
import unnamed.FactorySupplier;
import unnamed.DatabaseHelper;
import unnamed.ProfileFeatures;
import unnamed.SwitchedPredicate;
import unnamed.AttachmentUploadCallback;
import unnamed.TaskResultConverter;
import unnamed.IntentForwardCallback;
import unnamed.DeeplinkTask;
import unnamed.SuccessLogCallback;
import unnamed.DeferredIntentTask;
import unnamed.PrivacyNoticeDialogFragment;
import unnamed.ServiceApi2;
import unnamed.ServiceResultHandler;
import unnamed.UserInputUtil;
import unnamed.Attachment;
import unnamed.SimpleStringMessage;
import unnamed.PendingAttachmentType;
import unnamed.IssueStatus;
import unnamed.IssueReport;
import unnamed.UploadResultCallback;
import unnamed.BugReportProgressManager;
import unnamed.CrossDeviceIssueUtil;
import unnamed.BugReportFileUtil;
import unnamed.PowerUtils;
import unnamed.BugTracker;
import unnamed.AppVersionProvider;
import unnamed.FileBugUtil;
import unnamed.RedirectAction;
import unnamed.LogEventCode;
import unnamed.NotificationHelper;
import unnamed.HeartBeatStore;
import unnamed.ResultSource;
import unnamed.MetricsLogger;
import unnamed.StringUtil;
import unnamed.PendingIntentFactory;
import unnamed.ClassLogger;
import unnamed.MessageBuilder;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.ProtoList;
import unnamed.AccountInfo;
import unnamed.Clock2;
import unnamed.ActionDispatcher;
import unnamed.FetchTask;

/**
 * A started service that is never bound; its fields stay null until onCreate fills them, so every
 * handler here relies on onCreate having run first, which the platform ensures before
 * onStartCommand.
 */
public class DeeplinkHandlerService extends Service {
    /**
     * Each log call names a source method and file, and these can differ from the Java method
     * doing the logging; showDeeplinkNotification, for example, logs under
     * startForegroundWithDeeplinkNotification.
     */
    public static final ClassLogger LOGGER = ClassLogger.forClassName("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService");
    /**
     * Consulted only in uploadBug: a null findCorpAccount result, unless the profile matches
     * crossProfileRequired, rejects the request.
     */
    AccountHelper accountHelper;
    /**
     * Runs every background step started here: file copies, log fetches, component loading and
     * cleanup tasks. The work may finish after this method has returned.
     */
    public ExecutorService executor;
    /**
     * Turns a bugreport file name into the attachment URI and checks write permission and deletion
     * for deleteUri.
     */
    public BugReportFileUtil fileManager;
    FileBugUtil fileBugUtil;
    /**
     * Receives the finished report from saveUserInput when FileBugUtil reports the app is in the
     * background.
     */
    public DatabaseHelper uploadScheduler;
    /**
     * Matched against predicate groups in the privacy-notice and account checks, and passed along
     * to every intentClassifier call that takes it.
     */
    public ProfileFeatures preferences;
    /**
     * Read only by sendNormalBug to choose between the cellular and Wi-Fi reminder after a
     * metered-network send.
     */
    BugTracker networkInfo;
    /**
     * A running test blocks a request that needs a bugreport, and the same object is passed to
     * Bugreports.startBugreport.
     */
    TestProgressManager testRunner;
    SignInManager authManager;
    /**
     * Checked once per upload; above-critical status only suppresses starting a bugreport and does
     * not stop the upload.
     */
    PowerUtils thermalMonitor;
    /**
     * Answers whether any bugreport is pending, and whether the one keyed by a report's
     * timezoneName is pending; the wait loop and sendNormalBug depend on the second answer.
     */
    BugReportProgressManager bugReportManager;
    /**
     * Classifies the intent by cross-device source (companion app, feedback preprocessor, wear
     * device app). Every failure path calls its notifyCompanionAppToCancelIfNeeded before
     * stopping, so the companion side learns the request ended.
     */
    public CrossDeviceIssueUtil intentClassifier;
    /**
     * Each outcome logs one LogEventCode, so the failure and send paths can be told apart in
     * metrics.
     */
    public MetricsLogger clearcutLogger;
    /**
     * Used only by the privacy-notice cancel action to dispatch a finish event.
     */
    public ActionDispatcher eventBus;

    @Override
    public final void onCreate() {
        // super.onCreate runs before any collaborator is fetched; the theme is set before
        // notifications and strings are built from this context.
        super.onCreate();
        setTheme(R.style.SettingsActivityTheme);
        // The casts assume the Application implements HasComponent and returns an AppComponent;
        // any other setup throws ClassCastException while the service is being created, before any
        // intent is handled.
        AppComponent appComponent = (AppComponent) ((HasComponent) getApplication()).getComponent();
        // requireNonNull makes a missing binding fail here at creation instead of later inside a
        // callback; fileManager, fileBugUtil, accountHelper, networkInfo and intentClassifier are
        // stored without this check.
        this.clearcutLogger = Objects.requireNonNull(appComponent.getMetricsLogger());
        this.executor = Objects.requireNonNull(appComponent.getExecutorService());
        this.fileManager = appComponent.getBugReportFileUtil();
        this.fileBugUtil = appComponent.getFileBugUtil();
        appComponent.getBugreportComponentRegistry();
        this.uploadScheduler = Objects.requireNonNull(appComponent.getDatabaseHelper());
        this.preferences = Objects.requireNonNull(appComponent.getProfileFeatures());
        this.accountHelper = appComponent.provide();
        this.networkInfo = appComponent.getBugTracker();
        this.eventBus = Objects.requireNonNull(appComponent.getChangeNotifier());
        this.authManager = Objects.requireNonNull(appComponent.getSignInManager());
        this.bugReportManager = Objects.requireNonNull(appComponent.getBugReportProgressManager());
        this.testRunner = Objects.requireNonNull(appComponent.getTestProgressManager());
        this.intentClassifier = appComponent.getCrossDeviceIssueUtil();
        this.thermalMonitor = Objects.requireNonNull(appComponent.getPowerUtils());
        Objects.requireNonNull(appComponent.getAppInfoUtil());
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        // The platform passes a null intent when it recreates a sticky service after its process
        // died. There is nothing to act on, so this returns 2 instead of the 1 that the handled
        // actions return.
        if (intent == null) {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "onStartCommand", 157, "DeeplinkHandlerService.java").log("No intent.");
            return 2;
        }
        // Channels are created before any notification is posted, because posting to a channel
        // that does not exist fails on Android 8 and later.
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        NotificationHelper.createNotificationChannels(getApplicationContext());
        // Clears the warning left by an earlier request, since showWarningNotification always
        // posts under id 8000.
        notificationManager.cancel(8000);
        String action = intent.getAction();
        LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "onStartCommand", 165, "DeeplinkHandlerService.java").logWithArg("on start command: %s", action);
        // A switch on a String calls hashCode on it, so an intent without an action throws
        // NullPointerException here. Any action not listed falls to the default branch.
        switch (action) {
            case "com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_DEEPLINK":
                // The foreground notification comes before the account check, which may wait on
                // pickDefaultAccount. A service started with startForegroundService has to call
                // startForeground promptly.
                showDeeplinkNotification(intent);
                // When already signed in, the request goes straight on. Otherwise the
                // default-account pick runs asynchronously and the TaskCallback built with this,
                // the intent and tag 3 receives the outcome. processDeeplinkIntent checks sign-in
                // again itself, so a pick that leaves no account ends there with the account
                // warning.
                if (this.authManager.isSignedIn()) {
                    processDeeplinkIntent(intent);
                    return 1;
                }
                this.authManager.pickDefaultAccount().addCallback(new TaskCallback(this, intent, 3, null));
                return 1;
            // A user cancel from the deeplink notification: the companion app is told when the
            // intent belongs to it, then the foreground notification is removed and the service
            // stops with no warning.
            case "com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_CANCEL":
                this.intentClassifier.notifyCompanionAppToCancelIfNeeded(this, this.preferences, intent);
                stopForeground(true);
                stopSelf();
                return 1;
            case "com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_COPY_DATA_IN_PERSONAL_APP": {
                // The copying notification shares the channel and group of the other notifications
                // and uses the same foreground id 5000. Any earlier foreground notification of
                // this service is replaced, not stacked.
                Notification.Builder localOnly = new Notification.Builder(this, NotificationHelper.getChannelId(14)).setGroup(NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(14))).setSmallIcon(2131231136).setContentTitle(getString(R.string.gf_copying_attachment_notification)).setVisibility(-1).setOngoing(true).setLocalOnly(true);
                localOnly.setDeleteIntent(createDeleteIntent(intent));
                if (ErrorLogUtil.isAtLeastS()) {
                    localOnly.setForegroundServiceBehavior(1);
                }
                NotificationHelper.createNotificationChannels(getApplicationContext());
                startForeground(5000, localOnly.build());
                // The log names the pending job as the scheduled deeplink file cleanup; it is
                // cancelled before copying starts so that job cannot run during this copy.
                JobScheduler jobScheduler = getSystemService(JobScheduler.class);
                if (jobScheduler.getPendingJob(54) != null) {
                    LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "startForegroundWithCopyingFiles", 1281, "DeeplinkHandlerService.java").log("Cancel scheduled deeplink files cleanup job");
                    jobScheduler.cancel(54);
                }
                // Example: data URI u1 plus a clip with u2 and u3 gives [u1, u2, u3]; with no data
                // and no clip the list is empty.
                ArrayList intentUris = getIntentUris(intent);
                LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "startForegroundWithCopyingFiles", 1285, "DeeplinkHandlerService.java").logWithArg("start copying data, original uris: %s", intentUris);
                // When the caller sets EXTRA_DELETE_ATTACHMENTS, that is passed into the copy
                // task; it defaults to false when the extra is absent.
                boolean booleanExtra = intent.getBooleanExtra("EXTRA_DELETE_ATTACHMENTS", false);
                Object copyFuture;
                // An empty URI list still produces a completed future holding an empty list, so
                // IntentForwardCallback runs the same way whether or not anything was copied.
                if (intentUris.isEmpty()) {
                    copyFuture = ResultSource.forResult(new ArrayList<>());
                } else {
                    // HeartBeatStore is the completion handle: DeeplinkTask (tag 0) completes it
                    // on the executor, and its delegate is the future that the callback is
                    // attached to.
                    HeartBeatStore completer = new HeartBeatStore((byte[]) null);
                    this.executor.execute(new DeeplinkTask(this, intentUris, booleanExtra, completer, 0));
                    copyFuture = completer.delegate;
                }
                // The callback gets both the service and the original intent, so the result of the
                // copy can be matched to the request that asked for it.
                IntentForwardCallback intentForwardCallback = new IntentForwardCallback(this, intent);
                ((ResultSource) copyFuture).addCallback(intentForwardCallback);
                return 1;
            }
            // Same as a plain cancel, plus the privacy notice finish event on the event bus.
            case "com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_PRIVACY_NOTICE_CANCEL":
                this.intentClassifier.notifyCompanionAppToCancelIfNeeded(this, this.preferences, intent);
                this.eventBus.dispatch(new BetterBugHelper());
                stopForeground(true);
                stopSelf();
                return 1;
            case "com.google.android.apps.betterbug.filebug.DeeplinkHandlerService.ACTION_PRIVACY_NOTICE_SEND":
                // Same condition as the reminder in processDeeplinkIntent. FLAG_ACTIVITY_NEW_TASK is
                // needed because a Service has no task to start an
                // activity in. Other sends skip processDeeplinkIntent and go straight to component
                // loading.
                if (CrossDeviceIssueFlags.isEnableEditReportForCompanionApp() && this.intentClassifier.isForCompanionAppCrossDeviceIssue(this, intent, this.preferences) && BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(intent)) {
                    // Which activity intent is used depends on Clock2.useNewCompanionAppFlow, and
                    // all extras are copied into it, so the activity sees the same report data the
                    // service received.
                    Intent g = Clock2.useNewCompanionAppFlow() ? DeeplinkIntents.createDeeplinkIntent() : BugReportIntents.createOtherAppDeeplinkIntent();
                    BugReportIntents2.copyAllExtras(intent, g);
                    g.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(g);
                    // After the activity has been started the service has nothing left to do, so
                    // the privacy notice notification is removed and the service stops.
                    stopForeground(true);
                    stopSelf();
                    return 1;
                }
                // Sends that are not initiating-device reminders skip the privacy and reminder
                // checks, because accepting the notice is what led here.
                loadComponentsAndUploadBug(intent);
                return 1;
            default:
                // Unknown actions get the platform's default return value and start no work.
                return super.onStartCommand(intent, i, i2);
        }
    }

    /**
     * Puts up the ongoing uploading notification as the foreground notification. It is called from
     * onStartCommand, loadComponentsAndUploadBug and uploadBug; the shared id 5000 makes each call
     * replace whatever foreground notification this service showed before, such as a privacy
     * notice.
     */
    private final void showDeeplinkNotification(Intent intent) {
        LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "startForegroundWithDeeplinkNotification", 998, "DeeplinkHandlerService.java").log("show deeplink notification");
        Notification.Builder localOnly = new Notification.Builder(this, NotificationHelper.getChannelId(14)).setGroup(NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(14))).setSmallIcon(R.drawable.quantum_ic_cloud_upload_vd_theme_24).setContentTitle(getString(R.string.gf_uploading_feedback_report_please_wait)).setVisibility(-1).setOngoing(true).setLocalOnly(true);
        // Clearing the notification fires the cancel-deeplink service intent from
        // createDeleteIntent, so dismissal returns to this service as a cancel request.
        localOnly.setDeleteIntent(createDeleteIntent(intent));
        if (ErrorLogUtil.isAtLeastS()) {
            localOnly.setForegroundServiceBehavior(1);
        }
        // Channels are created again here because this method is also reached from async
        // callbacks, not only right after onStartCommand created them.
        NotificationHelper.createNotificationChannels(getApplicationContext());
        startForeground(5000, localOnly.build());
    }

    /**
     * Collects every URI the request carries: the data URI first, then each clip item's URI in
     * order. A URI given both as data and in the clip is listed twice, and a clip item without a
     * URI adds a null entry, so the size counts items, not distinct files.
     */
    private static final ArrayList getIntentUris(Intent intent) {
        ArrayList arrayList = new ArrayList<>();
        Uri data = intent.getData();
        if (data != null) {
            arrayList.add(data);
        }
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            // Example: a clip with 2 items after a data URI gives a list of 3, and uploadBug logs
            // "deeplink attachment size: 3".
            for (int i = 0; i < clipData.getItemCount(); i++) {
                arrayList.add(clipData.getItemAt(i).getUri());
            }
        }
        return arrayList;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new IllegalArgumentException("Not to be bound.");
    }

    /**
     * Runs the request gates in a fixed order: sign-in, the log-collector checks, the cross-device
     * feature flag, the connected-device privacy notice, the general privacy notice decision and
     * the initiating-device reminder, and then loadComponentsAndUploadBug. Each gate either stops
     * the service, or returns with an ongoing notification still up and the service waiting for
     * the user or an async result.
     */
    public final void processDeeplinkIntent(Intent intent) {
        // Failure paths keep one order: notify the companion app, show the warning, log the event,
        // then remove the foreground notification and stop. The warning survives
        // stopForeground(true) because it is posted under its own id 8000.
        if (!this.authManager.isSignedIn()) {
            LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "processDeeplinkIntent", 244, "DeeplinkHandlerService.java").log("No account existed.");
            this.intentClassifier.notifyCompanionAppToCancelIfNeeded(this, this.preferences, intent);
            showWarningNotification(R.string.gf_account_not_found_error);
            this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_FAILED_TO_SIGN_IN);
            stopForeground(true);
            stopSelf();
            return;
        }
        // Failure and addition intents from a log collector must pass three checks before anything
        // else. The package must be the AppControl log collector package or the modem pixellogger package,
        // the log type must equal "Modem backup logs" exactly, and the uuid must be non-empty. A
        // failed check stops the service without notifying the caller and without a warning.
        if (BugReportIntents2.shouldLogCollectorStopWaitingForFiles(intent) || BugReportIntents2.shouldLogCollectorAttachFiles(intent)) {
            String q = BugReportIntents2.getLogCollectorPackageName(intent);
            if (!Objects.equals(q, AppVersionProvider.getModemLogCollectorPackage()) && !Objects.equals(q, "com.google.android.apps.modem.pixellogger")) {
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "isLogCollectorIntentAllowed", 366, "DeeplinkHandlerService.java").logWithArg("Unexpected package name of log collector: %s.", BugReportIntents2.getLogCollectorPackageName(intent));
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "processDeeplinkIntent", 257, "DeeplinkHandlerService.java").log("processDeeplinkIntent, this log collector intent is not allowed.");
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                return;
            }
            if (!Objects.equals(BugReportIntents2.getLogCollectorLogType(intent), "Modem backup logs")) {
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "isLogCollectorIntentAllowed", 375, "DeeplinkHandlerService.java").logWithArg("Unexpected log type of log collector: %s.", BugReportIntents2.getLogCollectorLogType(intent));
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "processDeeplinkIntent", 257, "DeeplinkHandlerService.java").log("processDeeplinkIntent, this log collector intent is not allowed.");
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                return;
            }
            if (TextUtils.isEmpty(BugReportIntents2.getLogCollectorUuid(intent))) {
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "isLogCollectorIntentAllowed", 382, "DeeplinkHandlerService.java").logWithArg("Empty uuid from log collector: %s.", BugReportIntents2.getLogCollectorPackageName(intent));
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "processDeeplinkIntent", 257, "DeeplinkHandlerService.java").log("processDeeplinkIntent, this log collector intent is not allowed.");
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                return;
            }
            // The fetch starts for both kinds of log-collector intent and nothing here waits for
            // it. Its success and failure go to the two listeners below, which are built with tags
            // 1 and 2.
            String s2 = BugReportIntents2.getLogCollectorUuid(intent);
            PendingAttachmentType reportType = PendingAttachmentType.MODEM_BACKUP_LOGS;
            HeartBeatStore completer = new HeartBeatStore((byte[]) null);
            this.executor.execute(new FetchTask(this, s2, reportType, completer, 5));
            ResultSource fetchFuture = (ResultSource) completer.delegate;
            fetchFuture.addSuccessListener(new SuccessLogCallback(1));
            fetchFuture.addFailureListener(new FailureDispatcher(2));
            // Stop-waiting intents end here with the modem-logs failure warning. Attach intents
            // fall through to the later checks, where the privacy decision never shows a notice
            // for them.
            if (BugReportIntents2.shouldLogCollectorStopWaitingForFiles(intent)) {
                this.clearcutLogger.logEvent(LogEventCode.STOP_WAITING_FOR_MODEM_LOGS_V2);
                showWarningNotification(R.string.gf_gather_modem_logs_failed_error);
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "processDeeplinkIntent", 279, "DeeplinkHandlerService.java").logWithArg("Failed to get modem backup logs from Pixel Logger, uuid: %s", BugReportIntents2.getLogCollectorUuid(intent));
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                return;
            }
        }
        // A cross-device uuid on the intent is rejected while the companion-app feature flag is
        // off. An absent or empty uuid passes, so plain deeplinks are not affected.
        if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() && !TextUtils.isEmpty(BugReportIntents2.getCrossDeviceIssueUuid(intent))) {
            LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "processDeeplinkIntent", 290, "DeeplinkHandlerService.java").log("Cross-device feedback with companion app is not supported.");
            this.intentClassifier.notifyCompanionAppToCancelIfNeeded(this, this.preferences, intent);
            showWarningNotification(R.string.gf_cross_device_bug_reporting_not_support_cross_device_feedback_with_companion_app);
            this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_NOT_SUPPORT_CROSS_DEVICE_FEEDBACK_WITH_COMPANION_APP);
            stopForeground(true);
            stopSelf();
            return;
        }
        // Connected-device requests from a companion app that still need the privacy notice: a
        // task with the uuid runs on the executor and ServiceResultHandler (tag 1) receives its
        // result. The method returns without stopping, so the deeplink notification stays up
        // meanwhile.
        if (this.intentClassifier.isForCompanionAppCrossDeviceIssue(getApplicationContext(), intent, this.preferences) && !BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(intent) && PrivacyNoticeDialogFragment.shouldShowPrivacyNotice(this, this.preferences)) {
            String h = BugReportIntents2.getCrossDeviceIssueUuid(intent);
            HeartBeatStore completer = new HeartBeatStore((byte[]) null);
            this.executor.execute(new TaskRunnable((Object) this, (Object) h, (Object) completer, 18, (char[]) null));
            ((ResultSource) completer.delegate).addSuccessListener(new ServiceResultHandler(this, intent, 1));
            return;
        }
        // Decide whether the privacy notice has to be accepted before the upload.
        boolean showPrivacyNotice;
        // The first matching source decides. Preprocessor and wear requests need the
        // dialogPredicate group and their own don't-show preference unset, log-collector additions
        // never show it, and everything else uses the shared dialog rule. Example: a wear request
        // whose KEY_DONT_SHOW_PRIVACY_NOTICE_FOR_WEAR_DEVICE_APP is true goes on without a notice.
        if (this.intentClassifier.isForFeedbackPreprocessorCrossDeviceIssue(intent)) {
            showPrivacyNotice = this.preferences.matchesGroup(ProfileFeatures.dialogPredicate) && !PrefsUtil.getDefaultSharedPreferences(getApplicationContext()).getBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE_FOR_CROSS_DEVICE_FEEDBACK_WITH_FEEDBACK_PREPROCESSOR", false);
        } else if (this.intentClassifier.isForWearDeviceAppCrossDeviceIssue(intent)) {
            showPrivacyNotice = this.preferences.matchesGroup(ProfileFeatures.dialogPredicate) && !PrefsUtil.getDefaultSharedPreferences(getApplicationContext()).getBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE_FOR_WEAR_DEVICE_APP", false);
        } else if (BugReportIntents2.shouldLogCollectorAttachFiles(intent)) {
            showPrivacyNotice = false;
        } else {
            showPrivacyNotice = PrivacyNoticeDialogFragment.shouldShowPrivacyNotice(this, this.preferences);
        }
        // The notice becomes the foreground notification and the method returns. The upload
        // continues only when the user acts on the notice.
        if (showPrivacyNotice) {
            showPrivacyNoticeNotification(intent);
            return;
        }
        // The initiating device of a companion-app issue gets a reminder notification instead of
        // an immediate upload, when the edit-report flag is on. This is the same condition that
        // the ACTION_PRIVACY_NOTICE_SEND branch checks.
        if (CrossDeviceIssueFlags.isEnableEditReportForCompanionApp() && this.intentClassifier.isForCompanionAppCrossDeviceIssue(getApplicationContext(), intent, this.preferences) && BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(intent)) {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "startForegroundWithReminderNotification", 472, "DeeplinkHandlerService.java").log("show reminder notification");
            // The send action opens the chosen deeplink activity carrying all of the request's
            // extras. The cancel action and the delete intent both use the cancel-deeplink service
            // intent.
            Intent g = Clock2.useNewCompanionAppFlow() ? DeeplinkIntents.createDeeplinkIntent() : BugReportIntents.createOtherAppDeeplinkIntent();
            BugReportIntents2.copyAllExtras(intent, g);
            PendingIntent sendIntent = PendingIntentFactory.getActivity(this, 0, g, 201326592);
            PendingIntent cancelIntent = createDeleteIntent(intent);
            // The text takes the product name and one of two learn-more labels, chosen by
            // Clock2.useSendFeedbackLearnMoreTitle. The same string goes into the content text and
            // the expanded big-text style.
            String string2 = getString(R.string.gf_cross_device_bug_reporting_reminder_notification_content, getString(R.string.product_name), Clock2.useSendFeedbackLearnMoreTitle() ? getString(R.string.gf_learn_more_on_send_feedback_box_title) : getString(R.string.gf_learn_more));
            Notification.Builder localOnly = new Notification.Builder(this, NotificationHelper.getChannelId(14)).setGroup(NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(14))).setSmallIcon(R.drawable.quantum_ic_cloud_upload_vd_theme_24).setContentTitle(getString(R.string.gf_cross_device_bug_reporting_reminder_notification_title)).setContentText(string2).setStyle(new Notification.BigTextStyle().bigText(string2)).addAction(new Notification.Action.Builder(R.drawable.quantum_ic_send_vd_theme_24, getString(R.string.gf_cross_device_bug_reporting_reminder_send_label), sendIntent).build()).addAction(new Notification.Action.Builder(R.drawable.quantum_ic_close_vd_theme_24, getString(R.string.gf_cross_device_bug_reporting_reminder_cancel_label), cancelIntent).build()).setVisibility(-1).setOngoing(true).setLocalOnly(true);
            localOnly.setDeleteIntent(cancelIntent);
            if (ErrorLogUtil.isAtLeastS()) {
                localOnly.setForegroundServiceBehavior(1);
            }
            NotificationHelper.createNotificationChannels(getApplicationContext());
            // Replaces the uploading notification under the same foreground id. The service stays
            // running until the reminder's action or delete intent comes back.
            startForeground(5000, localOnly.build());
            return;
        }
        // Every request that passed all gates and needs no notice or reminder reaches component
        // loading.
        loadComponentsAndUploadBug(intent);
    }

    /**
     * Goes straight to uploadBug when the intent names a registered target package, or a component
     * id above 0 that the registry finds. Otherwise components are loaded first on the executor,
     * and the TaskCallback with tag 4 receives the result. Both lookups use the registry held by
     * fileBugUtil.
     */
    public final void loadComponentsAndUploadBug(Intent intent) {
        FileBugUtil bugStore = this.fileBugUtil;
        // A target package that is set but not registered does not fail; it falls through to the
        // component id check.
        if (BugReportIntents2.getTargetPackage(intent) != null) {
            FileBugUtil.LOGGER.atInfo().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "hasValidComponent", 567, "FileBugUtil.java").log("check package name from deeplink intent");
            if (bugStore.componentRegistry.findRegisteredById(BugReportIntents2.getTargetPackage(intent)).isPresent()) {
                uploadBug(intent);
                return;
            }
        }
        // Example: a component id of 0 or below skips the registry lookup entirely and leads to
        // the slow loading path.
        if (BugReportIntents2.getComponentId(intent) > 0L) {
            FileBugUtil.LOGGER.atInfo().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "hasValidComponent", 575, "FileBugUtil.java").log("check component id from deeplink intent");
            if (bugStore.componentRegistry.findComponent(String.valueOf(BugReportIntents2.getComponentId(intent))).isPresent()) {
                uploadBug(intent);
                return;
            }
        }
        // The logs above carry FileBugUtil's source name because the component check is done
        // inline here with that class's logger.
        LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "loadComponentsAndUploadBug", 553, "DeeplinkHandlerService.java").log("Load components and upload bug");
        showDeeplinkNotification(intent);
        // The notification is shown before the asynchronous load so the service stays in the
        // foreground while it waits.
        BetterBugHelper.emptyResultFor(getApplication().getApplicationContext()).continueWith(this.executor, new TaskResultConverter(0)).addCallback(new TaskCallback(this, intent, 4, null));
    }

    /**
     * Turns a validated request into a saved IssueReport and sends it. It rejects the request when
     * there is no eligible account or a bugreport or test is busy. It builds the report by source
     * (companion-app initiating or connected device, feedback preprocessor, wear app,
     * log-collector addition, plain) and rejects an empty title. It may start a bugreport, saves
     * the report, then sends now, waits for the bugreport, or copies attachments first.
     */
    public final void uploadBug(Intent intent) {
        LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 586, "DeeplinkHandlerService.java").log("Upload bug");
        // Shown again because the privacy-notice send path reaches here with the notice as the
        // foreground notification, and this swaps it for the uploading one.
        showDeeplinkNotification(intent);
        // The request needs either the account that findCorpAccount returns or a profile in the
        // crossProfileRequired group. Without both, it is rejected before anything is built.
        if (this.accountHelper.findCorpAccount() == null && !this.preferences.matchesGroup(ProfileFeatures.crossProfileRequired)) {
            LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 591, "DeeplinkHandlerService.java").log("Need adding an eligible account to this device.");
            this.intentClassifier.notifyCompanionAppToCancelIfNeeded(this, this.preferences, intent);
            showWarningNotification(R.string.gf_account_eligibility_failed_error);
            this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_CORP_ACCOUNT_NOT_EXIST);
            stopForeground(true);
            stopSelf();
            return;
        }
        // Read once from the intent and used for the busy checks, the thermal check and starting
        // the bugreport. The send step below reads the same intent value again.
        boolean bugreportRequired = BugReportIntents2.isBugreportRequired(intent);
        LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 601, "DeeplinkHandlerService.java").logWithArg("Is bugreport required = %b", bugreportRequired);
        // The busy checks apply only to requests that need a bugreport. A request without one goes
        // ahead even while another bugreport is generating or a test is running.
        if (bugreportRequired && this.bugReportManager.hasPendingBugreport()) {
            LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 603, "DeeplinkHandlerService.java").log("Other bugreport is generating.");
            this.intentClassifier.notifyCompanionAppToCancelIfNeeded(this, this.preferences, intent);
            showWarningNotification(R.string.gf_bugreport_generating_text);
            this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_OTHER_BUGREPORT_IS_GENERATING);
            stopForeground(true);
            stopSelf();
        } else if (bugreportRequired && this.testRunner.hasRunningTest()) {
            // A running test refuses the request the same way a pending bugreport does, with its
            // own warning text and event code.
            LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 612, "DeeplinkHandlerService.java").log("Other test is running.");
            this.intentClassifier.notifyCompanionAppToCancelIfNeeded(this, this.preferences, intent);
            showWarningNotification(R.string.gf_test_is_running_text);
            this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_TEST_IS_RUNNING);
            stopForeground(true);
            stopSelf();
        } else {
            IssueReport issueReport;
            // Each branch rebuilds the report through a builder from dynamicMethod(5) followed by
            // mergeFrom, so the input message is never changed in place. Exactly one branch sets
            // issueReport, and the order of the tests decides which source wins.
            if (this.intentClassifier.isForCompanionAppCrossDeviceIssue(getApplicationContext(), intent, this.preferences)) {
                // The initiating side of a companion-app issue: the report is built from the
                // deeplink input and marked cross-device and initiating. It carries the device's
                // own model name and the type number from toCrossDeviceTypeNumber(6).
                if (BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(intent)) {
                    this.clearcutLogger.logEvent(LogEventCode.CROSS_DEVICE_DEEPLINK_REQUEST_COMPANION_APP_INITIATING_DEVICE);
                    ProtoMessage userInput = this.fileBugUtil.buildUserInputForDeeplinkApiWithoutRequiringBugReport(intent);
                    // dynamicMethod(5) supplies an empty builder, and mergeFrom copies the input
                    // into it; the same pair opens every report built in this method.
                    MessageBuilder complete = (MessageBuilder) userInput.dynamicMethod(5, null);
                    complete.mergeFrom(userInput);
                    // Each field update copies the message first when it is not mutable.
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    IssueReport.resetDeeplinkState((IssueReport) complete.instance);
                    // A missing shared issue id becomes an empty string, so the field is always
                    // set, never null.
                    String sharedIssueId = StringUtil.nullToEmpty(BugReportIntents2.getSharedIssueId(intent));
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    ((IssueReport) complete.instance).crossDeviceSharedIssueId = sharedIssueId;
                    // Reports built from a request start in DRAFT; only the preprocessor's extra
                    // initiating-device report below is created as COMPLETED.
                    IssueStatus bugStatus = IssueStatus.DRAFT;
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    ((IssueReport) complete.instance).status = bugStatus.getNumber();
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    ((IssueReport) complete.instance).crossDevice = true;
                    String h = BugReportIntents2.getCrossDeviceIssueUuid(intent);
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    // requireNonNull makes an intent without a cross-device uuid throw
                    // NullPointerException here, ending the upload partway, after the event has
                    // been logged.
                    Objects.requireNonNull(h);
                    ((IssueReport) complete.instance).crossDeviceIssueUuid = h;
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    ((IssueReport) complete.instance).initiatingDevice = true;
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    ((IssueReport) complete.instance).eventCount = ErrorLogUtil.toCrossDeviceTypeNumber(6);
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    IssueReport.clearReporterState((IssueReport) complete.instance);
                    // Build.MODEL names this device; the connected-device branch puts the
                    // companion's device name in the same field instead.
                    String str = Build.MODEL;
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    Objects.requireNonNull(str);
                    ((IssueReport) complete.instance).deviceName = str;
                    if (!complete.instance.isInitialized()) {
                        complete.ensureMutable();
                    }
                    // Attachment state is cleared on the initiating side, so no attachment from
                    // the deeplink input is carried into this report.
                    IssueReport.clearAttachmentState((IssueReport) complete.instance);
                    issueReport = (IssueReport) complete.build();
                    // Records that this device is waiting for the companion's report, using the
                    // uuid and the connected device name from the intent. It runs on the shared
                    // executor.
                    this.fileBugUtil.createUserInputWaitingForCompanionAppBugReportIfNeeded(BugReportIntents2.getCrossDeviceIssueUuid(intent), BugReportIntents2.getCompanionAppCrossDeviceIssueConnectedDeviceName(intent), this.executor);
                } else {
                    // The connected side of a companion-app issue: the report starts from a fresh
                    // user input with the current time, not from the deeplink input, and is marked
                    // cross-device, non-initiating, with type number 7.
                    this.clearcutLogger.logEvent(LogEventCode.CROSS_DEVICE_DEEPLINK_REQUEST_COMPANION_APP_CONNECTED_DEVICE);
                    FileBugUtil bugStore = this.fileBugUtil;
                    String h2 = BugReportIntents2.getCrossDeviceIssueUuid(intent);
                    FileBugUtil.LOGGER.atInfo().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "buildUserInputForDeeplinkApiFromCompanionAppWithUuid", 470, "FileBugUtil.java").log("Build user input for Deeplink Api from companion app with uuid.");
                    ProtoMessage newInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
                    MessageBuilder complete2 = (MessageBuilder) newInput.dynamicMethod(5, null);
                    complete2.mergeFrom(newInput);
                    // Falls back to a default component when the intent names none. For the
                    // android dogfood component the four component fields are left at their
                    // defaults.
                    BuganizerComponent component = bugStore.getComponentOrDefault(intent);
                    String componentId = component.id;
                    FileBugUtil.LOGGER.atInfo().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "buildUserInputForDeeplinkApiFromCompanionAppWithUuid", 477, "FileBugUtil.java").logWithArg("first loading component from deeplink: %s", componentId);
                    String componentIdV2 = component.id;
                    if (!componentIdV2.equals(BugreportComponentRegistry.androidDogfoodComponent.id)) {
                        if (!complete2.instance.isInitialized()) {
                            complete2.ensureMutable();
                        }
                        ((IssueReport) complete2.instance).defaultComponent = false;
                        // The component name goes into bodyText and its id into stepsText and
                        // componentIdV2; the log-collector branch uses the same mapping.
                        String componentName = component.name;
                        if (!complete2.instance.isInitialized()) {
                            complete2.ensureMutable();
                        }
                        Objects.requireNonNull(componentName);
                        ((IssueReport) complete2.instance).bodyText = componentName;
                        if (!complete2.instance.isInitialized()) {
                            complete2.ensureMutable();
                        }
                        ((IssueReport) complete2.instance).stepsText = componentId;
                        if (!complete2.instance.isInitialized()) {
                            complete2.ensureMutable();
                        }
                        ((IssueReport) complete2.instance).componentIdV2 = componentIdV2;
                    }
                    if (!complete2.instance.isInitialized()) {
                        complete2.ensureMutable();
                    }
                    IssueReport.clearDescriptionState((IssueReport) complete2.instance);
                    // The title is the share-with-apps string. This branch never hits the
                    // empty-title rejection unless that resource is empty.
                    String title = bugStore.context.getString(R.string.gf_share_with_apps_title);
                    if (!complete2.instance.isInitialized()) {
                        complete2.ensureMutable();
                    }
                    Objects.requireNonNull(title);
                    ((IssueReport) complete2.instance).actualText = title;
                    if (!complete2.instance.isInitialized()) {
                        complete2.ensureMutable();
                    }
                    ((IssueReport) complete2.instance).crossDevice = true;
                    if (!complete2.instance.isInitialized()) {
                        complete2.ensureMutable();
                    }
                    ((IssueReport) complete2.instance).initiatingDevice = false;
                    if (!complete2.instance.isInitialized()) {
                        complete2.ensureMutable();
                    }
                    ((IssueReport) complete2.instance).eventCount = ErrorLogUtil.toCrossDeviceTypeNumber(7);
                    if (!complete2.instance.isInitialized()) {
                        complete2.ensureMutable();
                    }
                    Objects.requireNonNull(h2);
                    ((IssueReport) complete2.instance).crossDeviceIssueUuid = h2;
                    // The first build is reopened in a second builder for the deeplink reset,
                    // shared id, status, reporter and device name. The fields set before the build
                    // carry over through mergeFrom.
                    ProtoMessage companionInput = (IssueReport) complete2.build();
                    MessageBuilder inputBuilder = (MessageBuilder) companionInput.dynamicMethod(5, null);
                    inputBuilder.mergeFrom(companionInput);
                    if (!inputBuilder.instance.isInitialized()) {
                        inputBuilder.ensureMutable();
                    }
                    IssueReport.resetDeeplinkState((IssueReport) inputBuilder.instance);
                    String sharedIssueId = StringUtil.nullToEmpty(BugReportIntents2.getSharedIssueId(intent));
                    if (!inputBuilder.instance.isInitialized()) {
                        inputBuilder.ensureMutable();
                    }
                    ((IssueReport) inputBuilder.instance).crossDeviceSharedIssueId = sharedIssueId;
                    IssueStatus bugStatus = IssueStatus.DRAFT;
                    if (!inputBuilder.instance.isInitialized()) {
                        inputBuilder.ensureMutable();
                    }
                    ((IssueReport) inputBuilder.instance).status = bugStatus.getNumber();
                    if (!inputBuilder.instance.isInitialized()) {
                        inputBuilder.ensureMutable();
                    }
                    IssueReport.clearReporterState((IssueReport) inputBuilder.instance);
                    // The device name comes from the companion app data, and requireNonNull below
                    // throws when it is null.
                    String deviceName = this.intentClassifier.getCompanionAppDeviceName(getApplicationContext(), intent, this.preferences);
                    if (!inputBuilder.instance.isInitialized()) {
                        inputBuilder.ensureMutable();
                    }
                    Objects.requireNonNull(deviceName);
                    ((IssueReport) inputBuilder.instance).deviceName = deviceName;
                    issueReport = (IssueReport) inputBuilder.build();
                    LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 660, "DeeplinkHandlerService.java").logWithArg("Receiving bug report of connected device from companion app, uuid: %s", issueReport.crossDeviceIssueUuid);
                    // Clears the waiting record for this uuid and device, by one of two routes
                    // chosen by Clock2.useNewCompanionAppFlow. Both run only with the feature flag
                    // on and both values non-empty; otherwise a warning is logged and the upload
                    // goes on.
                    if (Clock2.useNewCompanionAppFlow()) {
                        String crossDeviceIssueUuid = BugReportIntents2.getCrossDeviceIssueUuid(intent);
                        String companionAppDeviceName = this.intentClassifier.getCompanionAppDeviceName(getApplicationContext(), intent, this.preferences);
                        ExecutorService executorService = this.executor;
                        if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
                            // The new flow runs FetchTask (tag 6) on the executor, and its success
                            // is only handed to SuccessLogCallback.
                            if (!TextUtils.isEmpty(crossDeviceIssueUuid) && !TextUtils.isEmpty(companionAppDeviceName)) {
                                HeartBeatStore completer = new HeartBeatStore((byte[]) null);
                                executorService.execute(new FetchTask(this, crossDeviceIssueUuid, companionAppDeviceName, completer, 6));
                                ((ResultSource) completer.delegate).addSuccessListener(new SuccessLogCallback(0));
                            } else {
                                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "clearWaitingForCompanionAppCrossDeviceBugReportInfoIfNeeded", 774, "DeeplinkHandlerService.java").log("clearCompanionAppCrossDeviceBugReportWaitingInfoIfNeeded, no valid crossDeviceIssueUuid or companionAppDeviceName");
                            }
                        }
                    } else {
                        FileBugUtil waitingStore = this.fileBugUtil;
                        String crossDeviceIssueUuid = BugReportIntents2.getCrossDeviceIssueUuid(intent);
                        String companionAppDeviceName = this.intentClassifier.getCompanionAppDeviceName(getApplicationContext(), intent, this.preferences);
                        ExecutorService executorService = this.executor;
                        if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
                            if (!TextUtils.isEmpty(crossDeviceIssueUuid) && !TextUtils.isEmpty(companionAppDeviceName)) {
                                // The older flow asks fileBugUtil to fetch the companion report,
                                // and UploadResultCallback (tag 4) handles success with the same
                                // uuid and device name.
                                waitingStore.fetchCompanionBugReport(crossDeviceIssueUuid, companionAppDeviceName, executorService).addSuccessListener(new UploadResultCallback(waitingStore, crossDeviceIssueUuid, companionAppDeviceName, 4));
                            } else {
                                FileBugUtil.LOGGER.atWarning().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "deleteUserInputWaitingForCompanionAppBugReportIfNeeded", 871, "FileBugUtil.java").log("No valid crossDeviceIssueUuid or companionAppDeviceName to delete user input");
                            }
                        }
                    }
                }
            } else if (this.intentClassifier.isForFeedbackPreprocessorCrossDeviceIssue(intent)) {
                // The connected side of a feedback preprocessor issue. The uuid and the title both
                // come from the intent, and requireNonNull throws on a null uuid or null title.
                this.clearcutLogger.logEvent(LogEventCode.CROSS_DEVICE_DEEPLINK_REQUEST_FEEDBACK_PREPROCESSOR_CONNECTED_DEVICE);
                ProtoMessage userInput = this.fileBugUtil.buildUserInputForDeeplinkApiWithoutRequiringBugReport(intent);
                MessageBuilder complete3 = (MessageBuilder) userInput.dynamicMethod(5, null);
                complete3.mergeFrom(userInput);
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                IssueReport.resetDeeplinkState((IssueReport) complete3.instance);
                String sharedIssueId = StringUtil.nullToEmpty(BugReportIntents2.getSharedIssueId(intent));
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                ((IssueReport) complete3.instance).crossDeviceSharedIssueId = sharedIssueId;
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                ((IssueReport) complete3.instance).crossDevice = true;
                String h3 = BugReportIntents2.getFeedbackPreprocessorCrossDeviceIssueUuid(intent);
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                Objects.requireNonNull(h3);
                ((IssueReport) complete3.instance).crossDeviceIssueUuid = h3;
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                IssueReport.clearPreprocessorState((IssueReport) complete3.instance);
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                ((IssueReport) complete3.instance).initiatingDevice = false;
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                ((IssueReport) complete3.instance).eventCount = ErrorLogUtil.toCrossDeviceTypeNumber(7);
                IssueStatus bugStatus2 = IssueStatus.DRAFT;
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                ((IssueReport) complete3.instance).status = bugStatus2.getNumber();
                String str3 = Build.MODEL;
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                Objects.requireNonNull(str3);
                ((IssueReport) complete3.instance).deviceName = str3;
                // A missing title throws below, while an empty title reaches the empty-title
                // rejection after this branch.
                String m = BugReportIntents2.getIssueTitle(intent);
                if (!complete3.instance.isInitialized()) {
                    complete3.ensureMutable();
                }
                Objects.requireNonNull(m);
                ((IssueReport) complete3.instance).actualText = m;
                issueReport = (IssueReport) complete3.build();
                // The connected device name stays empty unless the preprocessor flag is on and the
                // intent yields preprocessor info. An empty name then blocks the extra report
                // below.
                CrossDeviceIssueUtil accounts = this.intentClassifier;
                String connectedDeviceName = "";
                if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor()) {
                    Optional connectedDevice = accounts.getFeedbackPreprocessorInfo(intent);
                    if (!connectedDevice.isEmpty()) {
                        connectedDeviceName = ((SimpleStringMessage) connectedDevice.get()).value;
                    }
                }
                FileBugUtil bugStore = this.fileBugUtil;
                if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor()) {
                    String issueTitle = BugReportIntents2.getIssueTitle(intent);
                    String issueUuid = BugReportIntents2.getFeedbackPreprocessorCrossDeviceIssueUuid(intent);
                    String reportId = BugReportIntents2.getFeedbackPreprocessorCrossDeviceIssueId(intent);
                    // All four values must be non-empty. Example: a present title and uuid with an
                    // empty report id logs "No enough info" and skips only the extra report, not
                    // the main upload.
                    if (!TextUtils.isEmpty(issueTitle) && !TextUtils.isEmpty(issueUuid) && !TextUtils.isEmpty(connectedDeviceName) && !TextUtils.isEmpty(reportId)) {
                        // This second report describes the initiating device: COMPLETED,
                        // initiating, type number 6, the connected device as deviceName and this
                        // device's model as modelName. It is started right away as its own
                        // foreground service, apart from the report this branch returns.
                        ProtoMessage additionInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
                        MessageBuilder additionBuilder = (MessageBuilder) additionInput.dynamicMethod(5, null);
                        additionBuilder.mergeFrom(additionInput);
                        BuganizerComponent component = bugStore.getComponentOrDefault(intent);
                        String componentId = component.id;
                        FileBugUtil.LOGGER.atInfo().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "createAdditionUserInputForFeedbackReportInitiatingDevice", 806, "FileBugUtil.java").logWithArg("first loading component from deeplink: %s", componentId);
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        ((IssueReport) additionBuilder.instance).crossDevice = true;
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        ((IssueReport) additionBuilder.instance).initiatingDevice = true;
                        IssueStatus completedStatus = IssueStatus.COMPLETED;
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        ((IssueReport) additionBuilder.instance).status = completedStatus.getNumber();
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        ((IssueReport) additionBuilder.instance).stepsText = componentId;
                        String componentIdV2 = component.id;
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        IssueReport additionReport = (IssueReport) additionBuilder.instance;
                        additionReport.componentIdV2 = componentIdV2;
                        // A null creatorAccount falls back to the default instance, so
                        // reporterAccount is never set to null.
                        AccountInfo account = additionReport.creatorAccount;
                        if (account == null) {
                            account = AccountInfo.DEFAULT_INSTANCE;
                        }
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        IssueReport accountReport = (IssueReport) additionBuilder.instance;
                        Objects.requireNonNull(account);
                        accountReport.reporterAccount = account;
                        // The account field is written directly, so 2 is ORed into bitField0
                        // alongside it; the two writes go together.
                        accountReport.bitField0 |= 2;
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        Objects.requireNonNull(reportId);
                        ((IssueReport) additionBuilder.instance).preprocessorReportId = reportId;
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        Objects.requireNonNull(issueTitle);
                        ((IssueReport) additionBuilder.instance).actualText = issueTitle;
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        Objects.requireNonNull(issueUuid);
                        ((IssueReport) additionBuilder.instance).crossDeviceIssueUuid = issueUuid;
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        ((IssueReport) additionBuilder.instance).eventCount = ErrorLogUtil.toCrossDeviceTypeNumber(6);
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        Objects.requireNonNull(connectedDeviceName);
                        ((IssueReport) additionBuilder.instance).deviceName = connectedDeviceName;
                        if (!additionBuilder.instance.isInitialized()) {
                            additionBuilder.ensureMutable();
                        }
                        IssueReport.clearPreprocessorState((IssueReport) additionBuilder.instance);
                        ((IssueReport) additionBuilder.instance).modelName = Build.MODEL;
                        // This report goes through createBugProtoIntent on its own; it never
                        // passes through saveUserInput or the send logic below.
                        bugStore.context.startForegroundService(BugReportIntents3.createBugProtoIntent((IssueReport) additionBuilder.build()));
                    } else {
                        FileBugUtil.LOGGER.atWarning().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "createAdditionUserInputForFeedbackReportInitiatingDevice", 796, "FileBugUtil.java").log("No enough info to create user input for feedback report initiating device");
                    }
                }
            } else if (this.intentClassifier.isForWearDeviceAppCrossDeviceIssue(intent)) {
                // The connected side of a wear device app issue. It uses the wear uuid (null
                // throws), is non-initiating with type number 7, has a fixed reportSource value,
                // this device's model and the share-with-apps title.
                this.clearcutLogger.logEvent(LogEventCode.CROSS_DEVICE_DEEPLINK_REQUEST_WEAR_DEVICE_APP_CONNECTED_DEVICE);
                ProtoMessage userInput = this.fileBugUtil.buildUserInputForDeeplinkApiWithoutRequiringBugReport(intent);
                MessageBuilder complete4 = (MessageBuilder) userInput.dynamicMethod(5, null);
                complete4.mergeFrom(userInput);
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                IssueReport.resetDeeplinkState((IssueReport) complete4.instance);
                String sharedIssueId = StringUtil.nullToEmpty(BugReportIntents2.getSharedIssueId(intent));
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                ((IssueReport) complete4.instance).crossDeviceSharedIssueId = sharedIssueId;
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                ((IssueReport) complete4.instance).crossDevice = true;
                String l = BugReportIntents2.getWearDeviceAppUuid(intent);
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                Objects.requireNonNull(l);
                ((IssueReport) complete4.instance).crossDeviceIssueUuid = l;
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                ((IssueReport) complete4.instance).initiatingDevice = false;
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                ((IssueReport) complete4.instance).eventCount = ErrorLogUtil.toCrossDeviceTypeNumber(7);
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                ((IssueReport) complete4.instance).reportSource = 14;
                IssueStatus bugStatus3 = IssueStatus.DRAFT;
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                ((IssueReport) complete4.instance).status = bugStatus3.getNumber();
                String str4 = Build.MODEL;
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                Objects.requireNonNull(str4);
                ((IssueReport) complete4.instance).deviceName = str4;
                String h4 = getString(R.string.gf_share_with_apps_title);
                if (!complete4.instance.isInitialized()) {
                    complete4.ensureMutable();
                }
                Objects.requireNonNull(h4);
                ((IssueReport) complete4.instance).actualText = h4;
                issueReport = (IssueReport) complete4.build();
            } else if (BugReportIntents2.shouldLogCollectorAttachFiles(intent)) {
                // A log-collector addition: the report starts from a fresh input, takes the
                // component mapping, and uses the log type as its title, the collector uuid and
                // type number 5.
                this.clearcutLogger.logEvent(LogEventCode.ATTACH_MODEM_LOGS_V2);
                LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 720, "DeeplinkHandlerService.java").logVarargs("This issue is a log collector addition, uuid: %s, type: %s, package name: %s", BugReportIntents2.getLogCollectorUuid(intent), BugReportIntents2.getLogCollectorLogType(intent), BugReportIntents2.getLogCollectorPackageName(intent));
                FileBugUtil bugStore = this.fileBugUtil;
                String s = BugReportIntents2.getLogCollectorUuid(intent);
                FileBugUtil.LOGGER.atInfo().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "buildUserInputForLogCollectorAdditionWithUuid", 502, "FileBugUtil.java").log("Build user input for Deeplink Api from log collector addition with uuid.");
                ProtoMessage newInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
                MessageBuilder complete5 = (MessageBuilder) newInput.dynamicMethod(5, null);
                complete5.mergeFrom(newInput);
                BuganizerComponent component = bugStore.getComponentOrDefault(intent);
                String componentId = component.id;
                FileBugUtil.LOGGER.atInfo().withSource("com/google/android/apps/betterbug/util/filebug/FileBugUtil", "buildUserInputForLogCollectorAdditionWithUuid", 509, "FileBugUtil.java").logWithArg("first loading component from deeplink: %s", componentId);
                String componentIdV2 = component.id;
                if (!componentIdV2.equals(BugreportComponentRegistry.androidDogfoodComponent.id)) {
                    if (!complete5.instance.isInitialized()) {
                        complete5.ensureMutable();
                    }
                    ((IssueReport) complete5.instance).defaultComponent = false;
                    String componentName = component.name;
                    if (!complete5.instance.isInitialized()) {
                        complete5.ensureMutable();
                    }
                    Objects.requireNonNull(componentName);
                    ((IssueReport) complete5.instance).bodyText = componentName;
                    if (!complete5.instance.isInitialized()) {
                        complete5.ensureMutable();
                    }
                    ((IssueReport) complete5.instance).stepsText = componentId;
                    if (!complete5.instance.isInitialized()) {
                        complete5.ensureMutable();
                    }
                    ((IssueReport) complete5.instance).componentIdV2 = componentIdV2;
                }
                // Example: with package com.android.pixellogger the title is "Modem backup logs"
                // whatever log type was sent. Any other package uses the intent's log type, and a
                // null type becomes an empty title, which is rejected below.
                String type = !TextUtils.isEmpty(BugReportIntents2.getLogCollectorPackageName(intent)) && BugReportIntents2.getLogCollectorPackageName(intent).equals("com.android.pixellogger") ? "Modem backup logs" : BugReportIntents2.getLogCollectorLogType(intent);
                if (!complete5.instance.isInitialized()) {
                    complete5.ensureMutable();
                }
                IssueReport.clearDescriptionState((IssueReport) complete5.instance);
                String N = StringUtil.nullToEmpty(type);
                if (!complete5.instance.isInitialized()) {
                    complete5.ensureMutable();
                }
                ((IssueReport) complete5.instance).actualText = N;
                if (!complete5.instance.isInitialized()) {
                    complete5.ensureMutable();
                }
                Objects.requireNonNull(s);
                ((IssueReport) complete5.instance).crossDeviceIssueUuid = s;
                // The collector uuid was already checked as non-empty in processDeeplinkIntent, so
                // the requireNonNull above does not throw on this path.
                if (!complete5.instance.isInitialized()) {
                    complete5.ensureMutable();
                }
                ((IssueReport) complete5.instance).eventCount = ErrorLogUtil.toCrossDeviceTypeNumber(5);
                // The built report is reopened only to set DRAFT status.
                ProtoMessage build2 = (IssueReport) complete5.build();
                MessageBuilder builder = (MessageBuilder) build2.dynamicMethod(5, null);
                builder.mergeFrom(build2);
                IssueStatus bugStatus4 = IssueStatus.DRAFT;
                if (!builder.instance.isInitialized()) {
                    builder.ensureMutable();
                }
                ((IssueReport) builder.instance).status = bugStatus4.getNumber();
                issueReport = (IssueReport) builder.build();
            } else {
                // The plain deeplink case: the deeplink input is reset, given the shared id (null
                // becomes empty) and DRAFT status.
                ProtoMessage userInput = this.fileBugUtil.buildUserInputForDeeplinkApiWithoutRequiringBugReport(intent);
                MessageBuilder complete6 = (MessageBuilder) userInput.dynamicMethod(5, null);
                complete6.mergeFrom(userInput);
                if (!complete6.instance.isInitialized()) {
                    complete6.ensureMutable();
                }
                IssueReport.resetDeeplinkState((IssueReport) complete6.instance);
                String h5 = StringUtil.nullToEmpty(BugReportIntents2.getSharedIssueId(intent));
                if (!complete6.instance.isInitialized()) {
                    complete6.ensureMutable();
                }
                ((IssueReport) complete6.instance).crossDeviceSharedIssueId = h5;
                IssueStatus bugStatus5 = IssueStatus.DRAFT;
                if (!complete6.instance.isInitialized()) {
                    complete6.ensureMutable();
                }
                ((IssueReport) complete6.instance).status = bugStatus5.getNumber();
                IssueReport build3 = (IssueReport) complete6.build();
                // The device model is added only to a cross-device report;
                // otherwise the built report is used unchanged.
                if (UserInputUtil.isCrossDevice(build3)) {
                    MessageBuilder complete7 = (MessageBuilder) build3.dynamicMethod(5, null);
                    complete7.mergeFrom(build3);
                    String str5 = Build.MODEL;
                    if (!complete7.instance.isInitialized()) {
                        complete7.ensureMutable();
                    }
                    Objects.requireNonNull(str5);
                    ((IssueReport) complete7.instance).deviceName = str5;
                    build3 = (IssueReport) complete7.build();
                }
                issueReport = build3;
            }
            // Applies to the report from every branch. A report with an empty title is refused
            // here before anything is saved or started.
            if (issueReport.actualText.isEmpty()) {
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 744, "DeeplinkHandlerService.java").log("No valid issue title");
                this.intentClassifier.notifyCompanionAppToCancelIfNeeded(this, this.preferences, intent);
                showWarningNotification(R.string.gf_title_not_found_error);
                this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_NO_VALID_ISSUE_TITLE);
                stopForeground(true);
                stopSelf();
                return;
            }
            // Read even when no bugreport is needed, because the send step below also uses it to
            // decide whether to wait.
            boolean thermalCritical = this.thermalMonitor.isThermalStatusAboveCritical();
            // When too hot, the warning is shown and no bugreport is started, but the report is
            // still saved and sent below.
            if (bugreportRequired && thermalCritical) {
                LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "uploadBug", 756, "DeeplinkHandlerService.java").log("Disable auto bug report generation because the thermal status is above critical.");
                showWarningNotification(R.string.gf_generate_bugreport_disabled_by_thermal_status_text);
                this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_THERMAL_STATUS_IS_ABOVE_CRITICAL);
            } else if (bugreportRequired) {
                // The bugreport is started with the report's timezoneName; that same value is what
                // isBugreportPending is asked about later in sendNormalBug and the wait loop.
                MessageBuilder complete8 = (MessageBuilder) issueReport.dynamicMethod(5, null);
                complete8.mergeFrom(issueReport);
                String str6 = (String) Bugreports.startBugreport(getApplicationContext(), ((IssueReport) complete8.instance).timezoneName, this.testRunner, this.bugReportManager).orElse(null);
                // No file name gives an empty bugreportWithTraceFileName and no attachment, but
                // the send step may still wait for a bugreport.
                String N2 = StringUtil.nullToEmpty(str6);
                if (!complete8.instance.isInitialized()) {
                    complete8.ensureMutable();
                }
                ((IssueReport) complete8.instance).bugreportWithTraceFileName = N2;
                if (str6 != null) {
                    MessageBuilder builder2 = Attachment.DEFAULT_INSTANCE.toBuilder();
                    // The attachment gets the URI fileManager makes for the file name and the name
                    // itself, and it is marked as a bugreport before being added.
                    String file = this.fileManager.getUriForFileName(str6).toString();
                    if (!builder2.instance.isInitialized()) {
                        builder2.ensureMutable();
                    }
                    Objects.requireNonNull(file);
                    ((Attachment) builder2.instance).uri = file;
                    if (!builder2.instance.isInitialized()) {
                        builder2.ensureMutable();
                    }
                    ((Attachment) builder2.instance).fileName = str6;
                    if (!builder2.instance.isInitialized()) {
                        builder2.ensureMutable();
                    }
                    Attachment.markAsBugreport((Attachment) builder2.instance);
                    complete8.addAttachment((Attachment) builder2.build());
                }
                issueReport = (IssueReport) complete8.build();
            }
            // Saving happens here, before the send decision, for every report that passed the
            // title check.
            saveUserInput(issueReport);
            // The URIs are collected again from the intent; they are the same list that a
            // copy-data request would use.
            List<Uri> intentUris = getIntentUris(intent);
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyAttachmentToCacheIfAnyAndUploadBug", 1038, "DeeplinkHandlerService.java").logInt("deeplink attachment size: %d", intentUris.size());
            boolean uploadNeedsBugreport = BugReportIntents2.isBugreportRequired(intent);
            if (intentUris.isEmpty()) {
                LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyAttachmentToCacheIfAnyAndUploadBug", 1041, "DeeplinkHandlerService.java").log("Upload bug without attachments");
                this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_SEND);
                // Sends at once when no bugreport is needed or when the thermal check stopped one
                // from starting. Otherwise the wait loop starts with the current elapsedRealtime
                // as its starting point.
                if (!uploadNeedsBugreport || thermalCritical) {
                    sendNormalBug(issueReport, uploadNeedsBugreport);
                    return;
                } else {
                    waitForBugReportAndSend(getApplicationContext(), issueReport, SystemClock.elapsedRealtime(), intent);
                    return;
                }
            }
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "copyAttachmentToCacheIfAnyAndUploadBug", 1055, "DeeplinkHandlerService.java").log("start copying attachments when launching from deeplink intent");
            // Attachment path: the builder holding a copy of the report goes to
            // AttachmentUploadCallback with the bugreport flag and the intent. The callback gets
            // it after the copy.
            ProtoBuilder builder3 = (ProtoBuilder) issueReport.dynamicMethod(5, null);
            builder3.mergeFrom(issueReport);
            boolean booleanExtra = intent.getBooleanExtra("EXTRA_DELETE_ATTACHMENTS", false);
            Object copyFuture;
            if (intentUris.isEmpty()) {
                copyFuture = ResultSource.forResult(new ArrayList<>());
            } else {
                HeartBeatStore completer = new HeartBeatStore((byte[]) null);
                // The copy task gets tag 1 here, where the copy-data action uses tag 0, with the
                // same URI list and delete flag.
                this.executor.execute(new DeeplinkTask(this, intentUris, booleanExtra, completer, 1));
                copyFuture = completer.delegate;
            }
            AttachmentUploadCallback attachmentUploadCallback = new AttachmentUploadCallback(this, builder3, uploadNeedsBugreport, intent);
            ((ResultSource) copyFuture).addCallback(attachmentUploadCallback);
        }
    }

    /**
     * Posts a one-off, non-ongoing warning under the app name through NotificationManager, not
     * startForeground. It therefore stays after the service stops, a later warning replaces it,
     * and the next onStartCommand cancels it.
     */
    public final void showWarningNotification(int i) {
        LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "promptsWarningNotification", 858, "DeeplinkHandlerService.java").logWithArg("Prompt the warning notification: %s", getString(i));
        // Example: showWarningNotification(R.string.gf_title_not_found_error) shows that string as
        // text under the app name title.
        Notification.Builder localOnly = new Notification.Builder(this, NotificationHelper.getChannelId(14)).setGroup(NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(14))).setSmallIcon(R.drawable.quantum_ic_cloud_upload_vd_theme_24).setContentTitle(getString(R.string.app_name)).setContentText(getString(i)).setVisibility(-1).setOngoing(false).setLocalOnly(true);
        if (ErrorLogUtil.isAtLeastS()) {
            localOnly.setForegroundServiceBehavior(1);
        }
        NotificationHelper.createNotificationChannels(getApplicationContext());
        ((NotificationManager) getApplicationContext().getSystemService("notification")).notify(8000, localOnly.build());
    }

    /**
     * Stored in the database while the app is in the background; otherwise handed to the user
     * input service, started as a foreground service.
     */
    public final void saveUserInput(IssueReport issueReport) {
        // Android 12 and later restrict starting foreground services while the app is in the
        // background; the database path starts no service.
        if (FileBugUtil.isInBackground()) {
            this.uploadScheduler.saveUserInput(issueReport);
            return;
        }
        getApplication().getApplicationContext().startForegroundService(BugReportIntents3.createBugProtoIntent(issueReport));
    }

    /**
     * Finds the first issue tied to the uuid, either a secondary-eligible issue with that
     * cross-device uuid or one with a tag matching it, and hands matching entries to
     * FilebugConsumer with the report type. Later issues are ignored once one matches, and an
     * empty list does nothing. uuid must not be null.
     */
    public final void attachLogsToIssues(List list, String uuid, PendingAttachmentType reportType) {
        for (IssueReport issue : (List<IssueReport>) list) {
            // Example: for [A, B] where A has another uuid and no matching tag and B matches, A is
            // skipped, B is processed and the loop ends.
            if ((!UserInputUtil.isSecondaryEligible(issue) || !uuid.equals(issue.crossDeviceIssueUuid)) && !issue.tagsList.stream().anyMatch(new SwitchedPredicate(uuid, 8))) {
                continue;
            }
            ArrayList matchingIssues = new ArrayList<>();
            // The issue itself is included only when its list contains the report type. Tag
            // entries are filtered by the same type into a collection from FactorySupplier.
            if (new ProtoList(issue.lengthList, IssueReport.listFactory).contains(reportType)) {
                matchingIssues.add(issue);
            }
            matchingIssues.addAll((Collection) issue.tagsList.stream().filter(new SwitchedPredicate(reportType, 9))
                    .collect(Collectors.toCollection(new FactorySupplier(3))));
            // Each matching entry goes to the consumer built with this service and the report
            // type.
            matchingIssues.forEach(new FilebugConsumer(this, reportType, 3));
            break;
        }
    }

    /**
     * Ends the request: picks a finish action, schedules a queued upload when the action is
     * queueable, shows the network reminder for a metered-network send, and always stops the
     * service. z says a bugreport was expected, and is true from the wait loop.
     */
    public final void sendNormalBug(IssueReport issueReport, boolean z) {
        RedirectAction finishAction;
        // Only a pending bugreport for this report's timezoneName takes the pending route.
        // Example: with z true after the thermal check stopped the bugreport, nothing is pending
        // and decideUploadAction decides.
        if (z && this.bugReportManager.isBugreportPending(issueReport.timezoneName)) {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendNormalBug", 1221, "DeeplinkHandlerService.java").log("Notify bugreport pending");
            finishAction = this.fileBugUtil.startBugReportPending(issueReport);
        } else {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendNormalBug", 1224, "DeeplinkHandlerService.java").log("Send normal bug");
            finishAction = this.fileBugUtil.decideUploadAction(issueReport);
        }
        // A queueable action shows the persistence warning and schedules a one-shot upload job. It
        // is checked before the action type, so the warning may later be replaced by the network
        // reminder under the same id.
        if (finishAction.queueable) {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendNormalBug", 1229, "DeeplinkHandlerService.java").log("Need to schedule queued upload job service");
            showWarningNotification(R.string.gf_persistence_label);
            ServiceApi2.scheduleOneShotUpload(getApplicationContext());
            this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_UPLOAD_QUEUED);
        }
        // Only the metered-network action does anything beyond logging; the other finish actions
        // just record which one was taken.
        if (RedirectAction.FINISH_SILENTLY.equals(finishAction)) {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendNormalBug", 1237, "DeeplinkHandlerService.java").log("Finish silent");
        } else if (RedirectAction.FINISH_REDIRECT.equals(finishAction)) {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendNormalBug", 1239, "DeeplinkHandlerService.java").log("Finish redirct");
        } else if (RedirectAction.FINISH_REDIRECT_QUEUED.equals(finishAction)) {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendNormalBug", 1241, "DeeplinkHandlerService.java").log("Finish redirct queued");
        } else if (RedirectAction.FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR.equals(finishAction)) {
            LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendNormalBug", 1243, "DeeplinkHandlerService.java").log("Send on mobile network");
            // Cellular wins when both are reported, and any other network state falls back to the
            // cellular text.
            if (this.networkInfo.isCellularConnected()) {
                showWarningNotification(R.string.gf_sent_on_cellular_reminder_label);
            } else if (this.networkInfo.isWifiConnected()) {
                showWarningNotification(R.string.gf_sent_on_wifi_reminder_label);
            } else {
                LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "sendNormalBug", 1250, "DeeplinkHandlerService.java").log("Network is not cellular nor Wi-Fi, fallback to cellular reminder");
                showWarningNotification(R.string.gf_sent_on_cellular_reminder_label);
            }
            this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_SEND_ON_MOBILE_NETWORK);
        }
        // Every path through this method ends here, so no caller has to stop the service after
        // sending.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Shows the privacy notice as the foreground notification. Send opens PrivacyNoticeActivity
     * with the whole original intent, and cancel or dismissal sends the privacy-notice cancel
     * intent back to this service. The text and send label depend on whether the request is from
     * the feedback preprocessor, a wear app, or neither.
     */
    public final void showPrivacyNoticeNotification(Intent intent) {
        LOGGER.atInfo().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "startForegroundWithPrivacyNoticeNotification", 895, "DeeplinkHandlerService.java").log("show privacy notice notification");
        // The original intent is nested whole as EXTRA_DEEPLINK_DATA, so the activity can pass
        // every extra back when the user accepts.
        Intent putExtra = new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.filebug.PrivacyNoticeActivity").putExtra("EXTRA_DEEPLINK_DATA", intent);
        // These flags are computed once and are used both as extras for the activity and to choose
        // the text; the preprocessor check wins when both are true.
        boolean j = this.intentClassifier.isForFeedbackPreprocessorCrossDeviceIssue(intent);
        boolean k = this.intentClassifier.isForWearDeviceAppCrossDeviceIssue(intent);
        putExtra.putExtra("EXTRA_FROM_FEEDBACK_PREPROCESSOR", j);
        putExtra.putExtra("EXTRA_FROM_WEAR_DEVICE_APP", k);
        // Both PendingIntents use request code 0, so an intent that matches one already created
        // reuses that entry.
        PendingIntent a = PendingIntentFactory.getActivity(this, 0, putExtra, 201326592);
        PendingIntent c = PendingIntentFactory.getService(this, 0, BugReportIntents3.createPrivacyNoticeCancelIntent(intent), 201326592);
        String string;
        String sendLabel;
        if (j) {
            String appName = BugReportIntents2.getFeedbackPreprocessorCrossDeviceIssueConnectedDeviceName(intent);
            String learnMore = Clock2.useSendFeedbackLearnMoreTitle() ? getString(R.string.gf_learn_more_on_send_feedback_box_title) : getString(R.string.gf_learn_more);
            // Which preprocessor text is used depends on the email-account device id type. Both take the app
            // name, the product name and the learn-more label.
            string = getString(BugReportIntents2.hasFeedbackPreprocessorCrossDeviceIssueEmailAccountDeviceIdType(intent) ? 2131952512 : 2131952511, appName, getString(R.string.product_name), learnMore);
            sendLabel = getString(R.string.gf_feedback_preprocessor_privacy_notice_notification_send_feedback_label);
        } else if (k) {
            // The wear text takes the connected device name, the product name and the learn-more
            // label chosen by Clock2.useSendFeedbackLearnMoreTitle.
            String wearDeviceName = BugReportIntents2.getWearDeviceAppConnectedDeviceName(intent);
            String learnMore = Clock2.useSendFeedbackLearnMoreTitle() ? getString(R.string.gf_learn_more_on_send_feedback_box_title) : getString(R.string.gf_learn_more);
            string = getString(R.string.gf_wear_privacy_notice_notification_description, wearDeviceName, getString(R.string.product_name), learnMore);
            sendLabel = getString(R.string.gf_wear_privacy_notice_notification_send_label);
        } else {
            // The generic text takes only the product name, with no device name or learn-more
            // label.
            string = getString(R.string.gf_privacy_notice_notification_description, getString(R.string.product_name));
            sendLabel = getString(R.string.gf_privacy_notice_notification_send_label);
        }
        Notification.Builder localOnly = new Notification.Builder(this, NotificationHelper.getChannelId(14)).setGroup(NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(14))).setSmallIcon(R.drawable.quantum_ic_cloud_upload_vd_theme_24).setContentTitle(getString(R.string.gf_privacy_notice_notification_title)).setContentText(string).setStyle(new Notification.BigTextStyle().bigText(string)).addAction(new Notification.Action.Builder(R.drawable.quantum_ic_send_vd_theme_24, sendLabel, a).build()).addAction(new Notification.Action.Builder(R.drawable.quantum_ic_close_vd_theme_24, getString(R.string.gf_privacy_notice_notification_cancel_label), c).build()).setVisibility(-1).setOngoing(true).setLocalOnly(true);
        // The delete intent is the same one as the cancel action, so dismissing the notice counts
        // as declining it.
        localOnly.setDeleteIntent(c);
        if (ErrorLogUtil.isAtLeastS()) {
            localOnly.setForegroundServiceBehavior(1);
        }
        NotificationHelper.createNotificationChannels(getApplicationContext());
        // Replaces the current foreground notification under id 5000, and the service keeps
        // running until the user answers.
        startForeground(5000, localOnly.build());
    }

    /**
     * Wraps the cancel-deeplink intent built from the request in a service PendingIntent. It is
     * used as the delete intent of the uploading and copying notifications and as the reminder's
     * cancel action.
     */
    private final PendingIntent createDeleteIntent(Intent intent) {
        return PendingIntentFactory.getService(this, 0, BugReportIntents3.createCancelDeeplinkIntent(intent), 201326592);
    }

    /**
     * Polls on the main looper every 100 ms until the bugreport is marked pending or the AppControl
     * timeout has passed since j. j is the first call's elapsedRealtime and is passed on
     * unchanged, so the timeout covers the whole wait, not each step. Example: with a 3000 ms
     * timeout the check runs about 30 times before giving up. Once the bugreport is pending, the
     * bug is sent with z=true. After the timeout a warning is shown and the service stops without
     * sending, though the report was already saved.
     */
    public final void waitForBugReportAndSend(Context context, IssueReport issueReport, long j, Intent intent) {
        // Posting to the main looper means each retry runs on the main thread, whatever thread
        // made the first call.
        Handler handler = new Handler(Looper.getMainLooper());
        // Elapsed time is measured from the first call's start value on every pass, not from the
        // previous pass.
        long elapsedRealtime = SystemClock.elapsedRealtime() - j;
        if (!this.bugReportManager.isBugreportPending(issueReport.timezoneName) && elapsedRealtime < AppVersionProvider.getBugreportPendingTimeoutMillis()) {
            handler.postDelayed(new DeferredIntentTask(this, context, issueReport, j, intent, 0), 100L);
        } else if (this.bugReportManager.isBugreportPending(issueReport.timezoneName) || elapsedRealtime < AppVersionProvider.getBugreportPendingTimeoutMillis()) {
            // Reached when the bugreport is pending, on the first call as well as on any later
            // pass.
            sendNormalBug(issueReport, true);
        } else {
            // The timeout path shows its warning and stops without sending; the report saved
            // earlier remains.
            LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "waitForBugReportGeneratingToSendNormalBug", 1165, "DeeplinkHandlerService.java").log("Timeout occurred while waiting for setting pending bugreport reference");
            showWarningNotification(R.string.gf_bugreport_generating_timeout_text);
            this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_BUGREPORT_GENERATING_TIMED_OUT);
            stopForeground(true);
            stopSelf();
        }
    }

    /**
     * Deletes one attachment URI only when fileManager reports write permission. A missing
     * permission or a failed delete is only logged, and the caller learns nothing.
     */
    public final void deleteUri(Uri uri) {
        // Example: a URI this app cannot write logs "No permission to delete" and no deletion is
        // attempted.
        if (!this.fileManager.hasWritePermission(uri)) {
            LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "deleteUri", 1457, "DeeplinkHandlerService.java").logWithArg("No permission to delete %s", uri);
        } else if (!this.fileManager.deleteUri(uri)) {
            LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "deleteUri", 1459, "DeeplinkHandlerService.java").logWithArg("Couldn't delete attachment %s", uri);
        }
    }

    @Override
    public final void onTimeout(int i, int i2) {
        // The platform calls this when a foreground service has used up its allowed run time for
        // its type; the service type arrives in the second parameter and is logged.
        LOGGER.atWarning().withSource("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "onTimeout", 1476, "DeeplinkHandlerService.java").logInt("onTimeout, fgsType=%d", i2);
        this.clearcutLogger.logEvent(LogEventCode.DEEPLINK_SERVICE_FGS_TIME_OUT);
        // The superclass is called first, then the notification is removed and the service stops.
        // No companion app is notified and no warning is shown on this path.
        super.onTimeout(i, i2);
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }
}
