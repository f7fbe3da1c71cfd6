/*
 * Gathers the background and UI-thread jobs of several screens and services into one Runnable.
 * Callers build it with the object a job needs and a task id, then hand it to an executor, a
 * handler or runOnUiThread. Results return by posting to live data (tasks 0, 2 and 21), through
 * the target's own methods, or as Messenger sends (task 19). Task 8 reschedules itself as task 12
 * on the UI thread.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ScrollView;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.ChooseTargetActivity;
import com.google.android.apps.betterbug.filebug.PhotoViewActivity;
import com.google.android.apps.betterbug.filebug.TestStarterService;
import com.google.android.apps.betterbug.filebugux.AttachExistingIssueRequiredLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.betterbug.imagemarkup.MarkupActivity;
import com.google.android.apps.betterbug.screencapture.ScreenCapturingService;
import com.google.android.apps.betterbug.screencapture.ScreenRecordingService;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of twenty-two small jobs chosen by taskId. Each case casts target to the type it expects,
 * so a taskId paired with the wrong target throws ClassCastException at run time. Ids outside 0 to
 * 21 fall to default and treat target as a MessengerConnection.
 */
public final class SwitchRunnable implements Runnable
{
	/**
	 * Fixed at construction; selects the case in run and so the type target must have.
	 */
	private final int taskId;
	public final Object target;
	
	/**
	 * Types target as PressurePreferences; task 18 is the case that casts to that type.
	 */
	public SwitchRunnable(PressurePreferences preferences, int taskId)
	{
		this.taskId = taskId;
		this.target = preferences;
	}
	
	public SwitchRunnable(Object obj, int taskId)
	{
		this.taskId = taskId;
		this.target = obj;
	}

