/*
 * A started, never-bound service that takes screenshots through a MediaProjection, driven entirely
 * by intent actions handled in onStartCommand. A prepare action posts an ongoing notification
 * whose capture action opens ScreenCastPermissionActivity. The init and continued actions take the
 * permission result from EXTRA_RESULT_CODE and EXTRA_DATA, enter the foreground, acquire the
 * projection and register a ProjectionStopCallback. The service then restarts itself with
 * ACTION_SCREEN_CAPTURE, which builds a ScreenCapturer and posts a delayed runnable. The finish
 * actions either stop the projection, leaving the rest to its callback, or end the session
 * directly through finishCapturing. State shared across these calls: projection, capturer,
 * attachments, and the captureAvailable, capturing and finishOnStop flags.
 */
package com.google.android.apps.betterbug.screencapture;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;

import java.io.File;

import unnamed.BugReportIntents;
import unnamed.BetterBugHelper;
import unnamed.BugHandlingUtil;
import unnamed.ScreenCaptureHelper;
import unnamed.ScreenRecordCaptureFinishEvent;
import unnamed.AppComponent;
import unnamed.DatabaseHelper;
import unnamed.SwitchRunnable;
import unnamed.SelectorFunction;
import unnamed.IssueStatus;
import unnamed.IssueReport;
import unnamed.ScreenCaptureUtils;
import unnamed.ScreenCapturer;
import unnamed.ProjectionStopCallback;
import unnamed.FinishCapturingCallback;
import unnamed.BugReportFileUtil;
import unnamed.NotificationHelper;
import unnamed.SurveyDispatcher;
import unnamed.MetricsLogger;
import unnamed.PendingIntentFactory;
import unnamed.AttachmentList2;
import unnamed.AppLogger;
import unnamed.ListeningExecutor;
import unnamed.ExecutorsCompat;
import unnamed.MessageBuilder;
import unnamed.RegexPattern;
import unnamed.ActionDispatcher;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;

/**
 * Started service that captures screenshots with {@link ScreenCapturer} while a screencast
 * permission is held.
 */
public class ScreenCapturingService extends Service
{
	/**
	 * Actions handled by onStartCommand. The two redo actions are set as notification delete
	 * intents, so dismissing the notification reposts it.
	 */
	public static final String ACTION_PREPARE = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_PREPARE";
	public static final String ACTION_INIT_SCREEN_CAPTURE = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_INIT_SCREEN_CAPTURE";
	public static final String ACTION_SCREEN_CAPTURE = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_SCREEN_CAPTURE";
	public static final String ACTION_CONTINUED_SCREEN_CAPTURE = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_CONTINUED_SCREEN_CAPTURE";
	public static final String ACTION_FINISH = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_FINISH";
	public static final String ACTION_REDO_CAPTURE_NOTIFICATION = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_REDO_CAPTURE_NOTIFICATION";
	public static final String ACTION_REDO_INIT_CAPTURE_NOTIFICATION = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_REDO_INIT_CAPTURE_NOTIFICATION";
	public static final String ACTION_FINISH_CAPTURING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING = "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_FINISH_CAPTURING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING";
	/**
	 * One id is used for notify, startForeground and cancel, so each notification built here
	 * replaces the previous one instead of stacking.
	 */
	private static final int CAPTURE_NOTIFICATION_ID = 2000;
	/**
	 * Built from the same "screenshot.png" base name that the capture path passes to
	 * createOutputFile.
	 */
	public static final RegexPattern SCREENSHOT_FILE_NAME =
			ScreenCaptureUtils.buildFilenamePattern("screenshot.png");
	public static final AppLogger LOGGER = AppLogger.forClassName("com/google/android/apps/betterbug/screencapture/ScreenCapturingService");
	/**
	 * Bound to the main looper; it posts the delayed start of each screenshot.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	// Attachments collected in the current capture session.
	public AttachmentList2 attachments;
	/**
	 * Null until a permission result is accepted, and set back to null after a finish action stops
	 * it. A new permission result stops any existing projection before replacing it.
	 */
	private MediaProjection projection;
	/**
	 * Released and replaced for every ACTION_SCREEN_CAPTURE that gets past the output-file check.
	 */
	public ScreenCapturer capturer;
	/**
	 * Registered on the current projection; unregistered from the old projection before a new one
	 * is acquired.
	 */
	private MediaProjection.Callback callback;
	public NotificationManager notificationManager;
	// ScreenCapturer is working.
	public boolean capturing;
	// Set once the service is destroyed.
	public boolean existing;
	// Set when capturing is finished from the activity.
	public boolean finishOnStop;
	/**
	 * While false, both notification actions are built with null PendingIntents. It starts true
	 * and is cleared when a projection starts and when a screenshot begins.
	 */
	public boolean captureAvailable = true;
	public MetricsLogger metricsLogger;
	/**
	 * This field and the three below are filled from the application component in onCreate and are
	 * null before it runs.
	 */
	DatabaseHelper userInputRepository;
	public BugReportFileUtil draftStore;
	public ListeningExecutor taskExecutor;
	public ActionDispatcher eventBus;

