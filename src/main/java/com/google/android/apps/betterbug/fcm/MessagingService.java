/*
 * Receives Firebase Cloud Messaging push messages and routes each one by the first recognised key
 * in its string data. The keys are checked in a fixed order: real-time issue, proactive bug report
 * request, cross-device issue, feedback-preprocessor bug report request, then request for user
 * input. onCreate copies every collaborator out of the application component, so the fields are
 * null until the service has been created. Each branch Base64-decodes its payload and parses it as
 * a protocol message, logging and dropping the message when either step fails. Depending on the
 * branch, the parsed message goes to the shared executor, becomes a notification, or starts a
 * foreground service, and public helpers build issue and user-input notifications for other code.
 */
package com.google.android.apps.betterbug.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.widget.Toast;

import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.common.inject.HasComponent;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

import unnamed.AppComponent;
import unnamed.AppVersionProvider;
import unnamed.BetterBugIntentsAndImages;
import unnamed.BugReport;
import unnamed.BugReportIntents;
import unnamed.BugReportIntents3;
import unnamed.BugReportProgressManager;
import unnamed.BugreportManagerWrapper;
import unnamed.ChangeNotifier;
import unnamed.CrossDeviceIssueFlags;
import unnamed.CrossDeviceIssueUtil;
import unnamed.DatabaseHelper;
import unnamed.ErrorLogUtil;
import unnamed.FcmTokenUploader;
import unnamed.FeatureFlags;
import unnamed.FeedbackDevice;
import unnamed.FileInfo2;
import unnamed.FutureTransforms;
import unnamed.Identifier;
import unnamed.InvalidProtocolException;
import unnamed.KeyValuePair2;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.PendingIntentFactory;
import unnamed.PredicateSwitch;
import unnamed.PrefsUtil;
import unnamed.ProfileFeatures;
import unnamed.ProfileFeaturesCompanion;
import unnamed.ProtoMessage;
import unnamed.ProtoRegistry;
import unnamed.PushMessage;
import unnamed.RealtimeIssueTask;
import unnamed.SessionInfo;
import unnamed.SimpleStringMessage;
import unnamed.Tag;
import unnamed.TaskRunnable2;
import unnamed.TeresaProtos;
import unnamed.TestProgressManager;
import unnamed.TimeBounds;
import unnamed.TimeRangeEvent;

/** Handles incoming messages using FCM. */
public class MessagingService extends FirebaseMessagingService {

  /**
   * Shared class logger. Every log call in this class passes an explicit site made of the class
   * path, a method name and the file name, so entries stay grouped by handler even though the
   * handlers are written inline in one method.
   */
  public static final LoggerFactory LOGGER =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/fcm/MessagingService");

  /**
   * These collaborators are all filled in by onCreate from the application component. Before
   * onCreate runs they are null, so every handler here depends on that call having already
   * happened.
   */
  public DatabaseHelper databaseHelper;
  FcmTokenUploader fcmTokenUploader;
  /**
   * Receives the real-time and cross-device issue tasks, so the message handler can return without
   * running them inline.
   */
  ExecutorService executor;
  MetricsLogger metricsLogger;
  ProfileFeatures profileFeatures;
  CrossDeviceIssueUtil crossDeviceIssueUtil;
  public ChangeNotifier changeNotifier;
  BugReportProgressManager bugReportProgressManager;
  TestProgressManager testProgressManager;
  BugreportManagerWrapper bugreportManagerWrapper;

  @Override
  public final void onCreate() {
    // The superclass is set up first. The component lookup then casts the Application to
    // HasComponent and the result to AppComponent, and a ClassCastException is thrown if either
    // cast does not hold.
    super.onCreate();
    AppComponent component = (AppComponent) ((HasComponent) getApplication()).getComponent();
    fcmTokenUploader = component.getFcmTokenUploader();
    databaseHelper = component.getDatabaseHelper();
    executor = component.getExecutorService();
    changeNotifier = component.getChangeNotifier();
    metricsLogger = component.getMetricsLogger();
    profileFeatures = component.getProfileFeatures();
    crossDeviceIssueUtil = component.getCrossDeviceIssueUtil();
    bugReportProgressManager = component.getBugReportProgressManager();
    testProgressManager = component.getTestProgressManager();
    bugreportManagerWrapper = component.getBugreportManagerWrapper();
  }

  /**
   * Fills a string resource's format arguments with testId first and testRunId second, and returns
   * the localized result.
   */
  public final String formatString(long testId, String testRunId) {
    ProfileFeaturesCompanion companion = ProfileFeatures.COMPANION;
    return getString(2131952453, testId, testRunId);
  }