	@Override
	public final void run()
	{
		switch (this.taskId)
		{
			// Loads installed apps off the main thread; a null list posts FAILURE with a message,
			// any other list posts SUCCESS with it.
			case 0:
				AppListViewModel viewModel = (AppListViewModel) this.target;
				List applications = viewModel.repository.getInstalledApps();
				
				if (applications == null)
				{
					var loadResult = new LoadResult(LoadableState.FAILURE, null, new Exception("Failed to load applications."));
					// postValue is used because this runs on a worker thread.
					viewModel.state.postValue(loadResult);
					
					return;
				}
				
				var successResult = new LoadResult(LoadableState.SUCCESS, applications, null);
				viewModel.state.postValue(successResult);
				return;
			// Reports a timed-out personal-profile load as a failure on that view model.
			case 1:
				ChooseTargetActivity chooseTargetActivity = ((ChooseTargetActivity)target);
				chooseTargetActivity.personalProfileViewModel.postFailure(new Exception("Load personal profile AppInfos timed out."));
				return;
			// Runs on FilePickerViewModel's executor each time the live data becomes active. The
			// cast requires fileRepository to provide a LocalStorageFileInfoListAsyncLoader.
			case 2:
				ExecutorLiveData liveData = (ExecutorLiveData) this.target;
				
				List files = ((LocalStorageFileInfoListAsyncLoader) liveData.owner.fileRepository.get()).loadInBackground();
				// Posted from the executor thread, so observers get the list on the main thread.
				liveData.postValue(files);
				return;
			// Hides the system bars: on R and later through the window insets controller, earlier
			// through the legacy visibility flags with sticky immersive mode.
			case 3:
				PhotoViewActivity photoView = ((PhotoViewActivity)target);
				
				if (BugReportIntents3.isAtLeastR())
				{
					runOnAtLeastRPhoneViewMode(photoView);
				}
				else
				{
					photoView.photoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}
				
				return;
			// Starts both fade-out animations together; task 6 starts the matching fade-ins.
			case 4:
				PhotoViewActivity hidingPhotoView = ((PhotoViewActivity)target);
				hidingPhotoView.firstViewFadeOut.start();
				hidingPhotoView.secondViewFadeOut.start();
				return;
			case 5:
				PhotoViewActivity photoViewActivity = ((PhotoViewActivity)target);
				// The toolbar fade runs only once the app bar exists.
				if (photoViewActivity.appBar == null)
				{
					return;
				}
				
				photoViewActivity.toolbarFadeIn.start();
				return;
			case 6:
				PhotoViewActivity showingPhotoView = ((PhotoViewActivity)target);
				showingPhotoView.firstViewFadeIn.start();
				showingPhotoView.secondViewFadeIn.start();
				return;
			// Service timeout: it is logged and recorded, the network test is cancelled, the
			// service leaves the foreground, and the in-process user input is cleared, in that
			// order.
			case 7:
				(TestStarterService.LOGGER.atWarning()).withSourceLocation(
						"com/google/android/apps/betterbug/filebug/TestStarterService",
						"onServiceTimeout", 78, "TestStarterService.java")
				.log("TestStarterService timeout");
				
				TestStarterService service = ((TestStarterService)target);
				service.eventLogger.logEvent(LogEventCode.TEST_SERVICE_TIMEOUT);
				service.testManager.cancelNetworkTest();
				service.stopForegroundAndRemoveCallback(true);
				service.testProgressManager.clearUserInputInProcess();
				
				return;
			// Reposts the same activity as task 12 onto the UI thread, so this task can start from
			// any thread.
			case 8:
				SwitchRunnable switchRunnable = new SwitchRunnable(this.target, 12);
				((IssueReportFormActivity) this.target).runOnUiThread(switchRunnable);
				return;
			case 9:
				IssueReportFormActivity reportFormActivity = (IssueReportFormActivity) this.target;
				
				reportFormActivity.initChosenComponent2();
				return;
			case 10:
				IssueReportFormActivity reportFormActivity9 = (IssueReportFormActivity) this.target;
				
				var issueReport = (IssueReport) reportFormActivity9.userInputBuilder.build();
				var attachExistingIssueRequiredLayout = reportFormActivity9.attachExistingIssueLayout;
				// The reminder shows only when the preview flag is on, the type is ATTACH_EXISTING
				// and an association is set; otherwise the skip is logged.
				var showAttachPreviewReminder = false;
				var issueType = IssueType.forNumber(issueReport.issueType);
				
				// An unknown type number becomes UNRECOGNIZED so the comparison and the logged
				// name stay non-null.
				if (issueType == null)
				{
					issueType = IssueType.UNRECOGNIZED;
				}
				
				if (FeatureFlags.isPreviewIssueTitleEnabled() && issueType.equals(IssueType.ATTACH_EXISTING) && !issueReport.association.isEmpty())
				{
					showAttachPreviewReminder = true;
					attachExistingIssueRequiredLayout.issueTitleReminder.setVisibility(View.VISIBLE);
					attachExistingIssueRequiredLayout.updatePreviewIssueTitleReminder(issueReport.association);
				}
				
				if (showAttachPreviewReminder == false)
				{
					(AttachExistingIssueRequiredLayout.LOGGER.atDebug()).withSourceLocation("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout",
							"showPreviewIssueTitleReminderForAddMoreIssue", 332, "AttachExistingIssueRequiredLayout.java")
					.logArgs(
							"Skip showPreviewIssueTitleReminderForAddMoreIssue, type: %s, association: %s",
							issueType.name(),
							issueReport.association);
				}
				
				return;
			case 11:
				IssueReportFormActivity reportFormActivity8 = (IssueReportFormActivity) this.target;
				
				// Both template-applied flags are cleared, each after ensuring the builder's
				// instance is mutable, and then the description hint is refreshed.
				if (!reportFormActivity8.userInputBuilder.instance.isMutable())
				{
					reportFormActivity8.userInputBuilder.copyOnWrite();
				}
				
				((IssueReport) reportFormActivity8.userInputBuilder.instance).descriptionTemplateApplied = false;
				
				if (!reportFormActivity8.userInputBuilder.instance.isMutable())
				{
					reportFormActivity8.userInputBuilder.copyOnWrite();
				}
				
				((IssueReport) reportFormActivity8.userInputBuilder.instance).stepsTemplateApplied = false;
				reportFormActivity8.updateDescriptionHint();
				
				return;
			case 12:
				ActivityHost actHost = (ActivityHost) this.target;
				IssueReportFormActivity reportFormActivity10 = ((IssueReportFormActivity) actHost);
				
				// A finishing or destroyed activity is left alone, since its views may already be
				// gone.
				if (reportFormActivity10.isFinishing() || reportFormActivity10.isDestroyed())
				{
					(IssueReportFormActivity.LOGGER.atDebug()).withSourceLocation(
							"com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "fullScrollDownWithDelay",
							6298, "IssueReportFormActivity.java")
					.log("No auto scroll down, activity is finishing or destroyed");
					
					return;
				}
				
				// Scrolls to the bottom only when debugFlag is on and the form is the quick report
				// form.
				if (reportFormActivity10.debugFlag.get() && reportFormActivity10.isQuickReportForm())
				{
					var containerScrollView = (ScrollView) actHost.findViewById(R.id.top_lvl_container);
					containerScrollView.fullScroll(View.FOCUS_DOWN);
				}
				else
				{
					(IssueReportFormActivity.LOGGER.atDebug()).withSourceLocation(
							"com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "fullScrollDownWithDelay", 6302,
							"IssueReportFormActivity.java")
					.log("No auto scroll down when not in quick report form");
				}
				
				return;
			case 13:
				MarkupActivity markupActivity = (MarkupActivity) this.target;
				
				// Records the export failure before the activity finishes with an error.
				markupActivity.eventLogger8.logEvent(LogEventCode.IMAGE_MARKUP_FAILED_BITMAP_EXPORTER_ERROR);
				markupActivity.finishWithError();
				
				return;
			case 14:
				var screenCapturingService = (ScreenCapturingService) this.target;
				
				// When existing is set the log treats the service as destroyed: the capturer, if
				// any, is released and no capture starts.
				if (screenCapturingService.existing)
				{
					(ScreenCapturingService.LOGGER.atDebug()).withSourceLocation(
							"com/google/android/apps/betterbug/screencapture/ScreenCapturingService", "capture", 357, "ScreenCapturingService.java")
					.log("service destroyed, don't start capturing.");
					
					if (screenCapturingService.capturer != null)
					{
						screenCapturingService.capturer.release();
						return;
					}
					else
					{
						return;
					}
				}
				
				var capturer = screenCapturingService.capturer;
				MediaProjection mediaProjection = capturer.mediaProjection;
				
				// Without an image reader there is nowhere to capture into, so this logs and
				// stops.
				if (capturer.imageReader == null)
				{
					(ScreenCapturer.logger.atWarning()).withSourceLocation(
							"com/google/android/apps/betterbug/screencapture/ScreenCapturer", "capture", 77, "ScreenCapturer.java")
					.log("capture failed: null imageReader");
					
					return;
				}
				
				// The thread is started before getLooper so the handler has a looper; each image
				// is then delivered to ImageSaver on that thread.
				capturer.imageThread.start();
				capturer.imageReader.setOnImageAvailableListener(new ImageSaver(capturer),
						new Handler(capturer.imageThread.getLooper()));
				
				// The virtual display mirrors the screen into the image reader's surface at the
				// capturer's width, height and density.
				capturer.virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapturingService", capturer.width,
						capturer.height, capturer.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
						capturer.imageReader.getSurface(), null, null);
				
				return;
			case 15:
				((Activity) this.target).finish();
				return;
			case 16:
				var recordingService = (ScreenRecordingService) this.target;
				
				// The predump runs only from U on, where the platform offers it.
				if (BugReportIntents3.isAtLeastU())
				{
					recordingService.settingsStore.preDumpUiData2();
					
					(ScreenRecordingService.logger.atDebug()).withSourceLocation(
							"com/google/android/apps/betterbug/screencapture/ScreenRecordingService", "stopRecording", 653,
							"ScreenRecordingService.java")
					.log("preDumpUiData finished from ScreenRecordingService");
				}
				
				return;
			case 17:
				// Refreshes smart storage preferences only if the fragment in settings_container
				// is a SettingsFragment; any other or missing fragment does nothing.
				var settingsFragment = ((AppContext) this.target).getSupportFragmentManager().findFragmentById(R.id.settings_container);
				
				if (!(settingsFragment instanceof SettingsFragment))
				{
					return;
				}
				
				((SettingsFragment) settingsFragment).updateSmartStoragePreferences();
				return;
			case 18:
				var val = (PressurePreferences) this.target;
				
				// Missing keys fall back to 0.2 and 0.9; a missing first_run counts as true and
				// sets both sample counts to 100.
				val.prefs = val.context.getSharedPreferences(val.prefsName, Context.MODE_PRIVATE);
				val.pressureMin = val.prefs.getFloat("pressure_min", 0.2F);
				val.pressureMax = val.prefs.getFloat("pressure_max", 0.9F);
				
				if (val.prefs.getBoolean("first_run", true) == true)
				{
					val.sampleCountMin = 100;
					val.sampleCountMax = 100;
				}
				
				return;
			case 19:
				// Sends queued requests while the connection is in state 2. Each pass takes one
				// request under the connection's lock, records it in inFlightRequests by its id,
				// and schedules TaskRunnable3 task 13 for it 30 seconds later; the message is
				// built and sent outside the lock. An empty queue schedules an idle check and
				// returns.
				var connection = (MessengerConnection) this.target;
				
				while (true)
				{
					PendingRequest nextItem;
					int requestId;
					
					synchronized (connection)
					{
						if (connection.state != 2)
						{
							return;
						}
						
						Queue nextCommand = connection.pendingRequests;
						
						if (nextCommand.isEmpty())
						{
							connection.scheduleIdleCheck();
							return;
						}
						
						nextItem = (PendingRequest) nextCommand.poll();
						SparseArray pendingMessages = connection.inFlightRequests;
						requestId = nextItem.requestId;
						pendingMessages.put(requestId, nextItem);
						var scheduledTask = new TaskRunnable3(connection, (Object) nextItem, 13, (byte[]) null);
						connection.client.executor.schedule(scheduledTask, 30L, TimeUnit.SECONDS);
					}
					
					IpcClient targetSrvScheme = connection.client;
					Messenger client = connection.replyMessenger;
					int requestType = nextItem.requestType;
					Message msg = Message.obtain();
					// arg1 carries the id under which the request was stored in inFlightRequests,
					// and replyTo names this connection's reply messenger.
					msg.what = requestType;
					msg.arg1 = requestId;
					msg.replyTo = client;
					Bundle bundle = new Bundle();
					bundle.putBoolean("oneWay", nextItem.isOneWay());
					bundle.putString("pkg", targetSrvScheme.context.getPackageName());
					bundle.putBundle("data", nextItem.data);
					msg.setData(bundle);
					
					try
					{
						MessengerPair messengers = connection.messengers;
						
						// The primary messenger is preferred and the compat one is the fallback;
						// with neither, IllegalStateException leaves the loop uncaught.
						if (messengers.messenger != null)
						{
							messengers.messenger.send(msg);
							continue;
						}
						
						if (messengers.compatMessenger == null)
						{
							throw new IllegalStateException("Both messengers are null");
						}
						
						messengers.compatMessenger.send(msg);
					}
					catch (RemoteException re)
					{
						// A failed send disconnects with the exception's message, then the loop
						// returns to the state check.
						connection.disconnect(re.getMessage());
					}
				}
			
			// Task 19 never falls through: its loop exits only by return.
			// The home screen's lists have all been laid out: its first draw may go ahead.
			case 20:
				// preDrawListener.target must be a BugsListActivity; the listener is removed from
				// that activity's scroll view.
				var preDrawListener = (PreDrawListener) this.target;
				((BugsListActivity) preDrawListener.target).scrollView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
				return;
			// The refresh of ShowAllIssuesActivity: the issues of each section that the flags name (1
			// recent filed, 2 top platform, 4 top 1p app, 8 top droidfood), as list items, in that order.
			case 21:
				var refreshTask = (RefreshTask) this.target;
				var refreshModel = refreshTask.owner;
				var appContext = refreshModel.application.getApplicationContext();
				var sectionItems = new java.util.ArrayList<BugsListItem>();
				// Example: flags 5 gives recent filed items (type 3) then top 1p app items (type
				// 5); flags 0 posts SUCCESS with an empty list.
				if ((refreshModel.flags & 1) != 0)
				{
					sectionItems.addAll(BugsListItem.createBugsListItems(appContext, ((RecentFiledIssuesLoaderFactory) refreshModel.sourceC).get().load(), 3));
				}
				if ((refreshModel.flags & 2) != 0)
				{
					sectionItems.addAll(BugsListItem.createBugsListItems(appContext, ((TopPlatformIssuesLoaderFactory) refreshModel.sourceD).get().load(), 4));
				}
				if ((refreshModel.flags & 4) != 0)
				{
					sectionItems.addAll(BugsListItem.createBugsListItems(appContext, ((TopAppIssuesLoaderFactory) refreshModel.sourceE).get().load(), 5));
				}
				if ((refreshModel.flags & 8) != 0)
				{
					sectionItems.addAll(BugsListItem.createBugsListItems(appContext, ((TopDroidfoodIssuesLoaderFactory) refreshModel.sourceF).get().load(), 6));
				}
				// postValue, since this runs off the main thread.
				refreshTask.postValue(new LoadResult(LoadableState.SUCCESS, sectionItems, null));
				return;
			default:
				((MessengerConnection) this.target).onIdleTimeout();
				return;
		}
	}
	
	/**
	 * Without a window nothing changes; a null controller skips hiding but still lets the layout
	 * draw behind the system bars.
	 */
	private static void runOnAtLeastRPhoneViewMode(PhotoViewActivity photoView)
	{
		Window window = photoView.getWindow();
		
		if (window == null)
		{
			return;
		}
		
		WindowInsetsController inf = window.getInsetsController();
		
		if (inf != null)
		{
			inf.hide(WindowInsets.Type.systemBars());
			inf.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
		}
		
		window.setDecorFitsSystemWindows(false);
	}
}
