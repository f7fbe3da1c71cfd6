/*
 * Runs a started-only Android service that records the screen into an MP4 file and hands the
 * result back to a draft issue report. Intents carrying different actions drive it through
 * onStartCommand. The prepare step posts a notification whose start button opens a permission
 * activity. The start step turns the returned result code and data into a MediaProjection, builds
 * a ScreenRecorder and mirrors the display into a MediaRecorder surface, and the stop and cancel
 * steps either keep and share the file or delete it. Around recording, the show-taps and
 * clock-seconds developer settings are saved, switched on and reset in onDestroy, either directly
 * or through ordered broadcasts to another profile.
 */
package com.google.android.apps.betterbug.screencapture;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.UserHandle;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.development.DeveloperOptionsReceiver;
import com.google.android.apps.common.inject.HasComponent;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppComponent;
import unnamed.BetterBugHelper;
import unnamed.BugReportChecker;
import unnamed.BugReportFileUtil;
import unnamed.BugReportIntents;
import unnamed.BugreportManagerWrapper;
import unnamed.ChangeNotifier;
import unnamed.CujDataCollectionReceiver;
import unnamed.DatabaseHelper;
import unnamed.DeveloperOptionsUtil;
import unnamed.ErrorLogUtil;
import unnamed.ExecutorsCompat;
import unnamed.FeatureFlags;
import unnamed.FinishCapturingCallback;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.ListeningExecutor;
import unnamed.LogRecord;
import unnamed.LoggerFactory;
import unnamed.MediaProjectionStopCallback;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.PendingIntentFactory;
import unnamed.PermissionUtil;
import unnamed.PredicateGroup;
import unnamed.PrefsUtil;
import unnamed.ProfileFeatures;
import unnamed.ProtoBuilder;
import unnamed.RegexPattern;
import unnamed.LogBuilder;
import unnamed.ScreenCaptureUtils;
import unnamed.ScreenRecordCaptureFinishEvent;
import unnamed.ScreenRecorder;
import unnamed.SurveyDispatcher;
import unnamed.SwitchFunction;
import unnamed.SwitchRunnable;
import unnamed.BugHandlingUtil;
import unnamed.BugReportIntents3;

/** Service for screen recording. */
public class ScreenRecordingService extends Service {
    /**
     * Pattern built from the same "screen.mp4" base name that startRecording passes to
     * ScreenCaptureUtils.createOutputFile.
     */
    public static final RegexPattern screenFile = ScreenCaptureUtils.buildFilenamePattern("screen.mp4");

    /**
     * Shared logger, also used by the static dumpUserInput and by ResultBroadcastReceiver.
     */
    public static final LoggerFactory logger =
            LoggerFactory.getLogger("com/google/android/apps/betterbug/screencapture/ScreenRecordingService");

    /** Used to post and cancel the screen recording notification. */
    private NotificationManager notificationManager;
    /**
     * One id is shared by the prepare and recording notifications, so each notify replaces the
     * previous notification. startForeground, every cancel call and the permission activity intent
     * use the same id.
     */
    private static final int SCREEN_RECORDING_NOTIFICATION_ID = 1000;

    /** Start time. */
    long startTimeMillis = 0L;

    /** Output file. */
    public File outputFile;

    /** Attach file URI. */
    public Uri outputUri;

    /** Whether the service has been destroyed. */
    public boolean destroyed = false;

    /** Whether recording was cancelled. */
    public boolean recordingCancelled = false;

    /** Media projection callbacks. */
    private MediaProjection.Callback projectionCallback;
    /**
     * Projection obtained on each successful ACTION_START_RECORDING; a previous one is detached
     * and stopped before it is replaced, and the current one is handed to the ScreenRecorder.
     */
    private MediaProjection mediaProjection;
    /**
     * Recorder from the latest startRecording call; stopRecording only touches it while its
     * recording flag is set, so a stop before any start skips the MediaRecorder work.
     */
    private ScreenRecorder recorder;
    public final CujDataCollectionReceiver sessionHolder = new CujDataCollectionReceiver();

    /** Whether clock second and show taps are visible. */
    public boolean wasClockSecondsVisible;
    /**
     * Both snapshot fields are filled by saveDeveloperOptionsState, or later by
     * ResultBroadcastReceiver when the values come from another profile, and onDestroy writes them
     * back to the settings.
     */
    public boolean wasShowTapsVisible;
    /** The data source to get draft bug report. */
    public DatabaseHelper userInputRepository;
    /**
     * Passed with outputFile and the content URI to ScreenCaptureUtils.submitCapture when a
     * recording finishes with a URI.
     */
    BugReportFileUtil inputHelper;
    /** The manager for developer options related settings. */
    DeveloperOptionsUtil settingsHelper;
    /**
     * Decides whether setting reads and writes go through cross-profile broadcasts, and supplies
     * the target user for those broadcasts.
     */
    ProfileFeatures profileManager;
    public BugreportManagerWrapper settingsStore;
    /**
     * Runs ScreenCaptureUtils.submitCapture off the main thread; its result reaches
     * FinishCapturingCallback on the main executor.
     */
    ListeningExecutor executor;

    /**
     * Receives a ScreenRecordCaptureFinishEvent with null values when a stop ends without a URI
     * and going back to the draft is disabled.
     */
    public ChangeNotifier eventBus;

    /** Indicator of whether the actions in recording notification is enabled. */
    boolean actionsEnabled;