  /**
   * Handles one incoming push message. After the global flag gate it builds the string data map,
   * then tests the known keys in order, so a message carrying several known keys is handled only
   * by the first branch that matches. Within a branch, a disabled feature, an empty payload or a
   * parse failure each logs and returns early.
   */
  @Override
  public final void b(PushMessage remoteMessage) {
    LOGGER.atInfo()
        .withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "onMessageReceived", 136,
            "MessagingService.java")
        .log("FCM onMessageReceived triggered");
    // When the flag is off, nothing else runs: the data map is not built and no branch is tried.
    if (!FeatureFlags.isFcmEnabled()) {
      // If the feature is set false, ignore the FCM.
      LOGGER.atInfo()
          .withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "onMessageReceived", 138,
              "MessagingService.java")
          .log("FCM service disabled.");
      return;
    }

    // Build the data map once from the string entries of the bundle, leaving out reserved keys.
    if (remoteMessage.data == null) {
      Bundle bundle = remoteMessage.bundle;
      ArrayMap<String, String> dataMap = new ArrayMap<>();
      // Only String values are kept. For example, a bundle holding from="x", gcm.n.e="1" and
      // issue="42" yields a map containing just issue="42". Values of any other type are dropped
      // without a log entry.
      for (String key : bundle.keySet()) {
        Object value = bundle.get(key);
        if (value instanceof String) {
          String stringValue = (String) value;
          if (!key.startsWith("google.")
              && !key.startsWith("gcm.")
              && !key.equals("from")
              && !key.equals("message_type")
              && !key.equals("collapse_key")) {
            dataMap.put(key, stringValue);
          }
        }
      }
      // The map is stored back on the message, so a later read of remoteMessage.data reuses it
      // instead of walking the bundle again.
      remoteMessage.data = dataMap;
    }
    // From here on the branches read only this map. An empty map matches none of the keys and ends
    // in the final warning.
    Map<String, String> data = remoteMessage.data;
    if (data == null) {
      LOGGER.atInfo()
          .withLogSite("com/google/android/apps/betterbug/fcm/MessagingService", "onMessageReceived", 144,
              "MessagingService.java")
          .log("FCM ignoring due to empty data message");
      return;
    }

    // Because the real-time key is tested first, it takes priority over every other key present in
    // the same message.
    if (data.containsKey("fcm_realtime_message_key")) {
      String message = data.get("fcm_realtime_message_key");
      // isEmpty treats a null value and a zero-length string the same way, and both are dropped
      // with an info log.
      if (TextUtils.isEmpty(message)) {
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleRealtimeFCM",
                        459,
                        "MessagingService.java")
            .log("FCM ignoring due to empty real-time message");
        return;
      }

      BugReport bugReport;
      try {
        // Either the Base64 decode or the parse may fail. Each failure is caught below, logged at
        // severe level with its cause, and the message is dropped without starting any task.
        byte[] messageBytes = Base64.decode(message, Base64.DEFAULT);
        ProtoRegistry registry = ProtoRegistry.getEmpty();
        ProtoMessage parsedMessage =
            ProtoMessage.parsePartialFrom(
                BugReport.DEFAULT_INSTANCE, messageBytes, 0, messageBytes.length, registry);
        // Parsing is partial and completeness is checked only here, so a message that fails the
        // check never reaches the cast that follows.
        ProtoMessage.checkInitialized(parsedMessage);
        bugReport = (BugReport) parsedMessage;
      } catch (IllegalArgumentException e) {
        ErrorLogUtil.logWithCause(
            LOGGER.atSevere(),
            "Error decoding base64.",
            "com/google/android/apps/betterbug/fcm/MessagingService",
            "handleRealtimeFCM",
            '\u01e1',
            "MessagingService.java",
            e);
        return;
      } catch (InvalidProtocolException e) {
        ErrorLogUtil.logWithCause(
            LOGGER.atSevere(),
            "Error deserializing real-time message proto.",
            "com/google/android/apps/betterbug/fcm/MessagingService",
            "handleRealtimeFCM",
            '\u01e4',
            "MessagingService.java",
            e);
        return;
      }
      // The logged number is the session's timestampMillis. When the report has no session info,
      // the value is read from the default SessionInfo instead, so this log line never
      // dereferences null.
      LOGGER
                  .atInfo()
                  .withLogSite(
                      "com/google/android/apps/betterbug/fcm/MessagingService",
                      "handleRealtimeFCM",
                      488,
                      "MessagingService.java")
          .logWithLong(
              "The issue id of real-time message: %d",
              (bugReport.sessionInfo != null
                      ? bugReport.sessionInfo
                      : SessionInfo.DEFAULT_INSTANCE)
                  .timestampMillis);
      // A RealtimeIssueTask receives this service and the parsed report and runs on the shared
      // executor. The handler returns at once, without waiting for the task.
      executor.execute(new RealtimeIssueTask(this, bugReport));
    } else if (data.containsKey("fcm_proactive_bug_report_request_key")) {
      String proactiveBugReportRequest =
          data.get("fcm_proactive_bug_report_request_key");
      // This branch has its own flag on top of the global one, and it is checked before the
      // payload. A disabled feature therefore logs the same message even when the payload is
      // empty.
      if (!FeatureFlags.isFcmProactiveBugReportRequestEnabled()) {
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleProactiveBugReportRequestFCM",
                        364,
                        "MessagingService.java")
            .log("Proactive Bugreport Request feature is disabled.");
        return;
      }
      if (TextUtils.isEmpty(proactiveBugReportRequest)) {
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleProactiveBugReportRequestFCM",
                        367,
                        "MessagingService.java")
            .log("FCM ignoring due to empty proactive bugreport request message");
        return;
      }

      String issueId;
      String buildFp;

      try {
        byte[] proactiveBugReportRequestBytes = Base64.decode(proactiveBugReportRequest, Base64.DEFAULT);
        ProtoRegistry registry = ProtoRegistry.getEmpty();
        // The payload parses as a Tag. Its name is used as the issue id and its value as a build
        // fingerprint.
        ProtoMessage parsedMessage =
            ProtoMessage.parsePartialFrom(
                Tag.defaultInstance,
                proactiveBugReportRequestBytes,
                0,
                proactiveBugReportRequestBytes.length,
                registry);
        ProtoMessage.checkInitialized(parsedMessage);
        Tag tag = (Tag) parsedMessage;
        issueId = tag.name;
        buildFp = tag.value;
      } catch (IllegalArgumentException e) {
        ErrorLogUtil.logWithCause(
            LOGGER.atSevere(),
            "Error decoding base64.",
            "com/google/android/apps/betterbug/fcm/MessagingService",
            "handleProactiveBugReportRequestFCM",
            '\u0179',
            "MessagingService.java",
            e);
        return;
      } catch (InvalidProtocolException e) {
        ErrorLogUtil.logWithCause(
            LOGGER.atSevere(),
            "Error deserializing proactive bugreport request message proto.",
            "com/google/android/apps/betterbug/fcm/MessagingService",
            "handleProactiveBugReportRequestFCM",
            '\u017c',
            "MessagingService.java",
            e);
        return;
      }

      // An empty fingerprint matches any build. A non-empty one must equal Build.FINGERPRINT
      // exactly, or the request is counted as a mismatch and dropped. For example, a request whose
      // value is blank goes on to post the notification on every device that receives it.
      if (!TextUtils.isEmpty(buildFp) && !buildFp.equals(Build.FINGERPRINT)) {
        LOGGER
                    .atSevere()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleProactiveBugReportRequestFCM",
                        387,
                        "MessagingService.java")
            .log("Build fingerprint doesn't match.");
        metricsLogger.logEvent(LogEventCode.BUGREPORT_REQUEST_FROM_FCM_NOT_MATCH_BUILD);
        return;
      }
      // A match is counted before any state is written, so the match metric is recorded even if
      // posting the notification later fails.
      metricsLogger.logEvent(LogEventCode.BUGREPORT_REQUEST_FROM_FCM_MATCH_BUILD);
      long triggerTimestampMillis = System.currentTimeMillis();
      // The issue id and request time are saved before the notification is posted. commit writes
      // synchronously, so both values are already stored when the user acts on the notification.
      PrefsUtil.getDefaultPreferences(getApplicationContext())
          .edit()
          .putString("KEY_FCM_PROACTIVE_REQUEST_TRACKING_BUG_ID", issueId)
          .putLong("KEY_FCM_PROACTIVE_REQUEST_TIMESTAMP_MILLIS", triggerTimestampMillis)
          .commit();

      // The second action opens the existing-bug flow for this issue id with
      // EXTRA_PROACTIVE_REQUEST set to true, so the opened screen can tell that the bug came from
      // this request.
      PendingIntent existingBugPendingIntent =
          PendingIntentFactory.getActivity(
              this,
              0,
              BugReportIntents.createExistingBugIntent(issueId)
                  .putExtra(
                      "EXTRA_PROACTIVE_REQUEST",
                      true),
              PendingIntent.FLAG_IMMUTABLE);
      // Dismissing sends a broadcast to NotificationReceiver built with 2, the same id the
      // notification is posted under below.
      PendingIntent dismissPendingIntent =
          PendingIntentFactory.getBroadcast(
              this,
              0,
              NotificationReceiver.createDismissIntent(this, 2),
              PendingIntent.FLAG_IMMUTABLE);
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      // Channel index 7 supplies both the channel id and, through its group index, the group key.
      // The request-input notification uses the same index.
      NotificationBuilder builder =
          NotificationHelper.createNotification(
              this,
              NotificationHelper.getChannelId(7),
              2131231100,
              getString(2131953129));
      builder.groupKey =
          NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(7));
      builder.setLargeIcon( BitmapFactory.decodeResource(
              getResources(), 2131755008));
      builder.setContentText(getString(2131953130));
      builder.setContentTitle(getString(2131953129));
      builder.setSound(defaultSoundUri);
      builder.applyStyle();
      // Actions are added in display order: dismiss first, then open the existing bug. Each label
      // passes through limitLength first.
      builder.addAction(
          NotificationAction.create(
              null,
              NotificationBuilder.limitLength(
                      getString(2131952364)),
              dismissPendingIntent,
              new Bundle()));
      builder.addAction(
          NotificationAction.create(
              null,
              NotificationBuilder.limitLength(
                      getString(2131952168)),
              existingBugPendingIntent,
              new Bundle()));
      builder.appSetting = AppVersionProvider.INSTANCE.get();
      builder.localOnly = true;
      NotificationManager notificationManager =
          getSystemService(NotificationManager.class);
      // Channels are created right before notify, so the target channel exists even when this is
      // the first notification the app posts.
      NotificationHelper.createNotificationChannels(getApplicationContext());
      // Posted with id 2 and no tag, so a later proactive request replaces this notification
      // instead of stacking a second one.
      notificationManager.notify(
          2,
          builder.build());
    } else if (data.containsKey("fcm_cross_device_issue_message_key")) {
      String message = data.get("fcm_cross_device_issue_message_key");
      // This branch is gated on the internal profile feature rather than on a dedicated flag, and
      // that check comes before the payload is examined.
      if (!ProfileFeatures.hasInternalFeature()) {
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleCrossDeviceIssueFCM",
                        303,
                        "MessagingService.java")
            .log("Cross Device Feedback Reporting feature is disabled.");
        return;
      }
      if (TextUtils.isEmpty(message)) {
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleCrossDeviceIssueFCM",
                        308,
                        "MessagingService.java")
            .log("FCM ignoring due to empty cross-device issue message");
        return;
      }

      KeyValuePair2 crossDeviceIssueMessage;

      try {
        // The payload is decoded and parsed as a KeyValuePair2. Decode and parse failures get
        // their own log messages that name the cross-device message.
        byte[] messageBytes = Base64.decode(message, Base64.DEFAULT);
        ProtoRegistry registry = ProtoRegistry.getEmpty();
        ProtoMessage parsedMessage =
            ProtoMessage.parsePartialFrom(
                KeyValuePair2.defaultInstance, messageBytes, 0, messageBytes.length, registry);
        ProtoMessage.checkInitialized(parsedMessage);
        crossDeviceIssueMessage = (KeyValuePair2) parsedMessage;
      } catch (IllegalArgumentException e) {
        ErrorLogUtil.logWithCause(
            LOGGER.atSevere(),
            "Error decoding base64 for cross-device issue message.",
            "com/google/android/apps/betterbug/fcm/MessagingService",
            "handleCrossDeviceIssueFCM",
            '\u013e',
            "MessagingService.java",
            e);
        return;
      } catch (InvalidProtocolException e) {
        ErrorLogUtil.logWithCause(
            LOGGER.atSevere(),
            "Error deserializing cross-device issue message proto.",
            "com/google/android/apps/betterbug/fcm/MessagingService",
            "handleCrossDeviceIssueFCM",
            '\u0141',
            "MessagingService.java",
            e);
        return;
      }
      // The value logged here is the parsed message's durationMillis.
      LOGGER
                  .atInfo()
                  .withLogSite(
                      "com/google/android/apps/betterbug/fcm/MessagingService",
                      "handleCrossDeviceIssueFCM",
                      325,
                      "MessagingService.java")
          .logWithLong(
              "The issue id of cross-device issue message: %d",
              crossDeviceIssueMessage.durationMillis);
      // The parsed message is handed to a TaskRunnable2 on the shared executor, and the handler
      // returns without waiting for it.
      executor.execute(
          new TaskRunnable2(this, crossDeviceIssueMessage, 20, (byte[]) null));
    } else if (data.containsKey(
        "fcm_feedback_report_request_bug_report_message_key")) {
      String silentTrigger = data.get(
          "fcm_feedback_report_request_bug_report_message_key");

      // Three gates run in order: the feature flag, the cross-profile check, and then the payload
      // emptiness check. A disabled feature or a disallowed profile setup is therefore reported
      // even when the payload is empty.
      if (!CrossDeviceIssueFlags
          .isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor()) {
        // If the feature is set false, ignore the message.
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleFeedbackReportBugReportRequestFCM",
                        172,
                        "MessagingService.java")
            .log("Feedback preprocessor Bugreport Request feature is disabled.");
        return;
      }
      // Check if cross device feedback reporting is allowed to initiate based on profiles status.
      if (!profileFeatures.canUseCrossProfile(getApplicationContext())) {
        // If user has more than one profile or app is not running in work profile, ignore the FCM.
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleFeedbackReportBugReportRequestFCM",
                        176,
                        "MessagingService.java")
            .log(
                "Skip handling bug report request due to there is not only one profile or app is not"
                    + " running in work profile.");
        return;
      }
      if (TextUtils.isEmpty(silentTrigger)) {
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleFeedbackReportBugReportRequestFCM",
                        182,
                        "MessagingService.java")
            .log(
                "FCM ignoring due to empty feedback preprocessor bugreport request message");
        return;
      }

      TimeRangeEvent request;
      try {
        // The payload is parsed as a TimeRangeEvent. Its range, bounds, start, end, title and
        // subtitle supply everything that the steps below use.
        byte[] silentTriggerBytes = Base64.decode(silentTrigger, Base64.DEFAULT);
        ProtoRegistry registry = ProtoRegistry.getEmpty();
        ProtoMessage parsedMessage =
            ProtoMessage.parsePartialFrom(
                TimeRangeEvent.defaultInstance,
                silentTriggerBytes,
                0,
                silentTriggerBytes.length,
                registry);
        ProtoMessage.checkInitialized(parsedMessage);
        request = (TimeRangeEvent) parsedMessage;
      } catch (IllegalArgumentException e) {
        ErrorLogUtil.logWithCause(
            LOGGER.atSevere(),
            "Error decoding base64.",
            "com/google/android/apps/betterbug/fcm/MessagingService",
            "handleFeedbackReportBugReportRequestFCM",
            '\u00c1',
            "MessagingService.java",
            e);
        return;
      } catch (InvalidProtocolException e) {
        ErrorLogUtil.logWithCause(
            LOGGER.atSevere(),
            "Error deserializing feedback preprocessor bugreport request message proto.",
            "com/google/android/apps/betterbug/fcm/MessagingService",
            "handleFeedbackReportBugReportRequestFCM",
            '\u00c4',
            "MessagingService.java",
            e);
        return;
      }

      // The request must name a feedback device that appears among the allowlisted preprocessor
      // infos. A missing list, an empty name or an unknown name each logs and falls through to the
      // final severe log below. A match either returns early or starts the service.
      List<SimpleStringMessage> validInfos =
          crossDeviceIssueUtil.getFeedbackPreprocessorInfos();
      if (validInfos.isEmpty()) {
        CrossDeviceIssueUtil.logger
                    .atSevere()
                    .withLogSite(
                        "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                        "hasMatchedFeedbackPreprocessor",
                        566,
                        "CrossDeviceIssueUtil.java")
            .log("No valid feedback preprocesssor info for checking");
      } else {
        // The name is read through request.range and then bounds, substituting default instances
        // wherever a level is null, so the lookup never dereferences null.
        FeedbackDevice feedbackDevice =
            (request.range != null ? request.range : TimeBounds.defaultInstance).bounds;
        String feedbackDeviceName =
            (feedbackDevice != null ? feedbackDevice : FeedbackDevice.defaultInstance).name;
        if (TextUtils.isEmpty(feedbackDeviceName)) {
          CrossDeviceIssueUtil.logger
                      .atSevere()
                      .withLogSite(
                          "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                          "hasMatchedFeedbackPreprocessor",
                          573,
                          "CrossDeviceIssueUtil.java")
              .log("No feedback device info from feedback preprocessor");
        } else {
          // The first info accepted by the PredicateSwitch filter built from this device name is
          // taken, in list order. When no info is accepted, the result is null.
          Optional<SimpleStringMessage> feedbackPreprocessorInfo =
              validInfos.stream()
                  .filter(new PredicateSwitch(feedbackDeviceName, 16))
                  .findFirst();
          SimpleStringMessage matchedInfo = feedbackPreprocessorInfo.orElse(null);

          if (!(matchedInfo != null)) {
            CrossDeviceIssueUtil.logger
                    .atSevere()
                    .withLogSite(
                        "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                        "hasMatchedFeedbackPreprocessor",
                        586,
                        "CrossDeviceIssueUtil.java")
            .logWithArg(
                "Not allowlisted feedback preprocessor: %s",
                feedbackDeviceName);
          } else {
            // The same range and bounds are read again to get the target identifier. A null
            // identifier is replaced by the default instance, so code and value are read from a
            // non-null object.
            FeedbackDevice targetDevice =
                (request.range != null ? request.range : TimeBounds.defaultInstance).bounds;
            Identifier targetDeviceId =
                (targetDevice != null ? targetDevice : FeedbackDevice.defaultInstance).identifier;
            if (targetDeviceId == null) {
              targetDeviceId = Identifier.DEFAULT_INSTANCE;
            }
            // A type number of 0 is logged as 1, which is the same mapping deviceIdTypeVal uses
            // further down.
            LOGGER
                        .atInfo()
                        .withLogSite(
                            "com/google/android/apps/betterbug/fcm/MessagingService",
                            "handleFeedbackReportBugReportRequestFCM",
                            208,
                            "MessagingService.java")
                .logWithArgs(
                    "FeedbackReportBugReportRequest, deviceIdType = %s, targetDeviceId = %s,",
                    TeresaProtos.deviceIdTypeName(
                        ErrorLogUtil.forNumber(targetDeviceId.code) == 0
                            ? 1
                            : ErrorLogUtil.forNumber(targetDeviceId.code)),
                    targetDeviceId.value);

            // Type 2 is never handled; type 3 needs a matching, non-empty device id.
            if (ErrorLogUtil.forNumber(targetDeviceId.code) == 2
                || (ErrorLogUtil.forNumber(targetDeviceId.code) == 3
                    && (targetDeviceId.value.isEmpty()
                        || !FutureTransforms.normalize(targetDeviceId.value)
                            .equals(
                                FutureTransforms.normalize(
                                    crossDeviceIssueUtil.getBluetoothMacAddress(
                                        getApplicationContext())))))) {
              // This skip path is reached for type 2, or for type 3 when the id is empty or
              // differs from this device's Bluetooth MAC address after both are normalized. Every
              // other type, including 0, 1 and 4, goes on to the upload.
              LOGGER
                          .atSevere()
                          .withLogSite(
                              "com/google/android/apps/betterbug/fcm/MessagingService",
                              "handleFeedbackReportBugReportRequestFCM",
                              220,
                              "MessagingService.java")
                  .logWithArgs(
                      "Skip FeedbackReportBugReportRequest, deviceIdType = %s, targetDeviceId = %s, deviceId = %s",
                      TeresaProtos.deviceIdTypeName(
                          ErrorLogUtil.forNumber(targetDeviceId.code) == 0
                              ? 1
                              : ErrorLogUtil.forNumber(targetDeviceId.code)),
                      targetDeviceId.value,
                      crossDeviceIssueUtil.getBluetoothMacAddress(
                          getApplicationContext()));
              // Every skip is counted under the device-mismatch metric, whichever of the
              // conditions caused it.
              metricsLogger.logEvent(
                  LogEventCode.FEEDBACK_PREPROCESSOR_BUGREPORT_REQUEST_NOT_MATCH_DEVICE);
              return;
            } else {

              // The request fields map onto the issue as follows: startMillis becomes the issue id
              // as a decimal string (for example 1234 gives "1234"), title becomes the UUID,
              // subtitle becomes the issue title, and endMillis becomes the component id.
              String crossDeviceIssueId = Long.toString(request.startMillis);
              String crossDeviceIssueUuid = request.title;
              String crossDeviceIssueTitle = request.subtitle;
              long crossDeviceIssueComponentId = request.endMillis;
              // An unset type of 0 counts as 1. For example, code 0 gives 1, while code 4 stays 4
              // and adds the email-account extra below.
              int deviceIdTypeVal =
                  ErrorLogUtil.forNumber(targetDeviceId.code) == 0
                      ? 1
                      : ErrorLogUtil.forNumber(targetDeviceId.code);

              LOGGER
                          .atInfo()
                          .withLogSite(
                              "com/google/android/apps/betterbug/fcm/MessagingService",
                              "startSilentBugreportUploading",
                              247,
                              "MessagingService.java")
                  .logWithArgs(
                      "crossDeviceIssueId = %s, crossDeviceIssueUuid = %s, crossDeviceIssueTitle = %s, "
                          + "feedbackDeviceName = %s, crossDeviceIssueComponentId = %d",
                      crossDeviceIssueId,
                      crossDeviceIssueUuid,
                      crossDeviceIssueTitle,
                      feedbackDeviceName,
                      crossDeviceIssueComponentId);

              // The preconditions are checked in order: dump permission, then an ongoing bug
              // report, then a running test. Each failure logs, records its own metric and stops
              // before anything is started.
              if (!bugreportManagerWrapper.hasDumpPermission()) {
                LOGGER
                            .atSevere()
                            .withLogSite(
                                "com/google/android/apps/betterbug/fcm/MessagingService",
                                "startSilentBugreportUploading",
                                256,
                                "MessagingService.java")
                    .log("Bugreport manager is not available.");
                metricsLogger.logEvent(
                    LogEventCode.FEEDBACK_PREPROCESSOR_BUGREPORT_REQUEST_BUGREPORT_MANAGER_UNAVAILABLE);
                return;
              }

              if (bugReportProgressManager.hasPendingBugreport()) {
                LOGGER
                            .atInfo()
                            .withLogSite(
                                "com/google/android/apps/betterbug/fcm/MessagingService",
                                "startSilentBugreportUploading",
                                262,
                                "MessagingService.java")
                    .log("Cannot start bugreport because of ongoing bugreport.");
                // A Toast needs a thread with a Looper, so the toast is posted to the main looper
                // instead of being shown from the thread running this handler.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(
                        this,
                        getString(2131953518),
                        Toast.LENGTH_LONG)
                    .show());
                metricsLogger.logEvent(
                    LogEventCode.FEEDBACK_PREPROCESSOR_BUGREPORT_REQUEST_CANNOT_START_BUGREPORT);
                return;
              }
              if (testProgressManager.hasRunningTest()) {
                LOGGER
                            .atInfo()
                            .withLogSite(
                                "com/google/android/apps/betterbug/fcm/MessagingService",
                                "startSilentBugreportUploading",
                                267,
                                "MessagingService.java")
                    .log("Cannot start bugreport because of ongoing test.");
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(
                        this,
                        getString(2131953551),
                        Toast.LENGTH_LONG)
                    .show());

                metricsLogger.logEvent(
                    LogEventCode.FEEDBACK_PREPROCESSOR_BUGREPORT_REQUEST_CANNOT_START_BUGREPORT_DUE_TO_TEST);
                return;
              }
              LOGGER
                          .atInfo()
                          .withLogSite(
                              "com/google/android/apps/betterbug/fcm/MessagingService",
                              "startSilentBugreportUploading",
                              276,
                              "MessagingService.java")
                  .log("Start deeplink service silently");
              metricsLogger.logEvent(
                  LogEventCode.FEEDBACK_PREPROCESSOR_BUGREPORT_REQUEST_START_BUGREPORT);
              // The deeplink asks for a bug report to be required. It carries the issue id, UUID,
              // title and component id, and it passes the device name both as its own extra and as
              // the only entry in the connected-devices array.
              Intent deeplinkyIntent =
                  new Intent("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK")
                      .putExtra("EXTRA_DEEPLINK", true)
                      .putExtra(
                          "EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME",
                          feedbackDeviceName)
                      .putExtra("EXTRA_REQUIRE_BUGREPORT", true)
                      .putExtra("EXTRA_ISSUE_TITLE", crossDeviceIssueTitle)
                      .putExtra(
                          "EXTRA_COMPONENT_ID", crossDeviceIssueComponentId)
                      .putExtra(
                          "EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_UUID",
                          crossDeviceIssueUuid)
                      .putExtra(
                          "EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_ID",
                          crossDeviceIssueId)
                      .putExtra(
                          "EXTRA_CONNECTED_DEVICES",
                          new String[] {feedbackDeviceName});
              // Only type 4 adds this extra. For every other type the extra is absent, not set to
              // false.
              if (deviceIdTypeVal == 4) {
                deeplinkyIntent.putExtra(
                    "EXTRA_HAS_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_EMAIL_ACCOUNT_DEVICE_ID_TYPE",
                    true);
              }
              // The intent is wrapped by createDeeplinkIntent and started as a foreground service.
              // A service started this way must promote itself to the foreground within the
              // platform's time limit.
              startForegroundService(
                  BugReportIntents3.createDeeplinkIntent(deeplinkyIntent));
              return;
            }
          }
        }
      }
      // Reached when there are no preprocessor infos, the device name is empty, or the name is not
      // allowlisted. Each of those paths has already logged its specific reason before this
      // general one.
      LOGGER
                  .atSevere()
                  .withLogSite(
                      "com/google/android/apps/betterbug/fcm/MessagingService",
                      "handleFeedbackReportBugReportRequestFCM",
                      202,
                      "MessagingService.java")
          .log("FCM ignoring due to this bugreport request message is not allowed");
      return;
    } else if (data.containsKey("fcm_request_input_message_key")) {
      String message = data.get("fcm_request_input_message_key");
      if (TextUtils.isEmpty(message)) {
        LOGGER
                    .atInfo()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleRequestInputMessage",
                        665,
                        "MessagingService.java")
            .log("FCM ignoring due to empty request input message");
        return;
      }

      // parseRequestInputMessage turns both decode failures and parse failures into an empty
      // Optional, so this single isEmpty check covers them.
      Optional<FileInfo2> requestInputMessage = parseRequestInputMessage(message);
      if (requestInputMessage.isEmpty()) {
        LOGGER
                    .atSevere()
                    .withLogSite(
                        "com/google/android/apps/betterbug/fcm/MessagingService",
                        "handleRequestInputMessage",
                        671,
                        "MessagingService.java")
            .log("FCM ignoring due to invalid request input message");
        return;
      }

      LOGGER
                  .atInfo()
                  .withLogSite(
                      "com/google/android/apps/betterbug/fcm/MessagingService",
                      "handleRequestInputMessage",
                      673,
                      "MessagingService.java")
          .logWithArg(
              "Sending request-input notification for client: %s",
              requestInputMessage.get().fileName);

      // The opened bug is keyed by the message's createdMillis converted to a string. In the code
      // shown, fileName appears only in the log line above.
      Intent startServiceIntent =
          BugReportIntents.createExistingBugIntent(
              String.valueOf(requestInputMessage.get().createdMillis));
      // CLEAR_TASK works only together with NEW_TASK: the task holding the activity is cleared
      // before the screen opens.
      startServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // With ONE_SHOT the pending intent can fire once. UPDATE_CURRENT replaces the extras of a
      // matching pending intent that already exists, so the newest message's intent is the one
      // delivered.
      PendingIntent startServicePendingIntent =
          PendingIntentFactory.getActivity(
              this,
              0,
              startServiceIntent,
              PendingIntent.FLAG_ONE_SHOT
                  | PendingIntent.FLAG_UPDATE_CURRENT
                  | PendingIntent.FLAG_IMMUTABLE);
      String title = getString(2131952708);
      String summary = getString(2131952707);
      Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      NotificationBuilder builder =
          NotificationHelper.createNotification(
              this,
              NotificationHelper.getChannelId(7),
              2131231100,
              summary);
      builder.groupKey =
          NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(7));
      builder.setLargeIcon(
          BitmapFactory.decodeResource(getResources(), 2131755008));
      builder.setContentText(title);
      builder.setContentTitle(summary);
      builder.setSound(defaultSoundUri);
      builder.contentIntent = startServicePendingIntent;
      // Auto-cancel removes the notification when the user taps it, and that tap also uses up the
      // one-shot intent.
      builder.setAutoCancel(true);
      builder.localOnly = true;
      Notification notification = builder.build();

      NotificationManager notificationManager =
          getSystemService(NotificationManager.class);
      NotificationHelper.createNotificationChannels(getApplicationContext());
      // Posted with id 4 and no tag, so each new request replaces the previous request-input
      // notification instead of adding another.
      notificationManager.notify(
          4,
          notification);
      // The metric is recorded only after notify returns. An early return above, such as for an
      // invalid message, records nothing.
      metricsLogger.logEvent(LogEventCode.REQUEST_INPUT_NOTIFICATION_SENT);
    } else {
      LOGGER
              .atWarning()
              .withLogSite(
                  "com/google/android/apps/betterbug/fcm/MessagingService",
                  "onMessageReceived",
                  164,
                  "MessagingService.java")
          .log("No supported FCM key found");
    }
  }

  /**
   * Decodes Base64 text into a FileInfo2. Instead of throwing, it returns an empty Optional when
   * the text is not valid Base64 or the bytes are not a valid message, and it logs a severe entry
   * with the cause in each case.
   */
  private Optional<FileInfo2> parseRequestInputMessage(String message) {
    try {
      byte[] messageBytes = Base64.decode(message, Base64.DEFAULT);
      ProtoRegistry registry = ProtoRegistry.getEmpty();
      ProtoMessage parsedMessage =
          ProtoMessage.parsePartialFrom(
              FileInfo2.DEFAULT_INSTANCE, messageBytes, 0, messageBytes.length, registry);
      ProtoMessage.checkInitialized(parsedMessage);
      return Optional.of((FileInfo2) parsedMessage);
    } catch (IllegalArgumentException e) {
      ErrorLogUtil.logWithCause(
          LOGGER.atSevere(),
          "Error decoding base64.",
          "com/google/android/apps/betterbug/fcm/MessagingService",
          "parseRequestInputMessage",
          '\u02cc',
          "MessagingService.java",
          e);
      return Optional.empty();
    } catch (InvalidProtocolException e) {
      ErrorLogUtil.logWithCause(
          LOGGER.atSevere(),
          "Error deserializing request input message proto.",
          "com/google/android/apps/betterbug/fcm/MessagingService",
          "parseRequestInputMessage",
          '\u02cf',
          "MessagingService.java",
          e);
      return Optional.empty();
    }
  }

  /**
   * Labelled onNewToken in its log. It only asks fcmTokenUploader to upload the FCM info again, so
   * all of the upload work lives in that class.
   */
  @Override
  public final void c() {
    LOGGER
                .atInfo()
                .withLogSite(
                    "com/google/android/apps/betterbug/fcm/MessagingService",
                    "onNewToken",
                    726,
                    "MessagingService.java")
        .log("FCM onNewToken triggered");
    fcmTokenUploader.uploadFcmInfo();
  }

  /** Opens the issue's screen (its comments); one pending intent per issue and session. */
  public final PendingIntent createIssueIntent(long issueId, String sessionId) {
    Intent intent = BugReportIntents.createShowCommentsIntent(Long.toString(issueId));
    // The identifier takes part in Intent.filterEquals, so each session gets its own pending
    // intent even with request code 0. For a repeated issue and session, UPDATE_CURRENT refreshes
    // the extras.
    intent.setIdentifier(sessionId);
    return PendingIntentFactory.getActivity(this, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  /**
   * Posts an issue update under the tag with id 1, on the given channel, so that a later update
   * of the same issue replaces it (and the same tag and id cancel it).
   */
  public final void showNotification(String message, PendingIntent contentIntent, String tag,
      int channelId) {
    // The message is passed to createNotification and is also set as the content text, while the
    // tag is reused as the visible title.
    NotificationBuilder builder =
        NotificationHelper.createNotification(
            this, NotificationHelper.getChannelId(channelId), 2131231110, message);
    builder.groupKey =
        NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(channelId));
    builder.setContentTitle(tag);
    builder.setContentText(message);
    builder.setAutoCancel(true);
    builder.contentIntent = contentIntent;
    builder.localOnly = true;
    // Channels are created right before posting, so the channel chosen by channelId exists on
    // first use.
    NotificationHelper.createNotificationChannels(getApplicationContext());
    getSystemService(NotificationManager.class).notify(tag, 1, builder.build());
  }

  /**
   * Constructs the notification which will tell the user that they can respond to the question.
   *
   * @param summary The summary of the notification that will be displayed
   * @param description The more detailed description next to the image
   * @param userInputId The id of the user input
   * @param channelId The id of the channel
   */
  public final void postUserInputNotification(String summary, String description, String userInputId,
      int channelId) {

    // Post a notification to ask question.
    PendingIntent notifyIntent = PendingIntentFactory.getActivity(this, 0,
            BetterBugIntentsAndImages.createExpandIntent(userInputId),
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

    // The default notification sound is resolved on each call and then set on the builder below.
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    // The user input id goes into the notification's own extras, separately from the expand intent
    // that fires when the notification is tapped.
    Bundle extras = new Bundle();
    extras.putString("EXTRA_USER_INPUT_ID", userInputId);

    // The caller's channel number picks the channel id, and its group index picks the group key.
    String channelGlobalId = NotificationHelper.getChannelId(channelId);
    int channelGroupIndex = NotificationHelper.getChannelGroupIndex(channelId);

    NotificationBuilder builder =
        NotificationHelper.createNotification(
            this,
            channelGlobalId,
            2131231110,
            description);

    builder.groupKey = NotificationHelper.getChannelGroupId(channelGroupIndex);
    // The large icon is decoded from a resource on every post. The proactive and request-input
    // notifications use the same resource.
    builder.setLargeIcon(BitmapFactory.decodeResource(
            getResources(), 2131755008));
    builder.setContentText(summary);
    builder.setContentTitle(description);
    builder.setAutoCancel(true);
    builder.setSound(defaultSoundUri);
    builder.applyStyle();
    builder.contentIntent = notifyIntent;
    builder.extras = extras;
    builder.localOnly = true;

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // Channels are created before notify, as in the other posting paths, so the chosen channel
    // exists on first use.
    NotificationHelper.createNotificationChannels(getApplicationContext());
    // Tagged with the user input id under id 1, so reposting for the same input replaces the
    // earlier notification, while different inputs each get their own. showNotification also uses
    // id 1, but with its own tag.
    notificationManager.notify(
        userInputId,
        1,
        builder.build());
  }
}
