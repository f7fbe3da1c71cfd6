/*
 * A started, unbound service that runs bug-filing work in the background. Each start request puts
 * the service in the foreground with an indeterminate progress notification, records a time-based
 * job id and hands the intent to a BugHandlingTask on a single-thread executor. The task and a
 * TaskCallback carrying that job id are joined through the same HeartBeatStore, whose delegate
 * acts as the ResultSource for the result. onCreate pulls every collaborator from the application
 * component and creates the executor, and onDestroy shuts it down. onTimeout ends the foreground
 * state when the system reports a timeout, and queryUserInputList filters the user inputs stored
 * in the database.
 */
package com.google.android.apps.betterbug.bugslist;

import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import unnamed.BugHandlingUtil;
import unnamed.FilterPredicate;
import unnamed.AppComponent;
import unnamed.BugHandlingTask;
import unnamed.TaskCallback;
import unnamed.DatabaseHelper;
import unnamed.ProfileFeatures;
import unnamed.CrossDeviceIssueUtil;
import unnamed.BugreportHandlingHelper;
import unnamed.FileBugUtil;
import unnamed.LogEventCode;
import unnamed.NotificationHelper;
import unnamed.HeartBeatStore;
import unnamed.ResultSource;
import unnamed.MetricsLogger;
import unnamed.LoggerFactory;
import unnamed.LogTags;
import unnamed.ChangeNotifier;
import unnamed.NotificationBuilder;
import unnamed.BugReportIntents3;

/** Handles any background processing required to file a bug. */
public class BugHandlingService extends Service {

    /**
     * Set in onCreate and read by onTimeout to record the foreground-service timeout event.
     */
    MetricsLogger metricsLogger;

    /**
     * Single-threaded, so queued BugHandlingTasks run one at a time in the order their start
     * commands arrived.
     */
    private ExecutorService executorService;

    public static final LoggerFactory logger =
            LoggerFactory.create("com/google/android/apps/betterbug/bugslist/BugHandlingService");

    /** Tracks the IDs of jobs that are currently running. */
    public final Set currentJobIds = new HashSet();

    /**
     * Read by queryUserInputList to load every stored user input. Like the fields below, it is
     * null until onCreate has run.
     */
    public DatabaseHelper databaseHelper;

    public ChangeNotifier changeNotifier;

    public CrossDeviceIssueUtil crossDeviceIssueUtil;

    public FileBugUtil fileBugUtil;

    public ProfileFeatures profileFeatures;