	/**
	 * The service only works through started intents; any bind attempt throws.
	 */
	@Override
	public IBinder onBind(Intent intent)
	{
		throw new IllegalArgumentException("Not to be bound.");
	}

	/**
	 * The application must implement HasComponent and return an AppComponent, or the casts below
	 * throw.
	 */
	@Override
	public void onCreate()
	{
		LOGGER.atDebug().log("onCreate");
		super.onCreate();
		notificationManager = getSystemService(NotificationManager.class);
		// The theme must be set before any notification is built, because
		// createNotificationBuilder resolves colorPrimary from it.
		setTheme(2132017200);
		AppComponent component = (AppComponent) ((HasComponent) getApplication()).getComponent();
		metricsLogger = component.getMetricsLogger();
		draftStore = component.getBugReportFileUtil();
		userInputRepository = component.getDatabaseHelper();
		taskExecutor = component.getListeningExecutor();
		eventBus = component.getChangeNotifier();
	}

	@Override
	public void onDestroy()
	{
		existing = true;
		super.onDestroy();
		LOGGER.atDebug().log("onDestroy");
	}

	/**
	 * Every path returns START_NOT_STICKY, and a null intent or a null action is ignored.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		LOGGER.atDebug().logArg("onStartCommand, intent: %s", intent);
		if(intent == null)
		{
			return START_NOT_STICKY;
		}
		String action = intent.getAction();
		if(action == null)
		{
			return START_NOT_STICKY;
		}
		String betterBugId;
		switch(action)
		{
			// Posts the init notification without entering the foreground.
			case ACTION_PREPARE:
				LOGGER.atDebug().log("notify(), actions: capture, finish");
				notificationManager.notify(CAPTURE_NOTIFICATION_ID, buildInitNotification(intent));
				return Service.START_NOT_STICKY;
			case ACTION_REDO_INIT_CAPTURE_NOTIFICATION:
				// A non-null attachments list means an init capture already ran, so the dismissed
				// notification is reposted in its capture form; otherwise the init form returns.
				if(attachments != null)
				{
					LOGGER.atDebug().logArg("capturing initialized: update to continued capture notification. notify(), actions: capture(%1$s), finish(%1$s)", captureAvailable);
					this.notificationManager.notify(CAPTURE_NOTIFICATION_ID, buildCaptureNotification(intent));
					return Service.START_NOT_STICKY;
				}
				else
				{
					notificationManager.notify(CAPTURE_NOTIFICATION_ID, buildInitNotification(intent));
					return Service.START_NOT_STICKY;
				}
			case ACTION_REDO_CAPTURE_NOTIFICATION:
				LOGGER.atDebug().logArg("notify(), actions: capture(%1$s), finish(%1$s)", captureAvailable);
				notificationManager.notify(CAPTURE_NOTIFICATION_ID, buildCaptureNotification(intent));
				return Service.START_NOT_STICKY;
			case ACTION_INIT_SCREEN_CAPTURE:
				// Starts a new session with an empty list. ACTION_CONTINUED_SCREEN_CAPTURE keeps
				// the existing list.
				attachments = new AttachmentList2();
				break;
			case ACTION_CONTINUED_SCREEN_CAPTURE:
				// Both start a media projection from the permission result handled below.
				break;
			case ACTION_SCREEN_CAPTURE:
				LOGGER.atDebug().logArg("screen capture (%s)", capturing);

				// Rejects a second screenshot while one is in progress and leaves the notification
				// unchanged.
				if (this.capturing)
				{
					Toast.makeText(this, getString(R.string.screen_capturer_on_going_screen_capturing), Toast.LENGTH_LONG).show();
					return START_NOT_STICKY;
				}
				captureAvailable = false; // disable the notification actions

				// Posted after the flag is cleared, so the visible notification loses its actions
				// while the screenshot is pending.
				LOGGER.atDebug().logArg("notify(), actions: capture(%1$s), finish(%1$s)", captureAvailable);
				notificationManager.notify(CAPTURE_NOTIFICATION_ID, buildCaptureNotification(intent));
				File imageFile = ScreenCaptureUtils.createOutputFile(this, "Screenshots", "screenshot.png", 0L);
				// With no output file, the projection is stopped, which makes its registered
				// callback run. The field itself is not cleared here.
				if(imageFile == null)
				{
					LOGGER.atError().log("Error preparing output file.");
					if(projection != null)
					{
						projection.stop();
					}
					return START_NOT_STICKY;
				}
				// Real metrics give the full display size, including system decorations, for the
				// capturer.
				DisplayMetrics metrics = new DisplayMetrics();
				Display display = getSystemService(WindowManager.class).getDefaultDisplay();
				display.getRealMetrics(metrics);
				// The old capturer is released before the projection check, so a missing
				// projection also leaves no capturer running.
				if (capturer != null)
				{
					LOGGER.atDebug().log("releasing previous ScreenCapturer resources");
					capturer.release();
				}
				if(projection == null)
				{
					LOGGER.atError().log("Error: null mediaProjection.");
					return START_NOT_STICKY;
				}
				capturer = new ScreenCapturer(
						imageFile, projection, metrics,
						new SurveyDispatcher(this, intent));
				// The countdown number 3 in the toast matches the 3000 ms delay before the posted
				// runnable runs on the main thread.
				Toast.makeText(getApplicationContext(), (CharSequence)getString(R.string.screen_capturer_countdown, 3), Toast.LENGTH_SHORT).show();
				mainHandler.postDelayed(new SwitchRunnable(this, 14), 3000L);
				return START_NOT_STICKY;
			case ACTION_FINISH:
				// With no projection there is no stop callback to finish the session, so the draft
				// path runs immediately.
				if (projection == null)
				{
					finishCapturingToDraft(intent);
					return START_NOT_STICKY;
				}
				// Records which finish path was requested before the projection stops and its
				// callback fires. Clearing the field sends any later finish action down the direct
				// path.
				finishOnStop = false;
				this.projection.stop();
				this.projection = null;
				return START_NOT_STICKY;
			case ACTION_FINISH_CAPTURING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING:
				if (projection == null)
				{
					finishCapturingWithAttachments(intent);
					return START_NOT_STICKY;
				}
				// Same as ACTION_FINISH, except the flag is true and the direct path keeps the
				// attachments.
				finishOnStop = true;
				projection.stop();
				projection = null;
				return START_NOT_STICKY;
			default:
				return START_NOT_STICKY;
		}
		// A missing result code reads as 0, which differs from RESULT_OK (-1), so a bare intent is
		// treated as a denied permission.
		int resultCode = intent.getIntExtra("EXTRA_RESULT_CODE", 0);
		Intent data = null;
		if(intent.hasExtra("EXTRA_DATA"))
		{
			data = intent.getParcelableExtra("EXTRA_DATA");
		}
		if(resultCode != Activity.RESULT_OK || data == null)
		{
			LOGGER.atWarning().logTwoArgs("resultCode = %s, data = %s", resultCode, data);
			// On denial or missing data, the notification is removed and the draft path runs.
			this.notificationManager.cancel(CAPTURE_NOTIFICATION_ID);
			finishCapturingToDraft(intent);
			return START_NOT_STICKY;
		}
		captureAvailable = false; // disable the notification actions
		LOGGER.atDebug().logArg("startForeground(), actions: capture(%1$s), finish(%1$s)", captureAvailable);
		// The foreground state is entered before the projection is requested, which recent Android
		// versions require for media projection.
		startForeground(CAPTURE_NOTIFICATION_ID, buildCaptureNotification(intent));
		if(projection != null)
		{
			// The callback is unregistered first so that stopping the old projection does not fire
			// its finish handling.
			if(callback != null)
			{
				LOGGER.atDebug().logArg("unregistering callback (%s) in previous mediaProjection", callback);
				projection.unregisterCallback(callback);
			}
			LOGGER.atDebug().log("stopping mediaProjection");
			projection.stop();
		}
		// The result code passed here is the RESULT_OK value already checked above.
		projection = getSystemService(MediaProjectionManager.class).getMediaProjection(-1, data);
		if(projection == null)
		{
			LOGGER.atError().log("Getting null mediaProjection");
			Toast.makeText(this, R.string.screen_caster_null_projection, Toast.LENGTH_LONG).show();
			finishCapturingToDraft(intent);
			return START_NOT_STICKY;
		}
		// A fresh projection starts with no screenshot in progress.
		capturing = false;
		callback = new ProjectionStopCallback(this, intent);
		projection.registerCallback(callback, null);
		LOGGER.atDebug().logArg("got mediaProjection, callback (%s)", callback);
		// Only the draft id is carried over to the self-started capture intent. The permission
		// extras are not needed once the projection is held.
		betterBugId = BetterBugHelper.getDraftUserInputId(intent);
		Intent betterBugCapture = ScreenCaptureHelper.screenCapturingServiceIntent().setAction("com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_SCREEN_CAPTURE").putExtra("EXTRA_DRAFT_USER_INPUT_ID", betterBugId);

		// The service is already in the foreground at this point, so it restarts itself with the
		// capture action through startForegroundService.
		startForegroundService(betterBugCapture);
		return Service.START_NOT_STICKY;
	}

	/**
	 * Builds the pre-permission notification. Capture opens the permission activity, finish opens
	 * the cancel activity with its flag set to true, and dismissal sends
	 * ACTION_REDO_INIT_CAPTURE_NOTIFICATION. Request codes 0 and 1 keep the two activity
	 * PendingIntents distinct.
	 */
	private Notification buildInitNotification(Intent startIntent)
	{
		String betterBugId = BetterBugHelper.getDraftUserInputId(startIntent);
		Intent mainActivity = ScreenCastPermissionActivity.createIntent(this, 2000);
		mainActivity.putExtra("EXTRA_USER_INPUT_ID", betterBugId);
		PendingIntent startScreenCaptureAction = PendingIntentFactory.getActivity(this, 0, mainActivity, 1275068416);
		Intent startFinishActionIntent = BugReportIntents.createCaptureCancelledIntent(betterBugId, true);
		startFinishActionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		PendingIntent finishAction = PendingIntentFactory.getActivity(this, 1, startFinishActionIntent, 1275068416);
		Intent redoNotificationIntent = ScreenCaptureHelper.screenCapturingServiceIntent().setAction("com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_REDO_INIT_CAPTURE_NOTIFICATION").putExtra("EXTRA_DRAFT_USER_INPUT_ID", betterBugId);
		PendingIntent redoNotificationAction = PendingIntentFactory.getService(this, 0, redoNotificationIntent, 1275068416);
		NotificationBuilder notificationBuilder = createNotificationBuilder(betterBugId);
		// Clears any actions on the builder so that only the two actions added below appear.
		notificationBuilder.actions.clear();
		CharSequence captureTitle = NotificationBuilder.limitText(getString(R.string.screen_capturer_action_capture));

		PendingIntent captureAction = startScreenCaptureAction;
		IconCompat iconCompat = IconCompat.createWithResource(null, "", R.drawable.ic_info_black_24dp);
		Bundle bundle = new Bundle();
		NotificationAction notificationAction = NotificationAction.create(iconCompat, captureTitle, captureAction, bundle);
		notificationBuilder.addAction(notificationAction);

		CharSequence finishTitle = NotificationBuilder.limitText(getString(R.string.screen_capturer_action_finish));
		PendingIntent finishTitleAction = finishAction;
		IconCompat finishIconCompat = IconCompat.createWithResource(null, "", R.drawable.ic_cancel_black_24dp);
		Bundle finishBundle = new Bundle();
		NotificationAction finishNotificationAction = NotificationAction.create(finishIconCompat, finishTitle, finishTitleAction, finishBundle);
		notificationBuilder.addAction(finishNotificationAction);

		notificationBuilder.setDeleteIntent(redoNotificationAction);
		// Channels are created before build, so the channel id chosen in createNotificationBuilder
		// exists when the notification is posted.
		NotificationHelper.createNotificationChannels(getApplicationContext());
		return notificationBuilder.build();
	}

