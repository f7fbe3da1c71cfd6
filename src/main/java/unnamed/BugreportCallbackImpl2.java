/*
 * Receives the platform BugreportManager callbacks for one bug report request and turns each
 * outcome into work on the owning BugReportStarterService: event and metrics logging, follow-up
 * foreground-service intents, notifications and preference updates. onProgress throttles progress
 * notifications, and onError maps the error code to an event and a user message. onFinished()
 * forwards the report and the pending user input ids to a named-report intent. onFinished(String)
 * records deferred-consent report paths and raises a thermal, user-reboot or subsystem-ramdump
 * follow-up depending on the reference name. Both onFinished methods and both branches of onError
 * end by releasing the service's startSemaphore.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.BugreportManager.BugreportCallback;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.betterbug.filebug.BugReportStarterService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Bugreport Callback Impl. */
public final class BugreportCallbackImpl2 extends BugreportCallback {
  /**
   * Name of the report being produced. Its pattern (SSR, auto-thermal or containing
   * "user_reboot_") selects the follow-up handling, and it is passed on to the result intents.
   */
  public final String bugreportReference;
  final BugReportStarterService service;
  /**
   * The deferred-consent placeholder value makes onError skip normal failure handling and lets
   * onFinished(String) record the report path.
   */
  private final String userInputId;
  private final String newBugReportName;
  /**
   * Marks a request that only retrieves an existing report; it changes which error value is logged
   * and adds a retrieve-success event.
   */
  private final boolean retrieveOnly;
  private final String reserved;

  public BugreportCallbackImpl2(
      BugReportStarterService service,
      String bugreportReference,
      String userInputId,
      String newBugReportName,
      String reserved,
      boolean retrieveOnly) {
    this.service = service;
    this.bugreportReference = bugreportReference;
    this.userInputId = userInputId;
    this.newBugReportName = newBugReportName;
    this.reserved = null;
    this.retrieveOnly = retrieveOnly;
  }