    public BugreportHandlingHelper bugreportHandlingHelper;

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding always throws, so clients must start the service with an intent, and
        // onStartCommand is the only way work gets in.
        throw new IllegalArgumentException("Not to be bound.");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The application must implement HasComponent and return an AppComponent, otherwise these
        // casts throw ClassCastException while the service is being created.
        AppComponent appComponent = ((AppComponent) ((HasComponent)getApplication()).getComponent());
        this.metricsLogger = appComponent.getMetricsLogger();
        this.databaseHelper = appComponent.getDatabaseHelper();
        this.changeNotifier = appComponent.getChangeNotifier();
        this.crossDeviceIssueUtil = appComponent.getCrossDeviceIssueUtil();
        this.fileBugUtil = appComponent.getFileBugUtil();
        this.profileFeatures = appComponent.getProfileFeatures();
        this.bugreportHandlingHelper = appComponent.getBugreportHandlingHelper();
        appComponent.getAppContext2();
        logger
                    .atDebug()
                        .with(LogTags.TAG, "BugHandlingService")
                    .withLogSite(
                        "com/google/android/apps/betterbug/bugslist/BugHandlingService",
                        "onCreate",
                        /* line= */
                        101,
                        "BugHandlingService.java")
                    .log("New singleThreadExecutorService");
            // Created here rather than at the field, so each service instance gets its own
            // executor, which onDestroy shuts down.
            this.executorService =
                Executors.newSingleThreadExecutor();
    }

    @Override
    public final void onDestroy() {
        logger
                    .atDebug()
                        .with(LogTags.TAG, "BugHandlingService")
                    .withLogSite(
                        "com/google/android/apps/betterbug/bugslist/BugHandlingService",
                        "onDestroy",
                        /* line= */
                        107,
                        "BugHandlingService.java")
                    .log("Shutdown singleThreadExecutorService");
            // shutdown() refuses new tasks but still runs tasks already queued, so pending jobs
            // can keep running after the service is destroyed.
            this.executorService.shutdown();
        super.onDestroy();
    }

    /**
     * Starts up the process to file a bug.
     *
     * @param intent Contains instructions on how to file the bug.
     * @param flags Additional data about the request.
     * @param startId Unique identifier for this request from the system.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The intent type is only logged here. The intent itself is passed unchanged to the task.
        int intentType = BugReportIntents3.getIntentType(intent);

        // The channels must exist before a notification is posted to one of them.
        NotificationHelper.createNotificationChannels(this);
        // The job id is the start time in milliseconds as text, for example 1234 ms gives "1234".
        // Two starts in the same millisecond get equal ids, and the set then holds only one entry
        // for them.
        String currentJobId = String.valueOf(System.currentTimeMillis());
        logger
                    .atDebug()
                        .with(LogTags.TAG, "BugHandlingService")
                    .withLogSite(
                        "com/google/android/apps/betterbug/bugslist/BugHandlingService",
                        "onStartCommand",
                        /* line= */
                        123,
                        "BugHandlingService.java")
                    .log("BugHandlingService type: %s, currentJobId: %s", intentType, currentJobId);

        String channelId =
                NotificationHelper.getChannelId(16);
        NotificationBuilder bugReportingIndefiniteProgressNotification = new NotificationBuilder(this, channelId);

        // The group id comes from the group index of the same channel index used for channelId, so
        // the notification sits in its channel's group.
        bugReportingIndefiniteProgressNotification.groupKey =
                NotificationHelper.getChannelGroupId(
                        NotificationHelper.getChannelGroupIndex(16));

        bugReportingIndefiniteProgressNotification.setContentText(
                getString(R.string.bugsnapme_preparing_to_launch_message));

        bugReportingIndefiniteProgressNotification.setLargeIcon(
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo_circular));
        bugReportingIndefiniteProgressNotification.setSmallIcon(
                R.drawable.quantum_ic_bug_report_white_24);

        // Ongoing, so the user cannot dismiss the notification while the service is in the
        // foreground.
        bugReportingIndefiniteProgressNotification.ongoing = true;

        // With indeterminate set to true, the max and progress values of 0 are ignored and an
        // animated bar is shown.
        bugReportingIndefiniteProgressNotification.setProgress(0, 0, true);

        // Entering the foreground before the work is queued keeps the service eligible to run in
        // the background. A fixed resource id makes repeated starts update one notification
        // instead of stacking new ones.
        startForeground(
            /* id= */
            R.id.bugsnap_notification_indefinite_progress,
            bugReportingIndefiniteProgressNotification.build());

        // The id is recorded before the task is submitted, and the same id goes to the
        // TaskCallback below.
        currentJobIds.add(currentJobId);

        // The task gets this store directly, and the callback is attached to the store's delegate,
        // which links the task's result to this job id.
        HeartBeatStore pathStore = new HeartBeatStore((byte[]) null);
        executorService
        .execute(new BugHandlingTask(this, intent, pathStore));
        Object delegate = pathStore.delegate;
        TaskCallback taskCallback = new TaskCallback(this, currentJobId, 0);
        ((ResultSource) delegate).addCallback(taskCallback);

        // START_NOT_STICKY: if the process is killed, the system does not restart the service, so
        // queued jobs are dropped rather than redelivered.
        return Service.START_NOT_STICKY;
    }

    @Override
    public final void onTimeout(int startId, int fgsType) {
        // Called by the system when a foreground service exceeds the time allowed for its type,
        // and the service is expected to stop promptly.
        logger
                .atWarning()
                    .with(LogTags.TAG, "BugHandlingService")
                .withLogSite(
                    "com/google/android/apps/betterbug/bugslist/BugHandlingService",
                    "onTimeout",
                    /* line= */
                    497,
                    "BugHandlingService.java")
                .log("onTimeout, fgsType=%d", fgsType);

        metricsLogger.log(LogEventCode.BUG_HANDLING_SERVICE_FGS_TIME_OUT);

        super.onTimeout(startId, fgsType);

        // STOP_FOREGROUND_REMOVE also removes the progress notification. stopSelf() without a
        // start id stops the service even if later start requests are still pending.
        stopForeground(Service.STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    /**
     * Filters the stored user inputs against the given list.
     * @param userInputList The list the stored user inputs are filtered against.
     */
    public final List queryUserInputList(List userInputList) {
        // Queries all stored user input on the calling thread, converts the rows with
        // BugHandlingUtil, and keeps only the entries that FilterPredicate accepts against
        // userInputList. If nothing matches, the result is an empty list.
        List pendingUserInputList = (List) BugHandlingUtil.getUserInputs(databaseHelper
        .queryAllUserInput()).stream()
                                .filter(new FilterPredicate(userInputList, 11))
                                .collect(Collectors.toList());
        logger
                    .atDebug()
                        .with(LogTags.TAG, "BugHandlingService")
                    .withLogSite(
                        "com/google/android/apps/betterbug/bugslist/BugHandlingService",
                        "queryUserInputList",
                        /* line= */
                        465,
                        "BugHandlingService.java")
                    .log("pending userInput list size: %d", pendingUserInputList.size());
        return pendingUserInputList;
    }
}