    /**
     * Dumps user input.
     *
     * @param userInput attachment to dump.
     * @param source where this function is called.
     */
    public static void dumpUserInput(IssueReport userInput, String source) {
        // Logs the source label together with three values read from the report, the last one
        // being the ccList entries mapped through SwitchFunction and collected into an array;
        // userInput must not be null.
        logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                "dumpUserInput", 951, "ScreenRecordingService.java")
                .logWithArgs("userInput at %s, association: %s, componentName: %s, attachments: %s",
                        source,
                        userInput.actualText,
                        userInput.bodyText,
                        userInput.ccList.stream().map(new SwitchFunction(7)).toArray());
    }

    /**
     * The service is only ever started with intents. Any bind attempt gets an
     * IllegalArgumentException instead of a null binder.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        throw new IllegalArgumentException("Not to be bound.");
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Fetched first because every notify and cancel in onStartCommand and the stop paths goes
        // through this manager.
        notificationManager = getSystemService(NotificationManager.class);

        // The theme must be set before buildPrepareNotification runs, because that method resolves
        // colorAccent against this theme.
        setTheme(R.style.Theme_BugReport);

        // Dependency Injection.
        AppComponent appComponent = (AppComponent) ((HasComponent) getApplication()).getComponent();
        // The application object must implement HasComponent and return an AppComponent, or the
        // cast just before these assignments throws ClassCastException.
        this.inputHelper = appComponent.getBugReportFileUtil();
        this.userInputRepository = appComponent.getDatabaseHelper();
        this.executor = appComponent.getListeningExecutor();
        this.eventBus = appComponent.getChangeNotifier();
        this.settingsHelper = appComponent.getDeveloperOptionsUtil();
        this.profileManager = appComponent.getProfileFeatures();
        this.settingsStore = appComponent.getBugreportManagerWrapper();

        // Runs after injection because it needs profileManager and settingsHelper. This first
        // snapshot covers a service that is destroyed before recording starts, and startRecording
        // takes a second one just before it changes the settings.
        saveDeveloperOptionsState();
    }

    /**
     * Undoes the setting changes made by startRecording, marks the service destroyed and drops the
     * stored snapshot keys. Show taps always goes back to its snapshot value. Clock seconds goes
     * back to its snapshot only when the KEY_RESTORE_CLOCK_SECONDS_STATE_AFTER_SCREEN_RECORDING
     * preference is true, and is otherwise switched off.
     */
    @Override
    public final void onDestroy() {
        // Restore show taps.
        setShowTapsVisible(wasShowTapsVisible);

        // Restore clock seconds based on the flag.
        if (PrefsUtil.getPrefs(this).getBoolean("KEY_RESTORE_CLOCK_SECONDS_STATE_AFTER_SCREEN_RECORDING", false)) {
            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "onDestroy", 146, "ScreenRecordingService.java")
                    .logWithArg("restoring clock_seconds to: %s", wasClockSecondsVisible);
            // With the preference set, a snapshot of true leaves clock seconds on after recording
            // and a snapshot of false turns it off.
            setClockSecondsVisible(wasClockSecondsVisible);
        } else {
            // Without the preference, clock seconds ends up off even if it was on before recording
            // started.
            setClockSecondsVisible(false);
            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "onDestroy", 150, "ScreenRecordingService.java")
                    .log("forcing clock_seconds to: false");
        }

        // Set before the keys are cleared so that a ResultBroadcastReceiver reply arriving
        // afterwards updates only the field and does not write a KEY_WAS_* value back into the
        // preferences.
        destroyed = true;

        // The settings-changed marker from startRecording and both snapshot keys are removed in
        // one edit, so none of them outlives the service.
        PrefsUtil.getPrefs(this).edit()
                .remove("KEY_SYSTEM_SETTINGS_SET_FOR_SCREEN_RECORDING")
                .remove("KEY_WAS_SHOW_TAP_VISIBLE")
                .remove("KEY_WAS_CLOCK_SECONDS_VISIBLE")
                .apply();

        super.onDestroy();
    }

    /**
     * Builds the "preparing" notification that's also used as the basis for the recording notification.
     * @param intent The intent that started this screen recording.
     * @return The built "preparing" notification.
     */
    private final Notification buildPrepareNotification(Intent intent) {
        // The draft id ties every action of this notification to the same draft: it goes into the
        // permission intent, the cancel intent, the body-tap intent and the extras bundle.
        final String id = BetterBugHelper.getDraftUserInputId(intent);

        // The permission activity receives the notification id along with the draft id.
        Intent createScreenCastPermissionActivity =
                ScreenCastPermissionActivity.createIntent(this, SCREEN_RECORDING_NOTIFICATION_ID);
        final Intent permissionIntent = createScreenCastPermissionActivity.putExtra("EXTRA_USER_INPUT_ID", id);

        // With FLAG_UPDATE_CURRENT, each rebuild refreshes the extras of a matching existing
        // PendingIntent instead of creating a second one, and FLAG_ONE_SHOT lets it fire once.
        final PendingIntent pendingStart = PendingIntentFactory.getActivity(
                this, 0, permissionIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The true flag marks this as a cancel; updateRecordingNotification builds the same kind
        // of intent with false for its finish action.
        final Intent cancelIntent = BugReportIntents.createRecordingCancelledIntent(id, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // Request code 1 is also the code the recording notification's cancel action uses with the
        // same kind of intent.
        final PendingIntent pendingCancel = PendingIntentFactory.getActivity(
                this, 1, cancelIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Tapping the notification body sends ACTION_REDO_PREPARE_NOTIFICATION back to this
        // service. That action reposts this notification, or the recording notification once
        // recording has begun.
        final PendingIntent doPrepareNotification =
                PendingIntentFactory.getService(
                        this,
                        0,
                        BetterBugHelper.screenRecordingServiceIntent()
                                .setAction("com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_REDO_PREPARE_NOTIFICATION")
                                .putExtra("EXTRA_DRAFT_USER_INPUT_ID", id),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        TypedValue typedValue = new TypedValue();
        // Resolves colorAccent against the theme set in onCreate; typedValue.data then holds the
        // color applied to the notification below.
        getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);

        Bundle bundle = new Bundle();
        // The draft id is also kept in the notification extras.
        bundle.putString("EXTRA_USER_INPUT_ID", id);

        // Channel and group are derived from the same index the recording notification uses, so
        // both notifications share one channel.
        String channelId = NotificationHelper.getChannelId(5);
        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        builder.group = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(5));
        builder.setSmallIcon(R.drawable.media_projection_app_icon);
        builder.setContentTitle(getString(R.string.br_screen_recording_prepare_notification_description));

        // The actions only work once the service is prepared to record.
        String startTitle = getString(R.string.br_screen_recording_start_recording);
        // While actionsEnabled is false, the start button carries a null PendingIntent, so the
        // button does nothing. ACTION_START_RECORDING clears the flag before startForeground
        // reposts this notification.
        PendingIntent startAction = actionsEnabled ? pendingStart : null;
        // The icon comes from a null Resources and an empty package name, so only the drawable id
        // identifies it.
        IconCompat startIcon = IconCompat.createWithResource(null, "", R.drawable.ic_settings_24px);
        builder.addAction(NotificationAction.create(
                startIcon, NotificationBuilder.limitCharSequenceLength(startTitle), startAction, new Bundle()));

        String cancelTitle = getString(R.string.br_screen_recording_notification_action_cancel);
        // The cancel button is disabled the same way as the start button while actionsEnabled is
        // false.
        PendingIntent cancelAction = actionsEnabled ? pendingCancel : null;
        IconCompat cancelIcon = IconCompat.createWithResource(null, "", R.drawable.ic_close_24px);
        builder.addAction(NotificationAction.create(
                cancelIcon, NotificationBuilder.limitCharSequenceLength(cancelTitle), cancelAction, new Bundle()));

        builder.setContentIntent(doPrepareNotification);
        // -1 matches Notification.PRIORITY_LOW.
        builder.priority = -1;
        // Ongoing and no-clear keep the notification from being swiped away or cleared while the
        // service waits or records.
        builder.setOngoing(true);
        builder.setNoClear();
        builder.color = typedValue.data;
        builder.extras = bundle;
        builder.localOnly = true;

        // Channels are created on every build, so the channel exists even if this is the first
        // notification the app posts.
        NotificationHelper.createNotificationChannels(getApplicationContext());
        return builder.build();
    }

    /**
     * Dispatches on the intent action and ignores a null intent. START_NOT_STICKY means a service
     * killed by the system is not recreated just to receive a null intent.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "onStartCommand", 170, "ScreenRecordingService.java")
                    .logWithArg("onStartCommand: %s", action);
            // Every non-null intent must carry an action, because switching on a null String
            // throws NullPointerException.
            switch (action) {
                case "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_PREPARE":
                    // Turns the actions on before building, so start and cancel are live. The
                    // notification is only posted here; the service does not enter the foreground
                    // yet.
                    actionsEnabled = true;
                    notificationManager.notify(SCREEN_RECORDING_NOTIFICATION_ID, buildPrepareNotification(intent));
                    break;
                case "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_REDO_PREPARE_NOTIFICATION":
                    // startTimeMillis becomes non-zero once a projection was obtained, so from
                    // then on a body tap shows the recording notification instead of the prepare
                    // one.
                    if (startTimeMillis != 0) {
                        // recording started
                        logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                "onStartCommand", 279, "ScreenRecordingService.java")
                                .log("recording started: update to recording notification");
                        updateRecordingNotification(intent);
                        break;
                    }

                    // actionsEnabled is false when no ACTION_PREPARE reached this instance, or
                    // when a start attempt cleared it and then failed before startTimeMillis was
                    // set. In either case there is nothing to redisplay, so the service stops.
                    if (!actionsEnabled) {
                        logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                "onStartCommand", 290, "ScreenRecordingService.java")
                                .log("Dropping ACTION_REDO_PREPARE_NOTIFICATION and stop");
                        stopSelf();
                        break;
                    }

                    notificationManager.notify(SCREEN_RECORDING_NOTIFICATION_ID,
                            buildPrepareNotification(intent));
                    break;
                case "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_REDO_RECORDING_STARTED_NOTIFICATION":
                    // Body tap on the recording notification; it rebuilds that notification with
                    // the same chronometer base.
                    updateRecordingNotification(intent);
                    break;
                case "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_START_RECORDING":
                    // A missing result code defaults to RESULT_CANCELED, and missing data stays
                    // null; either one sends control to the failure branch below.
                    int resultCode = intent.getIntExtra(
                            "EXTRA_RESULT_CODE", Activity.RESULT_CANCELED);
                    Intent data = intent.hasExtra("EXTRA_DATA")
                            ? intent.getParcelableExtra("EXTRA_DATA") : null;

                    // Only the hash code of the data intent is logged, not its contents.
                    logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                            "onStartCommand", 184, "ScreenRecordingService.java")
                            .logWithTwoArgs("resultCode = %s, data = %s", resultCode,
                                    data == null ? "null" : Integer.toString(data.hashCode()));

                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // Disables the actions before startForeground reposts the prepare
                        // notification, so start and cancel cannot be pressed while the projection
                        // and the recorder are being set up.
                        actionsEnabled = false;

                        // add an additional try/catch here in case of starting foreground with
                        // no permission
                        try {
                            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                    "onStartCommand", 193, "ScreenRecordingService.java")
                                    .log("starting foreground with actions disabled");
                            // The service enters the foreground before the projection is
                            // requested. A SecurityException here is treated like a cancel and
                            // cleans up through stopRecordingIntent.
                            startForeground(SCREEN_RECORDING_NOTIFICATION_ID,
                                    buildPrepareNotification(intent));
                        } catch (SecurityException e) {
                            ErrorLogUtil.logError(logger.atWarning(),
                                    "failed to startForeground, cancelling",
                                    "com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                    "onStartCommand", '\u00c4', "ScreenRecordingService.java", e);

                            stopRecordingIntent(intent);

                            break;
                        }

                        // A projection left over from an earlier start is first detached from its
                        // callback, so stopping it does not reach that callback. It is then
                        // stopped before the new projection replaces it.
                        if (mediaProjection != null) {
                            if (projectionCallback != null) {
                                logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                        "onStartCommand", 203, "ScreenRecordingService.java")
                                        .logWithArg("unregistering callback (%s) in previous " +
                                                "mediaProjection", projectionCallback);
                                mediaProjection.unregisterCallback(projectionCallback);
                            }
                            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                    "onStartCommand", 208, "ScreenRecordingService.java")
                                    .log("stopping mediaProjection");
                            mediaProjection.stop();
                        }
                        // getMediaProjection turns the permission result into a projection and can
                        // return null, which is handled next.
                        mediaProjection = getSystemService(MediaProjectionManager.class).getMediaProjection(resultCode, data);

                        // A null projection is reported with a toast and treated as a cancel.
                        if (mediaProjection == null) {
                            logger.atSevere().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                    "onStartCommand", 214, "ScreenRecordingService.java")
                                    .log("Getting null mediaprojection");

                            Toast.makeText(this, R.string.br_screen_recording_logs_mediaprojection_null, Toast.LENGTH_LONG).show();

                            stopRecordingIntent(intent);

                            break;
                        }

                        // The callback gets this service and the starting intent. With a null
                        // Handler, the callback runs on the calling thread's looper.
                        projectionCallback = new MediaProjectionStopCallback(this, intent);
                        mediaProjection.registerCallback(projectionCallback, null);
                        // Set before startRecording so the output file name and the recording
                        // notification's chronometer both use this moment. It also tells
                        // ACTION_REDO_PREPARE_NOTIFICATION that recording has begun.
                        startTimeMillis = System.currentTimeMillis();

                        // A SecurityException while building the recorder or the virtual display
                        // cancels the session through stopRecordingIntent.
                        try {
                            startRecording(intent);
                        } catch (SecurityException e) {
                            ErrorLogUtil.logError(logger.atWarning(),
                                    "failed to start recording, cancelling",
                                    "com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                    "onStartCommand", '\u00fa', "ScreenRecordingService.java", e);
                            stopRecordingIntent(intent);

                            break;
                        }
                        // Runs after a successful start, and also on every stop or cancel action;
                        // in this class it only logs.
                        sendBroadcastToA11yService();
                    } else {
                        logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                                "onStartCommand", 258, "ScreenRecordingService.java")
                                .logWithTwoArgs("resultCode = %s, data = %s", resultCode, data);

                        // Permission denied or data missing: the prepare notification is removed
                        // and the cancel path runs. Depending on the intent extras, that path
                        // returns to the draft or stops the service.
                        notificationManager.cancel(SCREEN_RECORDING_NOTIFICATION_ID);
                        stopRecordingIntent(intent);
                    }
                    break;
                case "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_CANCEL_RECORDING":
                    // The cancel action sets recordingCancelled through stopRecordingIntent, so
                    // the recorded file is deleted instead of attached.
                    sendBroadcastToA11yService();
                    stopRecordingIntent(intent);
                    break;
                case "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_STOP_RECORDING":
                    sendBroadcastToA11yService();
                    // The stop action keeps the file. fromActivity is false, so when no URI exists
                    // the user is sent back to the draft.
                    stopRecording(intent);
                    break;
                case "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_STOP_RECORDING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING":
                    sendBroadcastToA11yService();
                    // Like a plain stop, but with fromActivity true. With no URI the service stops
                    // without returning to the draft, and a finished capture goes to
                    // FinishCapturingCallback with 3 instead of 2.
                    stopRecording(intent, true);
                    break;
                default:
                    // Unknown actions are only logged, and the service keeps running.
                    logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                            "onStartCommand", 302, "ScreenRecordingService.java")
                            .logWithArg("Unknown action: %s", action);
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Prepares the output file and the media recorder and starts recording the screen.
     *
     * @param intent Intent used to start this screen recording.
     */
    private void startRecording(Intent intent) {
        // Resets per-session state, so a cancel from an earlier session does not delete this
        // recording and an old URI is not attached again.
        recordingCancelled = false;
        outputUri = null;
        // Snapshots the settings again just before changing them, so onDestroy restores the values
        // from this start rather than from service creation. In cross-profile mode the values
        // arrive later through ResultBroadcastReceiver.
        saveDeveloperOptionsState();
        // Marks that system settings were changed for recording; onDestroy removes this key.
        PrefsUtil.getPrefs(this).edit()
                .putBoolean("KEY_SYSTEM_SETTINGS_SET_FOR_SCREEN_RECORDING", true)
                .apply();
        // setShowTapsVisible skips the change below T, but clock seconds has no version check.
        setShowTapsVisible(true);
        setClockSecondsVisible(true);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getSystemService(WindowManager.class);
        // Real metrics give the full display size, including areas covered by system bars, which
        // is used below to size the video.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        // The file name is derived from startTimeMillis. A null result means no file could be
        // prepared.
        File file = ScreenCaptureUtils.createOutputFile(this, "ScreenRecordings", "screen.mp4", startTimeMillis);
        if (file == null) {
            logger.atSevere().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "startRecording", 563, "ScreenRecordingService.java")
                    .log("Error preparing output file.");
            // No recorder will own the projection, so its callback is removed and it is stopped
            // before the user is sent back to the draft.
            if (mediaProjection != null) {
                if (projectionCallback != null) {
                    mediaProjection.unregisterCallback(projectionCallback);
                }
                mediaProjection.stop();
            }
            ScreenCaptureUtils.goBackToDraft(this, getBackToDraftIntent(intent));
            return;
        }

        int densityDpi = metrics.densityDpi;
        // The video is half the real display size in each dimension. For example, a 1080x2400
        // display gives 540x1200.
        int halfWidth = metrics.widthPixels / 2;
        int halfHeight = metrics.heightPixels / 2;
        // The video size is rounded down to even dimensions.
        int width = halfWidth % 2 != 0 ? halfWidth - 1 : halfWidth;
        int height = halfHeight % 2 != 0 ? halfHeight - 1 : halfHeight;
        int rotation = windowManager.getDefaultDisplay().getRotation();
        SparseIntArray orientations = new SparseIntArray();
        orientations.append(0, 90);
        orientations.append(1, 0);
        orientations.append(2, 270);
        orientations.append(3, 180);
        int orientationHint = orientations.get(rotation + 90);

        MediaProjection projection = mediaProjection;
        // The listener carries this service and the intent. After the recorder starts, both are
        // read back from it to post the recording notification.
        SurveyDispatcher listener = new SurveyDispatcher(this, intent);
        // The recorder cannot be built without a projection; a null one throws
        // IllegalArgumentException naming the file and the listener.
        if (projection == null) {
            throw new IllegalArgumentException("Parameter missing: "
                    + file.toString() + ", " + listener.toString() + ", null");
        }
        // The recorder holds the file, projection, listener, orientation, density and video size,
        // and the setup below reads these fields back to configure MediaRecorder.
        ScreenRecorder screenRecorder =
                new ScreenRecorder(file, projection, listener, orientationHint, densityDpi, width, height);
        // Stored in the field before setup, so stopRecording can find the recorder even when setup
        // fails further down.
        recorder = screenRecorder;
        AtomicBoolean recording = screenRecorder.recording;
        // A recorder that is already recording is left alone and no second MediaRecorder is
        // created.
        if (recording.get()) {
            ScreenRecorder.logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecorder",
                    "start", 142, "ScreenRecorder.java")
                    .log("Already recording");
            return;
        }

        File recordingFile = screenRecorder.outputFile;
        if (!recording.get()) {
            try {
                // The setters follow the order MediaRecorder's state machine requires: video
                // source, then output format, then encoder, file, size, bit rate, frame rate and
                // orientation, then prepare. Calling them out of order throws
                // IllegalStateException.
                MediaRecorder mediaRecorder = new MediaRecorder();
                // With a SURFACE source, frames come from the recorder's input surface, which the
                // virtual display below draws into.
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mediaRecorder.setOutputFile(recordingFile.getPath());
                mediaRecorder.setVideoSize(screenRecorder.width, screenRecorder.height);
                // 4,000,000 bits per second is 500,000 bytes per second. One minute of video at 30
                // frames per second is therefore about 30 MB.
                mediaRecorder.setVideoEncodingBitRate(4000000);
                mediaRecorder.setVideoFrameRate(30);
                mediaRecorder.setOrientationHint(screenRecorder.orientationHint);
                // prepare may throw IOException, which is handled by the catch below.
                mediaRecorder.prepare();
                // Assigned only after prepare succeeds, so the recorder never holds a
                // MediaRecorder that failed to prepare.
                screenRecorder.mediaRecorder = mediaRecorder;
            } catch (IOException e) {
                ErrorLogUtil.logError(ScreenRecorder.logger.atSevere(), "Failed to create MediaRecorder",
                        "com/google/android/apps/betterbug/screencapture/ScreenRecorder",
                        "start", '\u009c', "ScreenRecorder.java", e);
                // On failure the recorder is released, the listener's startRecording is called,
                // and no virtual display is created.
                screenRecorder.release();
                screenRecorder.listener.startRecording();
                return;
            }
            // getSurface is valid only after prepare, so the virtual display can only be created
            // at this point.
            MediaRecorder preparedRecorder = screenRecorder.mediaRecorder;
            // AUTO_MIRROR makes the virtual display mirror the default display at the reduced size
            // and density, sending scaled screen frames into the encoder surface.
            screenRecorder.virtualDisplay = screenRecorder.mediaProjection.createVirtualDisplay(
                    ScreenRecorder.class.getSimpleName(),
                    screenRecorder.width, screenRecorder.height, screenRecorder.dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, preparedRecorder.getSurface(), null, null);
            // The recording flag is set only after start succeeds. stopRecording checks this flag
            // before calling MediaRecorder.stop, which would throw on a recorder that never
            // started.
            screenRecorder.mediaRecorder.start();
            screenRecorder.recording.set(true);

            // Recording started: show the recording notification.
            SurveyDispatcher startListener = screenRecorder.listener;
            // The owner and payload read back from the listener are this service and the starting
            // intent. They are used to replace the preparing notification with the recording one
            // now that frames are being captured.
            Object service = startListener.owner;
            Intent startIntent = (Intent) startListener.payload;
            ((ScreenRecordingService) service).updateRecordingNotification(startIntent);
        }
    }

    /** Logs the a11y service state for screen recording. */
    public final void sendBroadcastToA11yService() {
        // Despite its name, this method sends no broadcast. It asks BugReportChecker to log a dump
        // and logs the feature flag together with a literal false.
        BugReportChecker.logDumpIfEnabled(getApplicationContext());
        LogRecord record = logger.atInfo().withSource(
                "com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                "sendBroadcastToA11yService", 322, "ScreenRecordingService.java");
        boolean a11yServiceEnabled = FeatureFlags.isA11yServiceInScreenRecordingEnabled();
        PredicateGroup internalPredicate = ProfileFeatures.crossProfileRequired;
        record.logWithBooleans("flag EnableA11yServiceInScreenRecording=%b, isAppInternal=%b, will not start a11y service.",
                a11yServiceEnabled, false);
    }

    /** Save developer options states: show taps and show clock seconds. */
    private void saveDeveloperOptionsState() {
        // Cross-profile: both settings are read by broadcasting to the other profile's
        // DeveloperOptionsReceiver, and ResultBroadcastReceiver stores the answers asynchronously.
        // Until the replies arrive, the fields keep their previous values, which are false on a
        // new instance.
        if (profileManager.isCrossProfileAvailable()) {
            // Without INTERACT_ACROSS_USERS, no request is sent and the current field values stay
            // as the snapshot.
            if (!PermissionUtil.hasAllPermissions(this, "android.permission.INTERACT_ACROSS_USERS")) {
                logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                        "saveDeveloperOptionsState", 829, "ScreenRecordingService.java")
                        .log("Permission INTERACT_ACROSS_USERS is not granted.");
                return;
            }

            // Each request gets its own receiver instance. Each instance stores whichever state
            // keys come back in its result extras.
            ResultBroadcastReceiver resultReceiver1 = new ResultBroadcastReceiver(this);
            // setPackage limits delivery to this app's own receivers in the target user.
            Intent showTapIntent = new Intent("com.google.android.apps.betterbug.intent.action.SHOW_TAPS_STATE")
                    .setPackage(getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ResultBroadcastReceiver resultReceiver2 = new ResultBroadcastReceiver(this);
            Intent showClockSecondsIntent = new Intent("com.google.android.apps.betterbug.intent.action.SHOW_CLOCK_SECONDS_STATE")
                    .setPackage(getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "saveDeveloperOptionsState", 836, "ScreenRecordingService.java").log("Requesting personal profile DeveloperOptionsReceiver for states.");
            // The two requests are sent in this order, but their replies are independent, so
            // either field may be updated first.
            sendIntentRequest(showTapIntent, resultReceiver1);
            sendIntentRequest(showClockSecondsIntent, resultReceiver2);
        } else {
            // Same profile: both values are read synchronously and persisted at once, so the
            // fields are valid as soon as this method returns.
            wasShowTapsVisible = settingsHelper.isShowTapsVisible(this);
            wasClockSecondsVisible = settingsHelper.isClockSecondsVisible(this);

            PrefsUtil.getPrefs(this).edit().putBoolean("KEY_WAS_SHOW_TAP_VISIBLE", wasShowTapsVisible)
                    .putBoolean("KEY_WAS_CLOCK_SECONDS_VISIBLE", wasClockSecondsVisible)
                    .apply();

            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "saveDeveloperOptionsState", 848, "ScreenRecordingService.java")
                    .logWithBooleans("wasShowTapsVisible: %b, wasClockSecondsVisible: %b",
                            wasShowTapsVisible, wasClockSecondsVisible);
        }
    }

    /**
     * Sends an intent with a result receiver.
     *
     * @param intent detailed intent.
     * @param resultReceiver instance of ResultBroadcastReceiver to be called 'back' with results.
     */
    private void sendIntentRequest(Intent intent, ResultBroadcastReceiver resultReceiver) {
        // Returns without sending anything when no target user is available, so the result
        // receiver is never called.
        UserHandle userHandle = profileManager.getCrossProfileTargetUser(this);
        if (userHandle == null) {
            logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "sendIntentRequest", 897, "ScreenRecordingService.java")
                    .log("Failed to get personal profile user handle.");
            return;
        }
        // Ordered broadcast with resultReceiver as the final receiver. Receivers in the target
        // user can fill the result extras before resultReceiver sees them. The null permission,
        // null scheduler, RESULT_OK code and null data and extras mean there is no permission
        // check, the result arrives on the main thread, and the broadcast starts with an OK code
        // and no extras.
        sendOrderedBroadcastAsUser(intent,
                userHandle,
                null,
                resultReceiver,
                null,
                Activity.RESULT_OK,
                null,
                null);
    }

    /**
     * Sets visibility of Show Clock Seconds.
     *
     * @param isVisible whether show clock seconds is visible
     */
    private void setClockSecondsVisible(boolean isVisible) {
        logger.atInfo()
                .withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                        "setClockSecondsVisible", 876, "ScreenRecordingService.java")
                .logWithArg("setClockSecondsVisible: %s", isVisible);
        // Cross-profile writes go to DeveloperOptionsReceiver through an ordered broadcast.
        // Otherwise settingsHelper writes the setting directly.
        if (profileManager.isCrossProfileAvailable()) {
            // A missing permission leaves the setting unchanged and gives the caller no signal.
            if (!PermissionUtil.hasAllPermissions(this, "android.permission.INTERACT_ACROSS_USERS")) {
                logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                        "setClockSecondsVisible", 879, "ScreenRecordingService.java")
                        .log("Permission INTERACT_ACROSS_USERS is not granted.");
                return;
            }
            // The receiver only stores something if the reply extras carry one of the state keys.
            ResultBroadcastReceiver resultReceiver = new ResultBroadcastReceiver(this);
            Intent intent = DeveloperOptionsReceiver.createClockSecondsIntent(this, isVisible);
            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "setClockSecondsVisible", 884, "ScreenRecordingService.java")
                    .logWithArg("Requesting personal profile DeveloperOptionsReceiver to " +
                            "update clock seconds: %s", isVisible);
            sendIntentRequest(intent, resultReceiver);
        } else {
            settingsHelper.setClockSecondsVisible(this, isVisible);
        }
    }

    /**
     * Sets visibility of show taps.
     *
     * @param isVisible whether show taps is visible
     */
    private void setShowTapsVisible(boolean isVisible) {
        logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                "setShowTapsVisible", 855, "ScreenRecordingService.java")
                .logWithArg("setShowTapsVisible: %s", isVisible);
        // Below T this returns before either path, so show taps is never changed there, including
        // the restore in onDestroy.
        if (!BugReportIntents3.isAtLeastT()) {
            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "setShowTapsVisible", 857, "ScreenRecordingService.java")
                    .logWithArg("not doing setShowTapsVisible to %s: need T or above.", isVisible);
            return;
        }
        // Same cross-profile and direct split as setClockSecondsVisible, with its own permission
        // check.
        if (profileManager.isCrossProfileAvailable()) {
            if (!PermissionUtil.hasAllPermissions(this, "android.permission.INTERACT_ACROSS_USERS")) {
                logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                        "setShowTapsVisible", 862, "ScreenRecordingService.java")
                        .log("Permission INTERACT_ACROSS_USERS is not granted.");
                return;
            }
            ResultBroadcastReceiver resultReceiver = new ResultBroadcastReceiver(this);
            Intent intent = DeveloperOptionsReceiver.createTapsIntent(this, isVisible);
            logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "setShowTapsVisible", 867, "ScreenRecordingService.java")
                    .logWithArg("Requesting personal profile DeveloperOptionsReceiver to " +
                            "update show taps: %s", isVisible);
            sendIntentRequest(intent, resultReceiver);
        } else {
            settingsHelper.setShowTapsVisible(this, isVisible);
        }
    }

    /**
     * Updates recording start notification.
     *
     * @param intent Intent used to start this screen recording.
     */
    public final void updateRecordingNotification(Intent intent) {
        // Builds the recording notification from the same draft id as the prepare notification,
        // with finish and cancel actions that are always enabled.
        final String id = BetterBugHelper.getDraftUserInputId(intent);
        // The false flag marks this action as finish, as opposed to the cancel action built with
        // true.
        final Intent stopIntent = BugReportIntents.createRecordingCancelledIntent(id, false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        final PendingIntent pendingStop = PendingIntentFactory.getActivity
                (this, 0, stopIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final Intent cancelStopIntent = BugReportIntents.createRecordingCancelledIntent(id, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Request code 1 and the same kind of intent as the prepare notification's cancel action.
        final PendingIntent pendingCancel = PendingIntentFactory.getActivity(
                this, 1, cancelStopIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // A body tap re-enters onStartCommand with ACTION_REDO_RECORDING_STARTED_NOTIFICATION,
        // which only rebuilds this notification.
        final PendingIntent doPrepareNotification =
                PendingIntentFactory.getService(
                        this,
                        0,
                        BetterBugHelper.screenRecordingServiceIntent()
                                .setAction("com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_REDO_RECORDING_STARTED_NOTIFICATION")
                                .putExtra("EXTRA_DRAFT_USER_INPUT_ID", id),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_USER_INPUT_ID", id);

        String channelId = NotificationHelper.getChannelId(5);
        NotificationBuilder builder = new NotificationBuilder(this, channelId);
        builder.group = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(5));
        builder.setSmallIcon(R.drawable.media_projection_app_icon);
        builder.setContentTitle(getString(R.string.br_screen_recording_progress_notification_description));

        String finishTitle = getString(R.string.br_screen_recording_notification_action_finish);
        IconCompat finishIcon = IconCompat.createWithResource(null, "", R.drawable.ic_videocam_24px);
        builder.addAction(NotificationAction.create(
                finishIcon, NotificationBuilder.limitCharSequenceLength(finishTitle), pendingStop, new Bundle()));

        String cancelTitle = getString(R.string.br_screen_recording_notification_action_cancel);
        IconCompat cancelIcon = IconCompat.createWithResource(null, "", R.drawable.ic_close_24px);
        builder.addAction(NotificationAction.create(
                cancelIcon, NotificationBuilder.limitCharSequenceLength(cancelTitle), pendingCancel, new Bundle()));

        builder.setContentIntent(doPrepareNotification);
        builder.priority = -1;
        // With a chronometer and when set to startTimeMillis, the notification shows time elapsed
        // since the start, and rebuilding it keeps the same base.
        builder.usesChronometer = true;
        builder.setWhen(startTimeMillis);
        builder.setOngoing(true);
        builder.setNoClear();
        // The color comes from a color resource here, not from the theme attribute used by the
        // prepare notification.
        builder.color = getColor(R.color.gm3_key_card);
        builder.extras = bundle;
        builder.localOnly = true;

        NotificationHelper.createNotificationChannels(getApplicationContext());
        // Posting under the foreground notification's id replaces the prepare notification that
        // startForeground showed.
        this.notificationManager.notify(SCREEN_RECORDING_NOTIFICATION_ID, builder.build());
    }

    /**
     * Marks the recording as cancelled and stops it.
     *
     * @param intent Intent used to start this screen recording.
     */
    private void stopRecordingIntent(Intent intent) {
        // Must be set before stopping: stopRecording then skips the SwitchRunnable thread and
        // deletes the file instead of sharing it.
        recordingCancelled = true;
        stopRecording(intent);
    }


    /**
     * Stops recording without cancelling cleanup
     *
     * @param intent Intent used to start this screen recording.
     */
    public final void stopRecording(Intent intent) {
        // Plain stop used by the stop action and by other callers outside the notification-action
        // path.
        stopRecording(intent, false);
    }

    /**
     * Stops recording.
     *
     * @param intent Intent used to start this screen recording.
     * @param fromActivity whether this method is called from recording notification action handling.
     */
    private void stopRecording(Intent intent, boolean fromActivity) {

        // Stop recording.
        logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                "stopRecording", 645, "ScreenRecordingService.java")
                .logWithArg("stopRecording, recordingCancelled = %s", recordingCancelled);
        // Only a stop that was not cancelled starts the SwitchRunnable thread.
        if (!recordingCancelled) {
            new Thread(new SwitchRunnable(this, 16)).start();
        }
        // With no recorder, or one that never started, this block is skipped and control goes
        // straight to the URI handling below.
        if (recorder != null && recorder.recording.get()) {

            // reset callbacks
            if (mediaProjection != null && projectionCallback != null) {
                // The projection callback is removed before stopping, so
                // MediaProjectionStopCallback does not fire for this stop.
                mediaProjection.unregisterCallback(projectionCallback);
            }

            ScreenRecorder stoppingRecorder = recorder;
            // getAndSet lets only one caller stop the recorder; a second stop sees false and skips
            // MediaRecorder.stop.
            if (stoppingRecorder.recording.getAndSet(false)) {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid frames were
                    // recorded, for example when stopping right after start. The catch below
                    // handles it.
                    stoppingRecorder.mediaRecorder.stop();
                    stoppingRecorder.release();
                    SurveyDispatcher listener = stoppingRecorder.listener;
                    File recordedFile = stoppingRecorder.outputFile;
                    Object service = listener.owner;
                    // recordingCancelled is read from the listener's owner service, so a cancel
                    // that arrives after recording started still deletes the file.
                    if (!((ScreenRecordingService) service).recordingCancelled) {
                        // Make the recording visible to the media scanner and share it through the file provider.
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        // The scan broadcast lets the media scanner index the new file.
                        scanIntent.setData(Uri.fromFile(recordedFile));
                        ((ScreenRecordingService) service).sendBroadcast(scanIntent);
                        ((ScreenRecordingService) service).outputFile = recordedFile;
                        // The string resource is used as the FileProvider authority. If it does
                        // not match a declared provider, getUriForFile throws
                        // IllegalArgumentException, which the RuntimeException catch handles.
                        String authority = ((ScreenRecordingService) service).getString(2131952519);
                        // Only this content URI is attached. outputUri stays null after a cancel,
                        // a delete or a failure, which sends control to the no-URI branch below.
                        Uri recordedUri = FileProvider.getUriForFile((Context) service, authority, recordedFile);
                        ((ScreenRecordingService) service).outputUri = recordedUri;
                    } else if (recordedFile.delete()) {
                        // Cancelled: the file is deleted, and only the outcome of the delete is
                        // logged.
                        logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$2",
                                "onStop", 610, "ScreenRecordingService.java")
                                .log("Screen recording stopped, file deleted.");
                    } else {
                        logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$2",
                                "onStop", 612, "ScreenRecordingService.java")
                                .log("Screen recording stopped, file delete failed.");
                    }
                } catch (RuntimeException e) {
                    ErrorLogUtil.logError(ScreenRecorder.logger.atSevere(), "Screen recording Failed.",
                            "com/google/android/apps/betterbug/screencapture/ScreenRecorder", "stop", '\u00b0',
                            "ScreenRecorder.java", e);
                    // On failure the recorder is released and the listener's startRecording is
                    // called. outputUri keeps the null that startRecording set.
                    stoppingRecorder.release();
                    stoppingRecorder.listener.startRecording();
                }
            }
        }

        // Read after the recorder is stopped, so it reflects a URI just set by a successful stop.
        Uri uri = outputUri;

        if (uri == null) {
            logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "stopRecording", 669, "ScreenRecordingService.java")
                    .log("Could not get uri for attaching");

            // When the intent asks for media projection stop handling, the notification and the
            // foreground state are cleared and the service stops with no further step.
            if (BetterBugHelper.getMediaProjectionStopHandling(intent)) {
                notificationManager.cancel(SCREEN_RECORDING_NOTIFICATION_ID);
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();
                return;
            }

            // Going back to the draft is disabled: a toast explains the interruption, the service
            // stops, and a finish event with null values is posted on the event bus.
            if (BetterBugHelper.getDisableGoBackToDraft(intent)) {
                logger.atInfo().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                        "stopRecording", 677, "ScreenRecordingService.java")
                        .log("not going back to draft");

                Toast.makeText(this, getString(R.string.br_screen_recording_interrupted_toast), Toast.LENGTH_LONG).show();

                notificationManager.cancel(SCREEN_RECORDING_NOTIFICATION_ID);
                stopForeground(STOP_FOREGROUND_REMOVE);
                stopSelf();

                eventBus.post(new ScreenRecordCaptureFinishEvent(null, null));
            } else if (!fromActivity) {
                // Plain stop or cancel with no URI: the notification is removed and the user
                // returns to the draft, but this branch does not stop the service.
                notificationManager.cancel(SCREEN_RECORDING_NOTIFICATION_ID);
                ScreenCaptureUtils.goBackToDraft(this, getBackToDraftIntent(intent));
            } else if (!BetterBugHelper.getDisableGoBackToDraft(intent)) {
                logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                        "stopRecording", 706, "ScreenRecordingService.java")
                        .log("stopping from notification action with null attaching uri!");
                // Notification-action stop with no URI: the service stops without returning to the
                // draft.
                stopSelf();
            }

            return;
        }

        // With a URI, the file and the URI are submitted on the background executor.
        // FinishCapturingCallback runs on the main thread with 3 for the notification-action path
        // and 2 otherwise.
        if (fromActivity) {
            ExecutorsCompat.addCallback(
                    ScreenCaptureUtils.submitCapture(executor, inputHelper, outputFile, uri),
                    new FinishCapturingCallback(this, intent, 3), getMainExecutor());
        } else {
            ExecutorsCompat.addCallback(
                    ScreenCaptureUtils.submitCapture(executor, inputHelper, outputFile, uri),
                    new FinishCapturingCallback(this, intent, 2), getMainExecutor());
        }
    }

    /** Gets an intent to go back to draft. */
    public final Intent getBackToDraftIntent(Intent intent) {
        // Returns null when no stored report matches the intent's draft id; callers pass the
        // result straight to ScreenCaptureUtils.goBackToDraft.
        IssueReport dataFuture = getUserInput(intent);

        if (dataFuture == null) {
            logger.atWarning().withSource("com/google/android/apps/betterbug/screencapture/ScreenRecordingService",
                    "getBackToDraftIntent", 817, "ScreenRecordingService.java")
                    .log("Could not get userInput to go back to.");
            return null;
        }

        // Copy the user input and mark it as a draft.
        ProtoBuilder userInput = (ProtoBuilder) dataFuture.dynamicMethod(5, null);
        // The builder is obtained from the stored report and merged with it, so the status change
        // applies to a copy rather than to the loaded object.
        userInput.mergeFrom(dataFuture);
        IssueStatus status = IssueStatus.DRAFT;
        // copyOnWrite is needed before writing directly into the builder's instance whenever that
        // instance is not mutable.
        if (!userInput.instance.isMutable()) {
            userInput.copyOnWrite();
        }
        ((IssueReport) userInput.instance).status = status.getNumber();
        return BugReportIntents.createSavedInputIntent((IssueReport) userInput.build());
    }

    /** Gets a user input with draft user input id from intent. */
    public final IssueReport getUserInput(Intent intent) {
        // Looks up the stored report by the draft id from the intent; getBackToDraftIntent treats
        // a null result as no draft to return to.
        return BugHandlingUtil.getUserInput(
                userInputRepository.queryUserInput(BetterBugHelper.getDraftUserInputId(intent)));
    }

    /**
     * Final receiver of the ordered broadcasts sent by sendIntentRequest. It holds the service so
     * it can write the reported states into the service's fields.
     */
    public static final class ResultBroadcastReceiver extends BroadcastReceiver {
        final ScreenRecordingService service;

        public ResultBroadcastReceiver(ScreenRecordingService service) {
            this.service = service;
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // getResultExtras(false) returns null when no receiver set result extras, and then
            // nothing is stored.
            Bundle extras = getResultExtras(false);
            if (extras != null) {
                // Each key is handled separately, so one reply may update one value or both.
                if (extras.containsKey("EXTRA_KEY_SHOW_TAPS_STATE")) {
                    ScreenRecordingService screenRecordingService = this.service;
                    screenRecordingService.wasShowTapsVisible = extras.getBoolean("EXTRA_KEY_SHOW_TAPS_STATE", false);
                    // After onDestroy only the field changes, and the preference removed there
                    // stays removed.
                    if (screenRecordingService.destroyed) {
                        ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 922, "ScreenRecordingService.java").log("service destroyed, don't persist wasShowTapsVisible.");
                    } else {
                        ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 924, "ScreenRecordingService.java").log("persisting wasShowTapsVisible.");
                        ScreenRecordingService screenRecordingService2 = this.service;
                        // While the service is alive, the preference is kept in step with the
                        // field.
                        PrefsUtil.getPrefs(screenRecordingService2).edit().putBoolean("KEY_WAS_SHOW_TAP_VISIBLE", screenRecordingService2.wasShowTapsVisible).apply();
                    }
                    ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 930, "ScreenRecordingService.java").log("onReceive wasShowTapsVisible: %b", screenRecordingService.wasShowTapsVisible);
                }
                // Same handling as show taps, for the clock-seconds state key.
                if (extras.containsKey("EXTRA_KEY_SHOW_CLOCK_SECONDS_STATE")) {
                    ScreenRecordingService screenRecordingService3 = this.service;
                    screenRecordingService3.wasClockSecondsVisible = extras.getBoolean("EXTRA_KEY_SHOW_CLOCK_SECONDS_STATE", false);
                    // After onDestroy, the clock-seconds preference is not written back either.
                    if (screenRecordingService3.destroyed) {
                        ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 935, "ScreenRecordingService.java").log("service destroyed, don't persist wasClockSecondsVisible.");
                    } else {
                        ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 937, "ScreenRecordingService.java").log("persisting wasClockSecondsVisible.");
                        ScreenRecordingService screenRecordingService4 = this.service;
                        PrefsUtil.getPrefs(screenRecordingService4).edit().putBoolean("KEY_WAS_CLOCK_SECONDS_VISIBLE", screenRecordingService4.wasClockSecondsVisible).apply();
                    }
                    ((LogBuilder) ScreenRecordingService.logger.atInfo()).withInjectedLogSite("com/google/android/apps/betterbug/screencapture/ScreenRecordingService$ResultBroadcastReceiver", "onReceive", 944, "ScreenRecordingService.java").log("onReceive wasClockSecondsVisible: %b", screenRecordingService3.wasClockSecondsVisible);
                }
            }
        }
    }
}