	/**
	 * Same layout as the init notification, but it uses a different permission-activity argument,
	 * passes false to the cancel intent, and sends ACTION_REDO_CAPTURE_NOTIFICATION on dismissal.
	 */
	public Notification buildCaptureNotification(Intent intent)
	{
		String betterBugId = BetterBugHelper.getDraftUserInputId(intent);
		Intent startScreenCaptureActivityIntent = ScreenCastPermissionActivity.createIntent(this, 3000);
		startScreenCaptureActivityIntent.putExtra("EXTRA_USER_INPUT_ID", betterBugId);
		PendingIntent captureAction = PendingIntentFactory.getActivity(this, 0, startScreenCaptureActivityIntent, 1275068416);
		Intent finishActionIntent = BugReportIntents.createCaptureCancelledIntent(betterBugId, false);
		finishActionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		PendingIntent finishAction = PendingIntentFactory.getActivity(this, 1, finishActionIntent, 1275068416);
		Intent redoNotificationIntent = ScreenCaptureHelper
				.screenCapturingServiceIntent()
				.setAction("com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_REDO_CAPTURE_NOTIFICATION")
				.putExtra("EXTRA_DRAFT_USER_INPUT_ID", betterBugId);
		PendingIntent redoNotificationIntentAction = PendingIntentFactory.getService(this,
				0,
				redoNotificationIntent,
				1275068416);
		NotificationBuilder builder = createNotificationBuilder(betterBugId);
		builder.actions.clear();
		CharSequence captureActionTitle = NotificationBuilder.limitText(getString(R.string.screen_capturer_action_capture));
		PendingIntent captureActionIntent;
		// While captureAvailable is false, the capture action is still shown but has no
		// PendingIntent, so tapping it does nothing.
		if(captureAvailable == true)
		{
			captureActionIntent = captureAction;
		}
		else
		{
			captureActionIntent = null;
		}
		IconCompat captureActionIcon = IconCompat.createWithResource(null, "", R.drawable.ic_info_black_24dp);
		NotificationAction startCaptureNotificationAction = NotificationAction.create(captureActionIcon, captureActionTitle, captureActionIntent, new Bundle());
		builder.addAction(startCaptureNotificationAction);
		CharSequence finishTitle = NotificationBuilder.limitText(getString(R.string.screen_capturer_action_finish));
		PendingIntent finishTitleAction;
		// The finish action follows the same flag, so neither action can interrupt a starting
		// projection or a pending screenshot.
		if(captureAvailable == true)
		{
			finishTitleAction = finishAction;
		}
		else
		{
			finishTitleAction = null;
		}

		IconCompat finishIconCompat = IconCompat.createWithResource(null, "", R.drawable.ic_cancel_black_24dp);
		NotificationAction finishNotificationAction = NotificationAction.create(finishIconCompat, finishTitle, finishTitleAction, new Bundle());
		builder.addAction(finishNotificationAction);
		builder.setDeleteIntent(redoNotificationIntentAction);
		NotificationHelper.createNotificationChannels(getApplicationContext());
		return builder.build();
	}