  /**
   * Logs how long generation took, as finish time minus the start time parsed from the reference's
   * file name. It logs and returns early when the reference is empty, the finish time is not
   * positive, no user input is stored for the id, the name cannot be parsed, or finish is not
   * after start. Example: a start of 1000 and a finish of 4500 logs 3500 under value code 21 if
   * the reference equals the issue report's timezoneName, otherwise under 20.
   */
  private final void logBugreportGeneratingTime(
      String userInputId,
      long bugreportFinishTime,
      String bugreportReference,
      String newBugReportName) {
    gds logger = BugReportStarterService.logger;
    ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "logBugreportGeneratingTime", 1094, "BugReportStarterService.java")).G("logBugreportGeneratingTime: userInputId = %s,bugreportFinishTime = %d,bugreportReference = %s, newBugReportName = %s", userInputId, bugreportFinishTime, bugreportReference, null);
    if (TextUtils.isEmpty(bugreportReference)) {
      ((gdz) ((gdz) logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "logBugreportGeneratingTime", 1099, "BugReportStarterService.java")).q("No bugreport reference");
      return;
    } else if (bugreportFinishTime <= 0) {
      ((gdz) ((gdz) logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "logBugreportGeneratingTime", 1104, "BugReportStarterService.java")).q("No bugreport finish time");
      return;
    } else {
      BugReportStarterService service = this.service;
      // A null result here ends with the "No user input" log and nothing is recorded.
      IssueReport issueReport = BugHandlingUtil.getUserInput(service.settingsHelper.queryUserInput(userInputId));
      if (issueReport != null) {
        long bugreportStartTime = 0;
        try {
          bugreportStartTime = service.touchDataCollector.getTimestampFromFileName(bugreportReference);
        } catch (ParseException e) {
          ((gdz) ((gdz) BugReportStarterService.logger.e()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "logBugreportGeneratingTime", 1119, "BugReportStarterService.java")).t("Cannot parse bugreport %s", bugreportReference);
          return;
        }
        // Equal times are rejected too, so only a positive elapsed time reaches the event logger.
        if (bugreportFinishTime <= bugreportStartTime) {
          ((gdz) ((gdz) BugReportStarterService.logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "logBugreportGeneratingTime", 1124, "BugReportStarterService.java")).q("bugreport finish time <= bugreport start time");
          return;
        } else {
          boolean equals = bugreportReference.equals(issueReport.timezoneName);
          long elapsedTime = bugreportFinishTime - bugreportStartTime;
          if (equals) {
            this.service.eventLogger.logValue(21, elapsedTime);
            return;
          } else {
            this.service.eventLogger.logValue(20, elapsedTime);
            return;
          }
        }
      } else {
        ((gdz) ((gdz) logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "logBugreportGeneratingTime", 1111, "BugReportStarterService.java")).q("No user input");
        return;
      }
    }
  }

  /**
   * Refreshes the service's startTimeMillis and broadcasts that the UI-intensive dumps have
   * finished.
   */
  public final void onEarlyReportFinished() {
    BugReportStarterService service = this.service;
    service.startTimeMillis = System.currentTimeMillis();
    ((gdz) ((gdz) BugReportStarterService.logger.d()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onEarlyReportFinished", 720, "BugReportStarterService.java")).q("Early bugreport finished");
    Intent intent = new Intent("com.android.internal.intent.action.UI_INTENSIVE_BUGREPORT_DUMPS_FINISHED");
    // Restricts delivery to this application's own package.
    intent.setPackage(service.getApplicationContext().getPackageName());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Only receivers holding android.permission.DUMP get the broadcast.
    service.getApplicationContext().sendBroadcast(intent, "android.permission.DUMP");
  }

  public final void onError(int errorCode) {
    // Set by error code 2 when a queued request exists, and by code 3. It decides whether the
    // foreground state is dropped and whether the failure notification is skipped.
    boolean stopForeground = false;
    String bugreportReference = this.bugreportReference;
    // SSR reports keep their deferred-consent details in the shared preferences that
    // onFinished(String) reads to start the ramdump upload, and these are cleared on any error.
    if (bugreportReference != null && BugreportManagerWrapper.isSsrName(bugreportReference)) {
      ((gdz) ((gdz) BugReportStarterService.logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onError", 731, "BugReportStarterService.java")).A("Clean up ssr deferred consent bug report shared preferences because of bugreport onError, bugreportReference = %s, errorCode = %d", bugreportReference, errorCode);
      this.service.cleanUpSsrDeferredConsentPreferences("onError");
    }
    long errorCodeLong = errorCode;
    String userInputId = this.userInputId;
    // Placeholder requests only log the error under value 41, stop the foreground state and
    // release the semaphore. No failure intent or notification follows for them.
    if (userInputId.equals("USER_INPUT_ID_PLACE_HOLDER_OF_DEFERRED_CONSENT_BUGREPORT")) {
      BugReportStarterService service = this.service;
      service.eventLogger.logValue(41, errorCodeLong);
      ((gdz) ((gdz) BugReportStarterService.logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onError", 743, "BugReportStarterService.java")).q("No need to do error handling for deferred consent bugreport");
      service.stopForegroundIfAllDone(true, bugreportReference);
      service.startSemaphore.release();
    } else {
      // Value 38 records a failed retrieve-only request and 37 a normal one.
      if (this.retrieveOnly) {
        this.service.eventLogger.logValue(38, errorCodeLong);
      } else {
        this.service.eventLogger.logValue(37, errorCodeLong);
      }
      BugReportStarterService service = this.service;
      service.startTimeMillis = System.currentTimeMillis();
      service.bugReportCleaner.disableTcpdumpIfNeeded();
      // The pending ids are read before clearUserInputInProcess runs, and later copied into the
      // failure intent.
      List list = service.incomingBugReportTracker.getPendingUserInputIdList();
      service.incomingBugReportTracker.clearUserInputInProcess();
      ((gdz) ((gdz) BugReportStarterService.logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onError", 760, "BugReportStarterService.java")).w("Bugreport finished with error code %d, userInputId: %s", errorCode, userInputId);
      String message = null;
      // Each known code logs its own event and picks a user message. An unknown code leaves
      // message null, which still goes into the notification below.
      switch (errorCode) {
        case 1:
          service.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_INVALID_USERINPUT);
          message = service.getString(2131952048);
          break;
        case 2:
          service.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_RUNTIME);
          message = service.getString(2131952050);
          // A runtime failure starts the next queued request, if there is one, and in that case no
          // failure notification is posted.
          if (service.incomingBugReportTracker.hasQueuedRequest()) {
            service.incomingBugReportTracker.startQueuedRequest();
            stopForeground = true;
          }
          ChangeNotifier notifier = service.metricsLogger;
          BugreportFailureEvents builder = new BugreportFailureEvents((char[]) null);
          builder.setRuntimeFailureUserInputs(list);
          builder.setRuntimeFailureReference(bugreportReference);
          notifier.notifyChange(builder.buildRuntimeFailure());
          break;
        case 3:
          service.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_CONSENT_DENIED);
          message = service.getString(2131952052);
          ChangeNotifier notifier2 = service.metricsLogger;
          BugreportFailureEvents builder2 = new BugreportFailureEvents((char[]) null);
          builder2.setConsentDeniedUserInputs(list);
          builder2.setConsentDeniedReference(bugreportReference);
          notifier2.notifyChange(builder2.buildConsentDenied());
          // Consent denial also suppresses the failure notification and lets the foreground state
          // end.
          stopForeground = true;
          break;
        case 4:
          service.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_CONSENT_TIMED_OUT);
          message = service.getString(2131952051);
          break;
        case 5:
          service.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_ANOTHER_REPORT_IN_PROGRESS);
          message = service.getString(2131952047);
          break;
        case 6:
          service.eventLogger.logEvent(LogEventCode.BUGREPORT_FAILURE_NO_BUGREPORT_TO_RETRIEVE);
          message = service.getString(2131952049);
          break;
        default:
          break;
      }
      // Every non-placeholder error starts the failure intent, carrying a copy of the pending ids,
      // the reference, the error code and the new report name.
      service.getApplicationContext().startForegroundService(BugReportIntents3.createBugReportFailedIntent(new ArrayList(list), bugreportReference, errorCode, newBugReportName));
      service.stopForegroundIfAllDone(stopForeground, bugreportReference);
      // The failure notification uses the same id that onProgress posts under, so it replaces the
      // progress notification. setProgress(0, 0, false) removes the progress bar.
      if (!stopForeground) {
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        NotificationChannel channel = service.incomingBugReportTracker.getNotificationChannel();
        String title = service.incomingBugReportTracker.getNotificationChannelId();
        Context context = service.getApplicationContext();
        String id = channel.getId();
        NotificationBuilder builder = NotificationHelper.createNotification(context, id, 2131231110, message);
        builder.groupKey = title;
        builder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), 2131755008));
        builder.setProgress(0, 0, false);
        builder.setContentTitle(service.getString(2131952058));
        builder.localOnly = true;
        manager.notify(2131362077, builder.build());
      }
      // Released on every non-placeholder error path, after the notification work.
      service.startSemaphore.release();
    }
  }

  /**
   * Success path for a normal report. It records the generation time, turns off tcpdump if needed
   * and clears the in-process input. It then starts the named-report intent with the user input
   * id, a copy of the pending ids, the reference and the new report name.
   */
  public final void onFinished() {
    BugReportStarterService service = this.service;
    service.startTimeMillis = System.currentTimeMillis();
    String userInputId = this.userInputId;
    long currentTimeMillis = System.currentTimeMillis();
    String bugreportReference = this.bugreportReference;
    // The current time serves as the finish time; the start time is parsed from the reference
    // inside the call.
    logBugreportGeneratingTime(userInputId, currentTimeMillis, bugreportReference, null);
    service.bugReportCleaner.disableTcpdumpIfNeeded();
    List list = service.incomingBugReportTracker.getPendingUserInputIdList();
    service.incomingBugReportTracker.clearUserInputInProcess();
    // Retrieve-only requests log an extra retrieve-success event before the general success event.
    if (this.retrieveOnly) {
      service.eventLogger.logEvent(LogEventCode.BUGREPORT_RETRIEVE_FINISH_SUCCESS);
    }
    service.eventLogger.logEvent(LogEventCode.BUGREPORT_SUCCESS);
    ((gdz) ((gdz) BugReportStarterService.logger.d()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onFinished", 871, "BugReportStarterService.java")).t("Bugreport finished successfully, userInputId: %s", userInputId);
    service.getApplicationContext().startForegroundService(BugReportIntents3.createNamedBugReportIntent(userInputId, new ArrayList(list), bugreportReference, null, this.newBugReportName));
    service.stopForegroundIfAllDone(true, bugreportReference);
    service.startSemaphore.release();
  }

  public final void onProgress(float progress) {
    long currentTimeMillis = System.currentTimeMillis();
    BugReportStarterService service = this.service;
    // Time since the last progress notification was posted.
    long elapsedMillis = currentTimeMillis - service.lastUpdateMillis;
    service.startTimeMillis = System.currentTimeMillis();
    // Posts at most one progress notification per second. For example, callbacks 0.3 s and 0.8 s
    // after the last post are skipped, and one at 1.2 s posts. startTimeMillis is refreshed on
    // every call regardless.
    if (elapsedMillis >= 1000) {
      ((gdz) ((gdz) BugReportStarterService.logger.d()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onProgress", 706, "BugReportStarterService.java")).t("Bugreport is ongoing, notify progress %g", progress);
      service.notificationManager.notify(2131362077, service.buildProgressNotification(progress));
      // startTimeMillis was just set to the current time, so this records the time of this post.
      service.lastUpdateMillis = service.startTimeMillis;
    }
  }

  /**
   * Finishes a deferred-consent report written to bugreportPath. Only the placeholder user input
   * id gets its path recorded; other ids are logged as not eligible, but the rest still runs. The
   * in-process input is cleared, and a follow-up is chosen from the reference name, checked in
   * order: auto-thermal, then containing "user_reboot_", then SSR.
   */
  public final void onFinished(String bugreportPath) {
    gds logger = BugReportStarterService.logger;
    gdz logRecord = (gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onFinished", 890, "BugReportStarterService.java");
    String bugreportReference = this.bugreportReference;
    String userInputId = this.userInputId;
    logRecord.F("Deferred consent bugreport finished: %s, reference: %s, userInputId: %s.", bugreportPath, bugreportReference, userInputId);
    if (userInputId.equals("USER_INPUT_ID_PLACE_HOLDER_OF_DEFERRED_CONSENT_BUGREPORT")) {
      BugReportStarterService service = this.service;
      service.eventLogger.logEvent(LogEventCode.TAKING_DEFERRED_CONSENT_BUG_REPORT_FROM_BROADCAST_SUCCESS);
      SharedPreferences preferences = PrefsUtil.getSharedPreferences(service.getApplicationContext());
      // Reads the reference-to-path map stored as JSON (an empty string when absent), adds this
      // report and writes the map back. An earlier entry for the same reference is overwritten.
      Map pathMap = BugreportMapParser.parseJsonToMap(preferences.getString("KEY_DEFERRED_CONSENT_BUGREPORT_ABSOLUTE_PATH_MAP", ""));
      pathMap.put(bugreportReference, bugreportPath);
      JSONObject jSONObject = new JSONObject(pathMap);
      preferences.edit().putString("KEY_DEFERRED_CONSENT_BUGREPORT_ABSOLUTE_PATH_MAP", jSONObject.toString()).apply();
    } else {
      ((gdz) ((gdz) logger.e()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onFinished", 914, "BugReportStarterService.java")).q("Not eligible to use deferred consent bugreport!");
    }
    BugReportStarterService service2 = this.service;
    service2.incomingBugReportTracker.clearUserInputInProcess();
    // The tap and first action of this notification open the thermal deferred intent. The second
    // action sends a dismiss broadcast for id 13000, the same id the notification is posted under.
    if (BugreportManagerWrapper.isAutoThermalName(bugreportReference)) {
      NotificationManager manager = service2.getApplicationContext().getSystemService(NotificationManager.class);
      NotificationHelper.createNotificationChannels(service2.getApplicationContext());
      PendingIntent activity = PendingIntentFactory.getActivity(service2.getApplicationContext(), 0, BugReportIntents.createThermalDeferredIntent(), 1140850688);
      PendingIntent broadcast = PendingIntentFactory.getBroadcast(service2.getApplicationContext(), 0, NotificationReceiver.createDismissIntent(service2.getApplicationContext(), 13000), 67108864);
      NotificationBuilder groupKey = NotificationHelper.createNotification(service2.getApplicationContext(), NotificationHelper.getChannelId(18), 2131231110, service2.getApplicationContext().getString(2131951829));
      groupKey.groupKey = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(18));
      groupKey.setLargeIcon(BitmapFactory.decodeResource(service2.getApplicationContext().getResources(), 2131755008));
      groupKey.setContentTitle(service2.getApplicationContext().getString(2131951830));
      groupKey.setContentText(service2.getApplicationContext().getString(2131951829));
      groupKey.contentIntent = activity;
      { String string = service2.getApplicationContext().getString(2131951828); Bundle bundle = new Bundle(); groupKey.addAction(NotificationAction.create(null, NotificationBuilder.limitCharSequenceLength(string), activity, bundle)); } { String string = service2.getApplicationContext().getString(2131951827); Bundle bundle = new Bundle(); groupKey.addAction(NotificationAction.create(null, NotificationBuilder.limitCharSequenceLength(string), broadcast, bundle)); }
      groupKey.setAutoCancel(true);
      groupKey.localOnly = true;
      manager.notify(13000, groupKey.build());
      service2.eventLogger.logEvent(LogEventCode.ANDROID_AUTO_THERMAL_BUG_REPORT_NOTIFICATION_PUSHED);
    } else if (bugreportReference.contains("user_reboot_")) {
      Context applicationContext = service2.getApplicationContext();
      NotificationManager manager3 = applicationContext.getSystemService(NotificationManager.class);
      NotificationHelper.createNotificationChannels(applicationContext);
      String string = applicationContext.getString(IssueCatalog.getCategoryNameRes(IssueCategory.ANDROID_ISSUE_CATEGORY_USER_RESTART));
      PendingIntent activity2 = PendingIntentFactory.getActivity(applicationContext, 0, BugReportIntents.createDeeplinkBugReportIntent().putExtra("EXTRA_FROM_USER_REBOOT_BUG_REPORT_REQUEST", true).putExtra("EXTRA_FOR_QUICK_REPORTING", true).putExtra("EXTRA_USER_INPUT_TYPE", 3).putExtra("EXTRA_ANDROID_ISSUE_CATEGORY", string), 1140850688);
      PendingIntent broadcast2 = PendingIntentFactory.getBroadcast(applicationContext, 0, NotificationReceiver.createDismissIntent(applicationContext, 12000), 67108864);
      NotificationBuilder groupKey3 = NotificationHelper.createNotification(applicationContext, NotificationHelper.getChannelId(18), 2131231110, applicationContext.getString(2131952980));
      groupKey3.groupKey = NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(18));
      groupKey3.setLargeIcon(BitmapFactory.decodeResource(applicationContext.getResources(), 2131755008));
      groupKey3.setContentTitle(applicationContext.getString(2131952995));
      groupKey3.setContentText(applicationContext.getString(2131952980));
      groupKey3.contentIntent = activity2;
      { String string2 = applicationContext.getString(2131953000); Bundle bundle = new Bundle(); groupKey3.addAction(NotificationAction.create(null, NotificationBuilder.limitCharSequenceLength(string2), activity2, bundle)); } { String string2 = applicationContext.getString(2131952982); Bundle bundle = new Bundle(); groupKey3.addAction(NotificationAction.create(null, NotificationBuilder.limitCharSequenceLength(string2), broadcast2, bundle)); }
      groupKey3.timeoutAfter = RebootControl.CONFIG_PROVIDER.getConfig().getUserRebootBugReportExpirationTimeMillis();
      groupKey3.setAutoCancel(true);
      groupKey3.localOnly = true;
      manager3.notify(12000, groupKey3.build());
      ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "pushUserRebootDeferredBugReportRequestNotification", 1085, "BugReportStarterService.java")).q("Push user reboot bug report notification");
      service2.eventLogger.logEvent(LogEventCode.USER_REBOOT_BUG_REPORT_NOTIFICATION_PUSHED);
    } else if (BugreportManagerWrapper.isSsrName(bugreportReference)) {
      // The four SSR values are read before cleanUpSsrDeferredConsentPreferences runs, so they are
      // captured before the cleanup.
      SharedPreferences ssrPreferences = PrefsUtil.getSharedPreferences(service2.getApplicationContext());
      String string = ssrPreferences.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_RAMDUMP_UUID", "");
      String string2 = ssrPreferences.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_CRASH_SIGNATURE", "");
      String string3 = ssrPreferences.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_REQUEST_VERSION_FIELD", "");
      String string4 = ssrPreferences.getString("KEY_DEFERRED_CONSENT_BUGREPORT_INTENT_SSR_SUBSYSTEM", "");
      service2.cleanUpSsrDeferredConsentPreferences("onFinished");
      // Without a ramdump UUID, no upload activity is started, though the preferences have already
      // been cleaned up.
      if (string.isEmpty()) {
        ((gdz) ((gdz) logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$BugreportCallbackImpl", "onFinished", 942, "BugReportStarterService.java")).q("onFinished, skip starting activity from ramdump service because ssrRamdumpUuid is empty");
      } else {
        Context applicationContext2 = service2.getApplicationContext();
        // The intent first names the upload activity so its class name can go into the extras. It
        // is then retargeted to RamdumpService with the relay action.
        Intent className = new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.internal.betterbug.ramdumpuploader.SubsystemRamdumpUploadActivityV3");
        className.putExtra("com.android.ramdump.RamdumpUuid", string);
        className.putExtra("com.android.ramdump.CrashSignature", string2);
        className.putExtra("com.google.android.apps.internal.betterbug.version", string3);
        className.putExtra("subsystem", string4);
        className.putExtra("subsystemBugreportPath", bugreportPath);
        className.putExtra("com.android.ramdump.ActivityClassName", className.getComponent().getClassName());
        className.setAction("com.android.ramdump.RELAY_INTENT_TO_START_ACTIVITY");
        className.setClassName("com.android.ramdump", "com.android.ramdump.RamdumpService");
        applicationContext2.startForegroundService(className);
      }
    }
    // Runs for every reference name, including ones matching no follow-up branch.
    service2.stopForegroundIfAllDone(true, bugreportReference);
    service2.startSemaphore.release();
  }
}
