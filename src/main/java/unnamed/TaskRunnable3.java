/*
 * Single Runnable that performs one of many unrelated jobs, chosen in run() by taskType (cases 0
 * to 19 and a default), using the untyped owner and data fields. The roles of those two fields
 * change from case to case and are recovered only by casts. A taskType paired with objects of the
 * wrong types therefore fails with ClassCastException when run() executes, not at construction.
 * Cases 0 to 2 handle bug-report retrieval and start in BugReportStarterService. Later cases cover
 * UI updates, an FCM token upload, background helpers, connection and sign-in callbacks, and task
 * continuations. The default case calls a completion listener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.BugreportManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.betterbug.filebug.BugReportStarterService;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.betterbug.imagemarkup.MarkupActivity;
import com.google.android.apps.betterbug.screencapture.ScreenCapturingService;
import com.google.android.apps.betterbug.util.telephony.CacheTelephonyInfoJobService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.learning.internal.training.InAppJobService;
import com.google.android.gms.signin.internal.SignInResponse;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class TaskRunnable3 implements Runnable {
  /**
   * Selects the switch case in run(); any value other than 0 to 19 falls to the default branch.
   */
  private final int taskType;
  public final Object data;
  public final Object owner;

  /**
   * Typed form used by case 14: owner is the ApiConnectionCallback and data the ConnectionResult
   * it handles.
   */
  public TaskRunnable3(ApiConnectionCallback callback, ConnectionResult result, int taskType) {
    this.taskType = taskType;
    this.data = result;
    this.owner = callback;
  }

  public TaskRunnable3(Object owner, Object data, int taskType) {
    this.taskType = taskType;
    this.owner = owner;
    this.data = data;
  }

  /**
   * The marker array is never read; it only tells this overload apart, which takes data before
   * owner.
   */
  public TaskRunnable3(Object data, Object owner, int taskType, byte[] marker) {
    this.taskType = taskType;
    this.data = data;
    this.owner = owner;
  }

  /**
   * Like the byte[] overload, the char[] marker only selects this signature and is not stored.
   */
  public TaskRunnable3(Object data, Object owner, int taskType, char[] marker) {
    this.taskType = taskType;
    this.owner = owner;
    this.data = data;
  }

  @Override
  public final void run() {
    int i = this.taskType;
    switch (i) {
      case 0: {
        BugReportStarterService service = (BugReportStarterService) owner;
        // The start semaphore stays held when retrieval starts; only the failed-start path at the
        // end of this case releases it here.
        service.startSemaphore.acquireUninterruptibly();

        Intent startBugreportIntent = (Intent) data;
        String userInputId = ServiceApi2.getUserInputId(startBugreportIntent);
        String bugReportName = ServiceApi2.getBugReportName(startBugreportIntent);
        // If the user input for this report is not yet marked dismissed, the report is treated as
        // canceled before it started and is cleaned up instead of retrieved.
        if (!service.incomingBugReportTracker.isUserInputDismissed(bugReportName)) {
          service.cleanUpWhenBugReportCanceledBeforeStart(bugReportName, userInputId);
          return;
        }

        String bugReportAbsolutePathToRetrieve =
            startBugreportIntent.getStringExtra("KEY_DEFERRED_CONSENT_BUG_REPORT_ABSOLUTE_PATH");
        boolean retrieveFromPersonalProfile =
            startBugreportIntent.getBooleanExtra("KEY_RETRIEVE_FROM_PERSONAL_PROFILE", false);

        BugReportStarterService.logger
                    .atInfo()
                    .withInjectedLogSite(
                        "com/google/android/apps/betterbug/filebug/BugReportStarterService",
                        "retrieveBugReport",
                        302,
                        "BugReportStarterService.java")
            .log(
                "retrieve file %s to %s for userinput id: %s.",
                bugReportAbsolutePathToRetrieve, bugReportName, userInputId);

        // The pending reference is recorded before the notification and retrieval, so the tracker
        // already knows this report when callbacks arrive.
        service.incomingBugReportTracker.setPendingBugreportReference(bugReportName, userInputId);

        // Posts the retrieve notification under a fixed notification id.
        service.notificationManager.notify(
            2131362077, service.buildRetrieveNotification());

        // The listener is stored on the service before retrieval is requested, so the same
        // instance handed to the helper is the one the service holds.
        service.bugReportListener =
            new BugreportCallbackImpl2(
                service,
                bugReportName,
                userInputId,
                null,
                null,
                true);

        boolean started;
        // Retrieval from the personal profile uses the as-user call, with the target user resolved
        // from the service itself cast as a Context.
        if (retrieveFromPersonalProfile) {
          started =
              service.bugReportApiHelper.retrieveBugreportAsUser(
                  bugReportAbsolutePathToRetrieve,
                  bugReportName,
                  service.bugReportListener,
                  service.metadataRecorder.getCrossProfileTargetUser((Context) owner));
        } else {
          started =
              service.bugReportApiHelper.retrieveBugreport(
                  bugReportAbsolutePathToRetrieve, bugReportName, service.bugReportListener);
        }

        // A successful start logs one event, plus a second when the personal profile was the
        // source, and returns.
        if (started) {
          service.eventLogger.logEvent(LogEventCode.BUGREPORT_RETRIEVE_START_SUCCESS);
          if (retrieveFromPersonalProfile) {
            service.eventLogger.logEvent(
                LogEventCode.RETRIEVING_BUG_REPORT_FROM_PERSONAL_PROFILE_START_SUCCESS);
          }
          return;
        }
        // On a failed start, foreground is stopped for this report before the semaphore is
        // released.
        service.stopForegroundIfAllDone(true, bugReportName);

        service.startSemaphore.release();
        return;
      }

      case 1: {
        BugReportStarterService service = (BugReportStarterService) owner;
        service.startSemaphore.acquireUninterruptibly();

        Intent startBugreportIntent = (Intent) data;
        String bugReportName = ServiceApi2.getBugReportName(startBugreportIntent);

        if (!service.incomingBugReportTracker.isUserInputDismissed(bugReportName)) {
          service.cleanUpWhenBugReportCanceledBeforeStart(
              bugReportName, ServiceApi2.getUserInputId(startBugreportIntent));
          return;
        }

        // With dock log collection off, the report starts at once with no feedback URL and no dock
        // binding.
        if (!FeatureFlags.isDockLogCollectionEnabled()) {
          BugReportStarterService.logger
                      .atInfo()
                      .withInjectedLogSite(
                          "com/google/android/apps/betterbug/filebug/BugReportStarterService",
                          "preCheckAndStartBugReport",
                          370,
                          "BugReportStarterService.java")
              .log("Dock log collection is not enabled.");
          service.startBugReport(startBugreportIntent, null);
          return;
        }

        Intent serviceIntent =
            new Intent("grpc.io.action.BIND")
                .setComponent(
                    new ComponentName(
                        "com.google.android.apps.nest.dockmanager.app",
                        "com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService"));

        // The connection is kept on the service together with the bind outcome, so it carries the
        // intent that is needed later to start the report.
        service.dockServiceConnection = new DockManagerServiceConnection(service, startBugreportIntent);

        service.dockServiceBound =
            service.bindService(
                serviceIntent,
                service.dockServiceConnection,
                Context.BIND_AUTO_CREATE);

        BugReportStarterService.logger
                    .atInfo()
                    .withInjectedLogSite(
                        "com/google/android/apps/betterbug/filebug/BugReportStarterService",
                        "preCheckAndStartBugReport",
                        425,
                        "BugReportStarterService.java")
            .log("Bind DockManagerAndroidService: %s", service.dockServiceBound);
        // Without a bound dock service no callback will run, so start the report directly.
        if (!service.dockServiceBound) {
          service.startBugReport(startBugreportIntent, null);
        }
      }
      break;
      case 2: {
        DockManagerServiceConnection connection = (DockManagerServiceConnection) owner;
        BugReportStarterService service = connection.service;
        // Stays null unless the dock reports state 5, so startBugReport then runs without a
        // feedback URL.
        String feedbackUrl = null;
        // State 5 is DOCKED_READY.
        if (service.notificationChannelHelper.getDockConnectionState() == 5) {
          feedbackUrl = service.notificationChannelHelper.getCrashReportFeedbackUrl();
          BugReportStarterService.logger
                      .atInfo()
                      .withInjectedLogSite(
                          "com/google/android/apps/betterbug/filebug/BugReportStarterService$2",
                          "onServiceConnected",
                          394,
                          "BugReportStarterService.java")
              .log("Got feedback url: %s", feedbackUrl);
          service.eventLogger.logEvent(LogEventCode.UPLOAD_CRASH_REPORT_DOCKED_READY);
        } else {
          service.eventLogger.logEvent(LogEventCode.UPLOAD_CRASH_REPORT_DOCKED_NOT_READY);
          BugReportStarterService.logger
                      .atWarning()
                      .withInjectedLogSite(
                          "com/google/android/apps/betterbug/filebug/BugReportStarterService$2",
                          "onServiceConnected",
                          398,
                          "BugReportStarterService.java")
              .log("Not in DOCKED_READY state, cannot upload crash report.");
        }
        service.startBugReport((Intent) data, feedbackUrl);
        // Queued on the single-thread executor only after startBugReport returns, so the LoadTask
        // with code 11 runs after work already queued there.
        service.singleThreadExecutor.execute(new LoadTask(owner, 11));
      }
      break;
      case 3: {
          int scaleType = AppIconLoader.DEFAULT_MODE;
          ((SimpleLogger) owner).imageView
                  .setImageBitmap((Bitmap) data);
          ((SimpleLogger) owner).imageView
                  .setVisibility(View.VISIBLE);
      }
      break;
      case 4: {
          ((IssueReportFormActivity) data)
                  .updateHappenedTimeFromBugreportAttached(
                          (ArrayList<File>) owner);
      }
      break;
      case 5: {
        String[] imagePath = new String[] {((File) owner).toString()};
        String[] mimeType = new String[] {((File) owner).getName()};
        // The finished file is handed to the media scanner before the activity result is built.
        MediaScannerConnection.scanFile((Context) data, imagePath, mimeType, null);

        Intent intent = new Intent();
        MarkupActivity activity = (MarkupActivity) data;
        // The result carries the origin URI that the activity was started with and the marked-up
        // file, so the caller can match the output to its source.
        intent.setData(activity.getIntent().getParcelableExtra("EXTRA_ORIGIN_URI"));
        intent.putExtra("EXTRA_MARKED_UP_IMAGE_FILE", ((File) owner));
        // The result is set before finish(), so it is delivered when the activity closes.
        activity.setResult(Activity.RESULT_OK, intent);

        activity.eventLogger8.logEvent(LogEventCode.IMAGE_MARKUP_SUCCESS);
        activity.finish();
      }
      break;
      case 6: {
          // Owner is a SurveyDispatcher whose own owner is the capturing service; data is the
          // intent passed on to finishCapturingToDraft.
          ScreenCapturingService service =
                  (ScreenCapturingService)
                          ((SurveyDispatcher)
                                  owner)
                          .owner;
          Toast.makeText(
                          service,
                          service.getString(2131953220),
                          Toast.LENGTH_LONG)
                  .show();
          service.finishCapturingToDraft(
                  ((Intent)
                          data));
      }
      break;
      case 7: {
          // Every animator is built first and only then started in a second loop, so all start
          // back to back after setup.
          List<ValueAnimator> animators = new ArrayList<>();
          int deviceDefaultTextColor = SettingsFragment.getWindowBackgroundColor((Context) data);
          int lightHighlightedTextColor = SettingsFragment.getTranslucentAccentColor((Context) data);
          for (TextView textView : (List<TextView>) owner) {
              LinearLayout frameLayout = SettingsFragment.getPreferenceContainer(textView);
              // Text views without a preference container are skipped and get no animation.
              if (frameLayout == null) {
                  continue;
              }
              // Each container animates from the translucent accent colour back to the window
              // background colour over 500 ms, and the listener receives the background colour.
              ValueAnimator colorAnimation =
                      HeartBeatStore.createBackgroundAnimator(
                              frameLayout, lightHighlightedTextColor, deviceDefaultTextColor);
              colorAnimation.setDuration(500);
              colorAnimation.addListener(
                      new HighlightRemovalAnimationListener(textView, frameLayout,
                              deviceDefaultTextColor));
              animators.add(colorAnimation);
          }
          for (int i2 = 0, n = animators.size(); i2 < n; i2++) {
              ValueAnimator valueAnimator = animators.get(i2);
              valueAnimator.start();
          }
      }
      break;
      case 8: {
        // Owner is the preferences key under which the last uploaded token is saved.
        FcmTokenUploader fcmTokenUploader = (FcmTokenUploader) data;
        SharedPreferences sharedPreferences = PrefsUtil.getDefaultPreferences(fcmTokenUploader.context);
        String savedFcmToken =
            sharedPreferences.getString(((String) owner), null);
        String savedOsBuildFingerprint =
            sharedPreferences.getString(
                "KEY_BUILD_FINGERPRINT_UPLOADED_IN_FCM", null);

        String token = null;
        try {
          token =
              FirebaseInstanceId.getInstance(NamedApp.getDefault())
                  .f(
                      "YOUR_FCM_SENDER_ID",
                      "FCM");
        } catch (IOException e) {
          FcmTokenUploader.logger
                      .atWarning()
                      .withInjectedLogSite(
                          "com/google/android/apps/betterbug/upload/serverutil/UploadFcmInfoManager",
                          "getFcmToken",
                          123,
                          "UploadFcmInfoManager.java")
              .log("Failed to get FCM token");
          fcmTokenUploader.metricsLogger.logEvent(
              LogEventCode.UPLOAD_FCM_INFORMATION_FAIL_TO_GET_TOKEN);
        }

        if (TextUtils.isEmpty(token)) {
          FcmTokenUploader.logger
                      .atWarning()
                      .withInjectedLogSite(
                          "com/google/android/apps/betterbug/upload/serverutil/UploadFcmInfoManager",
                          "uploadFcmInfo",
                          80,
                          "UploadFcmInfoManager.java")
              .log("FCM token is empty");
          fcmTokenUploader.metricsLogger.logEvent(
              LogEventCode.UPLOAD_FCM_INFORMATION_FAIL_EMPTY_TOKEN);
          return;
        }
        // The upload is skipped only when both the token and the current build fingerprint match
        // what was saved; a change in either sends it again.
        if (token.equals(savedFcmToken)
            && Build.FINGERPRINT.equals(savedOsBuildFingerprint)) {
          FcmTokenUploader.logger
                      .atInfo()
                      .withInjectedLogSite(
                          "com/google/android/apps/betterbug/upload/serverutil/UploadFcmInfoManager",
                          "uploadFcmInfo",
                          87,
                          "UploadFcmInfoManager.java")
              .log("FCM token and build fingerprint already uploaded to server");
          return;
        }

        IssueServiceClient issueServiceClient = fcmTokenUploader.uploader;
        // Builds the request carrying the token and the build fingerprint.
        ProtoBuilder builder = AccountInfo.DEFAULT_INSTANCE.createBuilder();
        // The builder's instance is copied before each field write whenever it is not mutable, so
        // the shared default instance is never changed.
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        AccountInfo tokenInfo = (AccountInfo) builder.instance;
        // Bit 1 marks the token (accountName) as set, and bit 2 below the build fingerprint (displayName).
        tokenInfo.typeCode = 1 | tokenInfo.typeCode;
        tokenInfo.accountName = token;
        String fingerprint = Build.FINGERPRINT;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        AccountInfo fingerprintInfo = (AccountInfo) builder.instance;
        fingerprintInfo.typeCode = 2 | fingerprintInfo.typeCode;
        fingerprintInfo.displayName = fingerprint;
        AccountInfo request = (AccountInfo) builder.build();
        // Sent through the client's auth-retry path; a null reply is counted as an exception
        // failure.
        VersionInfo versionInfo =
            (VersionInfo)
                issueServiceClient.executeWithAuthRetry(
                    new DelegatingFunction(request, 10), "uploadFcmInfo");
        if (versionInfo == null) {
          fcmTokenUploader.metricsLogger.logEvent(
              LogEventCode.UPLOAD_FCM_INFORMATION_FAIL_EXCEPTION);
          return;
        }
        // An unknown status number maps to null and is treated as OK, both in the log line and in
        // the check below.
        StatusCode loggedStatus = StatusCode.forNumber(versionInfo.versionCode);
        FcmTokenUploader.logger
                    .atInfo()
                    .withInjectedLogSite(
                        "com/google/android/apps/betterbug/upload/serverutil/UploadFcmInfoManager",
                        "uploadFcmInfo",
                        102,
                        "UploadFcmInfoManager.java")
            .log("uploadFcmInfo result = %s", loggedStatus == null ? StatusCode.OK : loggedStatus);
        StatusCode status = StatusCode.forNumber(versionInfo.versionCode);
        // Token and fingerprint are saved only on OK, so any other status leaves the stored values
        // unchanged and the next run tries again.
        if (StatusCode.OK.equals(status == null ? StatusCode.OK : status)) {
          fcmTokenUploader.metricsLogger.logEvent(LogEventCode.UPLOAD_FCM_INFORMATION_SUCCESS);
          PrefsUtil.getDefaultPreferences(fcmTokenUploader.context)
              .edit()
              .putString(((String) owner), token)
              .putString("KEY_BUILD_FINGERPRINT_UPLOADED_IN_FCM", Build.FINGERPRINT)
              .apply();
          return;
        }
        fcmTokenUploader.metricsLogger.logEvent(LogEventCode.UPLOAD_FCM_INFORMATION_FAIL);
      }
      break;
      case 9: {
        BugreportManagerWrapper.logger
                    .atInfo()
                    .withInjectedLogSite(
                        "com/google/android/apps/betterbug/util/BugreportManagerWrapper",
                        "getBugreportManager",
                        288,
                        "BugreportManagerWrapper.java")
            .log("getBugreportManager, taskCompletionSource.setResult");
        ((HeartBeatStore) owner)
            .setResult(
                ((BugreportManagerWrapper) data).context.getSystemService(BugreportManager.class));
      }
      break;
      case 10: {
          FileBugUtil fileBugUtil = (FileBugUtil) data;
          // Every stored user input is parsed, only special reports are kept, and each is passed
          // to a ConsumerSwitch with code 20.
          ProtoListParser.parseUserInputs(
                  fileBugUtil.bugQueue.queryAllUserInput()).stream()
                  .filter(r -> UserInputUtil.isSpecialReport(r))
                  .forEach(
                          new ConsumerSwitch(
                                  fileBugUtil,
                                  20));
          ((HeartBeatStore) owner).setResult(null);
      }
      break;
      case 11: {
        CacheTelephonyInfoJobService.logger
                    .atInfo()
                    .withInjectedLogSite(
                        "com/google/android/apps/betterbug/util/telephony/CacheTelephonyInfoJobService",
                        "onStartJob",
                        48,
                        "CacheTelephonyInfoJobService.java")
            .log("Start to cache telephony info in background");
        TelephonyInfoInquirer telephonyInfoInquirer =
            ((CacheTelephonyInfoJobService) owner).telephonyInfoCache;
        List<StringPair<String, String>> operators = telephonyInfoInquirer.getNetworkSimOperatorsFromSystem();
        // An empty operator list is not saved, so previously stored operators are kept.
        if (!operators.isEmpty()) {
          telephonyInfoInquirer.saveNetworkSimOperatorsInPreferences(operators);
        }
        ((CacheTelephonyInfoJobService) owner).jobFinished((JobParameters) data, false);
      }
      break;
      case 12: {
        MessengerConnection client = (MessengerConnection) owner;
        // Runs under the client's lock, so the connection state and messengers are updated
        // together.
        synchronized (client) {
          // A null binder means the connection came without a service, so the client disconnects
          // instead of connecting.
          if (data == null) {
            client.disconnect("Null service connection");
            return;
          }
          try {
            // A RemoteException thrown while building the messenger pair or in onConnected leads
            // to a disconnect with the exception message.
            client.messengers = new MessengerPair((IBinder) data);
            client.state = 2;
            client.onConnected();
          } catch (RemoteException e) {
            String messageRet = e.getMessage();
            client.disconnect(messageRet);
          }
        }
      }
      break;
      case 13: {
        int statusCode = ((PendingRequest) owner).requestId;
        ((MessengerConnection) data).finishRequest(statusCode);
      }
      break;
      case 14: {
        ApiConnectionCallback manager = (ApiConnectionCallback) owner;
        ApiKey apiKey = manager.apiKey;

        // If no managed API is registered for this key, the connection result is dropped.
        ManagedApi apiManager = (ManagedApi) manager.owningManager.apiMap.get(apiKey);
        if (apiManager == null) {
          break;
        }
        ConnectionResult connectionResult = (ConnectionResult) data;
        if (connectionResult.c()) {
          manager.connectionSucceeded = true;
          ApiClient client = manager.client;
          // Clients needing sign-in continue through proceedWithConnection; other clients request
          // the remote service directly with their default scopes.
          if (client.requiresSignIn()) {
            manager.proceedWithConnection();
          } else {
            try {
              client.getRemoteService(null, client.getDefaultScopes());
            } catch (SecurityException e) {
              // A SecurityException disconnects the client and reports a failure built with code
              // 10.
              Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
              ((ApiConnectionCallback) owner)
                  .client
                  .disconnect("Failed to get service from broker.");
              apiManager.onConnectionFailed(new ConnectionResult(10));
            }
          }
        } else {
          apiManager.onConnectionFailed((ConnectionResult) data);
        }
      }
      break;
      case 15: {
        RegisteredListener result =
            ((ListenerRegistration) owner).registeredListener;
        // The listener is notified only while a registration is still present.
        if (result != null) ((ListenerNotifier) data).notifyListener(result.listener);
      }
        break;
      case 16: {
        SignInResponse signInResponse = (SignInResponse) owner;
        ConnectionResult connectionResult = signInResponse.b;
        // When c() on the response's connection result returns false, failure is reported with
        // that result and the sign-in client is disconnected at the end.
        if (connectionResult.c()) {
          ResolveAccountResponse resolveAccountResponse =
              signInResponse.c;
          ClickListenerBase.checkNotNull(resolveAccountResponse);
          ConnectionResult resolvedConnectionResult = resolveAccountResponse.c;
          // This branch disconnects and returns itself; every other path reaches the disconnect at
          // the end of the case, so each path disconnects exactly once.
          if (!resolvedConnectionResult.c()) {
            String valueOf =
                String.valueOf(String.valueOf(resolvedConnectionResult));
            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
            SignInCallbackHandler coordinator = (SignInCallbackHandler) data;
            coordinator.connectionCallback.reportFailure(resolvedConnectionResult);
            coordinator.signInClient.disconnect();
            return;
          } else {
            SignInCallbackHandler coordinator = (SignInCallbackHandler) data;
            ApiConnectionCallback apiManager = coordinator.connectionCallback;
            AccountAccessor signedInAccount = resolveAccountResponse.a();
            Set scopes = coordinator.requiredScopes;
            // A missing account or missing scope set is reported as a failure built with code 4
            // instead of proceeding.
            if (signedInAccount == null || scopes == null) {
              Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
              apiManager.reportFailure(new ConnectionResult(4));
            } else {
              // Account and scopes are stored on the callback before proceedWithConnection, which
              // runs after both are set.
              apiManager.resolvedAccount = signedInAccount;
              apiManager.scopes = scopes;
              apiManager.proceedWithConnection();
            }
          }
        } else {
          SignInCallbackHandler coordinator = (SignInCallbackHandler) data;
          coordinator.connectionCallback.reportFailure(connectionResult);
        }
        SignInCallbackHandler coordinator = (SignInCallbackHandler) data;
        coordinator.signInClient.disconnect();
      }
      break;
      case 17: {
          // Hands the job service and its job parameters to the static helper on InAppJobService.
          InAppJobService.$r8$lambda$lnOyusCEWAMjLtfqi35AmRHQcnA((InAppJobService) owner, ((JobParameters) data));
      }
      break;
      case 18: {
        ResultSourceImpl task = (ResultSourceImpl) owner;
        // A canceled source cancels the result task without running the continuation.
        if (task.canceled) {
          ((ContinuationTask) data).resultTask.setCanceled();
          return;
        }

        Object result;
        try {
          result = ((ContinuationTask)data).continuation.then((ResultSource) owner);
        } catch (ContinuationException e) {
          // A ContinuationException is unwrapped to its cause when that cause is an Exception;
          // otherwise the wrapper itself becomes the failure.
          if (e.getCause() instanceof Exception) {
            ((ContinuationTask)data).resultTask.setException((Exception)e.getCause());
          } else {
            ((ContinuationTask)data).resultTask.setException(e);
          }
          return;
        } catch (Exception e2) {
          ((ContinuationTask)data).resultTask.setException(e2);
          return;
        }

        ((ContinuationTask)data).resultTask.setResult(result);
      }
        break;
      case 19: {
        ResultSource next;
        try {
          next = (ResultSource)((ChainedContinuation)data).continuation.then((ResultSource)owner);
        } catch (ContinuationException continuationException) {
          if (continuationException.getCause() instanceof Exception) {
            ((ChainedContinuation)data).resultTask.setException((Exception) continuationException.getCause());
          } else {
            ((ChainedContinuation)data).resultTask.setException(continuationException);
          }
          return;
        } catch (Exception e) {
          ((ChainedContinuation)data).resultTask.setException(e);
          return;
        }

        // A null follow-up task is reported as a NullPointerException through onFailure.
        if (next == null) {
          ((ChainedContinuation)data).onFailure(new NullPointerException("Continuation returned null"));
          return;
        }

        // The chained continuation listens for success, failure and cancellation of the returned
        // task on the immediate executor, so that task's outcome is forwarded to it.
        next.addSuccessListener(TaskExecutors.IMMEDIATE, (Consumer2) data);
        next.addFailureListener(TaskExecutors.IMMEDIATE, (FailureListener) data);
        next.addCancelListener(TaskExecutors.IMMEDIATE, (CancelListener) data);
        return;
      }
      default:
        // The listener is read and called under the holder's lock, so a listener cleared under the
        // same lock is not called afterwards.
        synchronized (((CompletionListenerHolder) data).lock) {
          Object listener = ((CompletionListenerHolder)(data)).listener;
          if (listener != null) {
            ((ResultCallback2) listener).onComplete((ResultSource) owner);
          }
        }
    }
  }
}