	/**
	 * Shared base for both notifications: ongoing, a group summary, tinted with the theme's
	 * colorPrimary, and carrying the draft id under EXTRA_USER_INPUT_ID in its extras.
	 */
	private NotificationBuilder createNotificationBuilder(String betterBugId)
	{
		TypedValue value = new TypedValue();
		getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
		Bundle extras = new Bundle();
		extras.putString("EXTRA_USER_INPUT_ID", betterBugId);
		String channelId = NotificationHelper.getChannelId(4);
		NotificationBuilder builder = new NotificationBuilder(this, channelId);
		builder.groupKey = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(4));
		builder.setSmallIcon(R.drawable.ic_info_black_24dp);
		builder.setContentTitle(getString(R.string.screen_capturer_notification_title));
		builder.setContentText(getString(R.string.screen_capturer_notification_text));
		builder.visibility = -1;
		builder.setOngoing(true);
		builder.applyDefaults();
		builder.color = value.data;
		builder.extras = extras;
		builder.groupSummary = true;
		return builder;
	}

	public void finishCapturingToDraft(Intent intent)
	{
		finishCapturing(intent, false);
	}

	public void finishCapturingWithAttachments(Intent intent)
	{
		finishCapturing(intent, true);
	}

	/**
	 * Non-empty attachments are handed to FinishCapturingCallback on the main executor, with mode
	 * 0 when keeping attachments and 1 otherwise, and the method returns. Null or empty
	 * attachments go to the cancellation check instead. If that check passes, a metric is logged
	 * and, only on the draft path, the notification is cancelled and the draft reopens. With
	 * withAttachments true and an empty list, only the metric is logged.
	 */
	private void finishCapturing(Intent startIntent, boolean withAttachments)
	{
		LOGGER.atDebug().logArg("finishCapturing (%s)", withAttachments);

		if(attachments != null && !attachments.build().isEmpty())
		{
			if(withAttachments)
			{
				ExecutorsCompat.addCallback(ExecutorsCompat.asFuture(attachments.build()), new FinishCapturingCallback(this, startIntent, 0), getMainExecutor());
				return;
			}
			ExecutorsCompat.addCallback(ExecutorsCompat.asFuture(attachments.build()), new FinishCapturingCallback(this, startIntent, 1), getMainExecutor());
			return;
		}
		else
		{
			// Returns early when the intent asks to skip going back to the draft. The check itself
			// stops the service.
			if(isScreenCapturingCancelled(startIntent))
			{
				LOGGER.atDebug().log("Null/empty attachments but screen capturing cancelled");
				return;
			}
			if(attachments == null)
			{
				LOGGER.atDebug().log("Finish capturing with null attachments");
			}
			else
			{
				LOGGER.atDebug().log("Finish capturing with empty attachments");
			}
		}
		metricsLogger.logEvent(15, 0L);
		if(withAttachments == false)
		{
			notificationManager.cancel(CAPTURE_NOTIFICATION_ID);
			// getBackToDraftIntent returns null when no stored report matches, and that null is
			// passed on to goBackToDraft.
			ScreenCaptureUtils.goBackToDraft(this, getBackToDraftIntent(startIntent));
		}
	}

	/**
	 * Despite its predicate form, a true result comes with side effects: a toast, the notification
	 * cancelled, the foreground state and the service stopped, and a finish event dispatched with
	 * null contents.
	 */
	public boolean isScreenCapturingCancelled(Intent intent)
	{
		if(intent.getBooleanExtra("EXTRA_DISABLE_GO_BACK_TO_DRAFT", false) == false)
		{
			return false;
		}
		LOGGER.atDebug().log("Screen capturing cancelled");
		Toast.makeText(this, getString(R.string.screen_capturer_cancelled), Toast.LENGTH_LONG).show();
		notificationManager.cancel(CAPTURE_NOTIFICATION_ID);
		stopForeground(1);
		stopSelf();
		eventBus.dispatch(new ScreenRecordCaptureFinishEvent(null, null));
		return true;
	}

	/**
	 * Looks up the stored report by the draft id carried in the intent.
	 */
	public IssueReport getUserInput(Intent startIntent)
	{
		return BugHandlingUtil.getUserInput(userInputRepository.queryUserInput(BetterBugHelper.getDraftUserInputId(startIntent)));
	}

	/**
	 * Copies the stored report into a builder, sets its status to DRAFT and wraps the result in a
	 * saved-input intent. Returns null when no report is found.
	 */
	public Intent getBackToDraftIntent(Intent intent)
	{
		IssueReport userInput = getUserInput(intent);
		if(userInput == null)
		{
			LOGGER.atWarning().log("Could not get userInput to go back to.");
			return null;
		}

		MessageBuilder copy = (MessageBuilder) userInput.dynamicMethod(5, null);
		copy.mergeFrom(userInput);
		IssueStatus draftStatus = IssueStatus.DRAFT;

		// The builder's instance must be made mutable before its status field is written directly.
		if(copy.instance.isMutable() == false)
		{
			copy.copyOnWrite();
		}
		IssueReport copyInput = (IssueReport)copy.instance;
		copyInput.status = draftStatus.getNumber();

		Intent tempIntent = BugReportIntents.createSavedInputIntent((IssueReport)copy.build());
		return tempIntent;
	}

	/**
	 * A 150 ms one-shot at the default amplitude. Nothing happens when no vibrator service is
	 * returned.
	 */
	public void vibrate()
	{
		Vibrator vibrator = getSystemService(Vibrator.class);
		if(vibrator != null)
		{
			vibrator.vibrate(VibrationEffect.createOneShot(150L, -1));
		}
	}

	/**
	 * Debug-logs selected report fields for a named stage, with the ccList entries mapped into an
	 * array.
	 */
	public static void dumpUserInput(IssueReport userInput, String stage)
	{
		LOGGER.atDebug().logFourArgs("userInput at %s, association: %s, componentName: %s, attachments: %s",
				stage, userInput.association, userInput.bodyText,
				userInput.ccList.stream().map(new SelectorFunction(3)).toArray());
	}
}
