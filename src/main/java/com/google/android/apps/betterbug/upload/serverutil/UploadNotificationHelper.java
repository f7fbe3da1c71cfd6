/*
 * Builds and posts the notifications for a bug-report upload: an ongoing one with a progress bar
 * while it runs, and a result one once it ends. Both public ongoing builders go through
 * buildOngoingNotification, which picks the text from the upload's user input type.
 * showResultNotification chooses the title, text, event logs and a set of action flags from the
 * status code, then turns the flags into action buttons. It posts the result under the hash of the
 * upload id. Notification channels are created before each builder is made.
 */
package com.google.android.apps.betterbug.upload.serverutil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import unnamed.AppInfoUtil;
import unnamed.BugTracker;
import unnamed.EventCode;
import unnamed.EventTracker;
import unnamed.Feature;
import unnamed.FeaturesController;
import unnamed.LaunchIntents;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.PendingIntentFactory;
import unnamed.ReportIntents;
import unnamed.ReportUtils;
import unnamed.RetailDemoUtils;
import unnamed.ServerEndpointManager;
import unnamed.SignInManager;
import unnamed.UploadIntents;
import unnamed.UploadRequest;
import unnamed.UserInputType;
import unnamed.eoe;

/** Class to build upload related notifications. */
public class UploadNotificationHelper {
  /**
   * Set from outside this class, since the constructor assigns only context and
   * notificationManager. Each must be set before showResultNotification, which reads all of them
   * except serverEndpointManager.
   */
  public EventTracker eventTracker;
  public AppInfoUtil appInfoUtil;
  public SignInManager signInManager;
  public ServerEndpointManager serverEndpointManager;
  public FeaturesController featuresController;
  public BugTracker networkUtil;
  private static final eoe logger =
      eoe.k("com/google/android/apps/betterbug/upload/serverutil/UploadNotificationHelper");
  /**
   * Looked up once in the constructor and used only for the final notify in
   * showResultNotification.
   */
  private final NotificationManager notificationManager;
  public final Context context;

  public UploadNotificationHelper(@ApplicationContext Context context) {
    this.context = context;
    this.notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * Shared by both ongoing builders: the notification stays ongoing and shows progress, either
   * indeterminate or out of a max of 100.
   */
  private Notification buildOngoingNotification(
      UploadRequest upload, boolean indeterminate, float progress) {
    // Runs before every builder, here and in showResultNotification, ahead of taking a channel id.
    NotificationHelper.createNotificationChannels(context);
    NotificationBuilder builder = new NotificationBuilder(context, NotificationHelper.getChannelId(6));
    builder.setContentTitle(context.getString(2131952676));
    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131755008));
    builder.setSmallIcon(2131231068);
    builder.markProgressShown();
    builder.setOngoing(true);
    if (indeterminate) {
      logger
          .d()
          .i(
              "com/google/android/apps/betterbug/upload/serverutil/UploadNotificationHelper",
              "getOnGoingNotification",
              119,
              "UploadNotificationHelper.java")
          .p("getOnGoingNotification indeterminate");
      builder.setProgress(/* max= */ 0, /* progress= */ 0, /* indeterminate= */ true);
    } else {
      logger
          .d()
          .i(
              "com/google/android/apps/betterbug/upload/serverutil/UploadNotificationHelper",
              "getOnGoingNotification",
              122,
              "UploadNotificationHelper.java")
          .s("getOnGoingNotification determinate, progress:%g", progress);
      // The cast truncates toward zero, so 42.9 percent shows as 42 of 100; a value above 100 is
      // passed on unchanged.
      int i = (int) progress;
      builder.setProgress(/* max= */ 100, i, /* indeterminate= */ false);
    }
    // When ordinalOf returns 0, the type is mapped to 1. Only 2, 3 and 4 are handled, so 0 and 1
    // both reach the default branch and throw, and the message names type 1 in either case. Types
    // 2 and 4 show the input text as is, while type 3 formats it into a string resource.
    switch (UserInputType.ordinalOf(upload.userInputType) == 0 ? 1 : UserInputType.ordinalOf(upload.userInputType)) {
      case 2:
      case 4:
        {
          builder.setContentText(upload.userInputText);
        }
        break;
      case 3:
        {
          builder.setContentText(context.getString(2131951733, upload.userInputText));
        }
        break;
      default:
        {
          // Thrown before build, so callers of both public builders get the exception instead of a
          // notification.
          throw new IllegalArgumentException(
              "Unknown UserInput type: "
                  + UserInputType.typeName(
                      UserInputType.ordinalOf(upload.userInputType) != 0
                          ? UserInputType.ordinalOf(upload.userInputType)
                          : 1));
        }
    }
    Notification notification = builder.build();
    return notification;
  }

  /**
   * Adds one action that opens the intent from UploadIntents.createDetailIntent. Its request code
   * is the hash of upload.id, so the id must not be null. FLAG_CANCEL_CURRENT replaces any earlier
   * matching PendingIntent with this one.
   */
  private void addActionButton(NotificationBuilder builder, UploadRequest upload) {
    PendingIntent detailIntent =
        PendingIntentFactory.getActivity(
            context,
            upload.id.hashCode(),
            UploadIntents.createDetailIntent(upload),
            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    builder.addAction(
        NotificationAction.createAction(
            IconCompat.c(2131231030),
            NotificationBuilder.limitCharSequenceLength(context.getString(2131952305)),
            detailIntent,
            new Bundle()));
  }

  /**
   * Builds a notification for upload request in uploading state. The notification is in
   * indeterminate state.
   *
   * @param upload UploadRequest for uploading
   */
  public Notification buildIndeterminateNotification(UploadRequest upload) {
    // The 0 progress is ignored on this path, because the indeterminate branch sets max and
    // progress to 0.
    return buildOngoingNotification(upload, /* indeterminate= */ true, 0);
  }

  /**
   * Builds a notification for upload request in uploading state. The notification is in
   * determinate state.
   *
   * @param upload UploadRequest for uploading
   * @param progressPercent progress completed, out of 100
   */
  public Notification buildDeterminateNotification(UploadRequest upload, float progressPercent) {
    return buildOngoingNotification(upload, /* indeterminate= */ false, progressPercent);
  }

  /**
   * Shows a notification to indicate either a successful, pending or failed upload with
   * appropriate actions.
   *
   * @param upload UploadRequest for uploading
   * @param uploadStatusCode Status code indicating the state of uploading, e.g. success, pending or
   *     failed.
   * @param tracingId tracing ID
   * @param startTimeMs elapsed realtime when the upload started, or -1 if the job was cancelled
   */
  public void showResultNotification(
      UploadRequest upload, int uploadStatusCode, String tracingId, long startTimeMs) {
    NotificationHelper.createNotificationChannels(context);
    String channelId;
    // Status 2 alone posts on channel 7; every other code, including unknown ones, uses channel 6
    // like the ongoing notification.
    if (uploadStatusCode == 2) {
      channelId = NotificationHelper.getChannelId(7);
    } else {
      channelId = NotificationHelper.getChannelId(6);
    }
    NotificationBuilder builder = new NotificationBuilder(context, channelId);
    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131755008));
    builder.setSmallIcon(2131231068);
    builder.color = context.getColor(2131099689);

    // Each status branch below sets these flags. After the branches, show adds the detail action,
    // and sign-in enables the broadcast action or a fallback detail action. Copy-id adds a
    // clipboard action, and detail adds the view-report action.
    boolean needSignInAction = false;
    boolean needShowAction = false;
    boolean needCopyIdAction = false;
    boolean needDetailAction = false;
    String text = "";
    // Status 0 is the only branch that logs the success event and the attachment counts, and the
    // only one that offers copying the tracing id.
    if (uploadStatusCode == 0) {
      builder.setContentTitle(context.getString(2131951869));
      // Same type mapping as in buildOngoingNotification. Types 2 and 4 put the tracing id and the
      // input text into one string, type 3 uses only the input text, and 0 or 1 throw before
      // anything is posted.
      switch (UserInputType.ordinalOf(upload.userInputType) == 0 ? 1 : UserInputType.ordinalOf(upload.userInputType)) {
        case 2:
        case 4:
          {
            Feature generatedDescriptionFeature =
                FeaturesController.DONT_INCLUDE_GENERATED_DESCRIPTION;
            text = context.getString(2131952028, tracingId, upload.userInputText);
          }
          break;
        case 3:
          {
            text = context.getString(2131951727, upload.userInputText);
          }
          break;
        default:
          {
            throw new IllegalArgumentException(
                "Unknown UserInput type: "
                    + UserInputType.typeName(
                        UserInputType.ordinalOf(upload.userInputType) != 0
                            ? UserInputType.ordinalOf(upload.userInputType)
                            : 1));
          }
      }
      builder.setContentText(text);
      eventTracker.logEvent(EventCode.SEND_BUG_REPORT_SUCCESS_TERESA);
      EventCode frameworkEventCode = EventCode.ATTACH_APP_INFO_TOTAL;
      // Both attachment events record the same value, the size of upload.attachments.
      eventTracker.logEventValue(frameworkEventCode, upload.attachments.size());
      EventCode frameworkEventCode2 = EventCode.ATTACH_APP_INFO_NON_MANDATORY;
      eventTracker.logEventValue(frameworkEventCode2, upload.attachments.size());
      long uploadEndTime = SystemClock.elapsedRealtime();
      EventCode frameworkEventCode3 = EventCode.SEND_UPLOAD_IO_TOTAL_TIME;
      // startTimeMs is an elapsedRealtime reading, so the difference is the duration in
      // milliseconds: a start at 10000 and an end at 13500 logs 3500.
      eventTracker.logEventValue(frameworkEventCode3, uploadEndTime - startTimeMs);
      needShowAction = true;
      needCopyIdAction = true;
    } else if (uploadStatusCode == 1) {
      builder.setContentTitle(context.getString(2131952680));
      // The text depends on connectivity: not connected, connected over Wi-Fi, or connected some
      // other way. Only the Wi-Fi case enables the extra sign-in action.
      if (!networkUtil.isConnected()) {
        text = context.getString(2131952678);
      } else if (networkUtil.isWifiConnected()) {
        text = context.getString(2131952679);
        needSignInAction = true;
      } else {
        text = context.getString(2131952677);
      }
      // Per the parameter contract, -1 marks a cancelled job, so a cancellation event is logged in
      // place of a duration.
      if (startTimeMs != -1L) {
        long uploadEndTime2 = SystemClock.elapsedRealtime();
        EventCode frameworkEventCode4 = EventCode.SEND_UPLOAD_IO_TOTAL_TIME;
        eventTracker.logEventValue(frameworkEventCode4, uploadEndTime2 - startTimeMs);
      } else {
        eventTracker.logEvent(EventCode.SEND_BUG_REPORT_FAILED_JOB_CANCELLED);
      }
      needShowAction = true;
    } else if (uploadStatusCode == 3) {
      // Status 3 shares the title of status 0 but logs no event and offers only the detail action.
      builder.setContentTitle(context.getString(2131951869));
      text = context.getString(2131952408);
      needShowAction = true;
    } else {
      // Any other code, 2 or an unknown one, takes this branch. It enables the sign-in and
      // view-report actions but not the detail action, and it logs time or cancellation like
      // status 1.
      builder.setContentTitle(context.getString(2131952675));
      text = context.getString(2131952674);
      needSignInAction = true;
      needDetailAction = true;
      if (startTimeMs != -1L) {
        long uploadEndTime3 = SystemClock.elapsedRealtime();
        EventCode frameworkEventCode5 = EventCode.SEND_UPLOAD_IO_TOTAL_TIME;
        eventTracker.logEventValue(frameworkEventCode5, uploadEndTime3 - startTimeMs);
      } else {
        eventTracker.logEvent(EventCode.SEND_BUG_REPORT_FAILED_JOB_CANCELLED);
      }
    }

    // Every branch that does not throw has set text before this point.
    NotificationHelper.setBigText(builder, text);
    // Overrides the small icon set earlier: status 0 gets its own drawable, and every other code
    // gets one shared other drawable.
    int statusDrawableId = 2131231066;
    if (uploadStatusCode == 0) {
      statusDrawableId = 2131231064;
    }
    builder.setSmallIcon(statusDrawableId);
    // Zeroes the progress values and turns off the ongoing state that the ongoing builders set.
    builder.setProgress(0, 0, false);
    builder.setOngoing(false);

    if (needShowAction) {
      addActionButton(builder, upload);
    }

    // The broadcast action needs either a retail demo upload or a signed-in user. Without either,
    // it falls back to the detail action, but only if that action was not already added. For
    // example, the failure branch with the user signed out ends up with a single detail action.
    if (needSignInAction
        && (upload.isRetailDemo || signInManager.isSignedIn())) {
      PendingIntent androidFeedbackIntent =
          PendingIntentFactory.getBroadcast(
              context,
              upload.id.hashCode(),
              LaunchIntents.createWithAttachments(
                  upload,
                  ReportUtils.buildReportIntent(
                      upload,
                      appInfoUtil,
                      featuresController.isEnabled(FeaturesController.APP_INFO_FEATURE),
                      context)),
              PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      builder.addAction(
          NotificationAction.createAction(
              IconCompat.c(2131231040),
              NotificationBuilder.limitCharSequenceLength(context.getString(2131952304)),
              androidFeedbackIntent,
              new Bundle()));
    } else if (needSignInAction && !needShowAction) {
      addActionButton(builder, upload);
    }

    if (needCopyIdAction) {
      // The copy action goes through ClipboardBroadcastProxyActivity with the tracing id in
      // KEY_COPY_TEXT. Its request code is the hash of the tracing id, so tracingId must be
      // non-null on the status 0 path. FLAG_UPDATE_CURRENT refreshes the extras of a matching
      // PendingIntent.
      ComponentName component =
          new ComponentName(context, ClipboardBroadcastProxyActivity.class);
      Intent copyTextIntent =
          new Intent().setComponent(component).putExtra("KEY_COPY_TEXT", tracingId);
      PendingIntent copyIntent =
          PendingIntentFactory.getActivity(
              context,
              tracingId.hashCode(),
              copyTextIntent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      int icon = 2131231020;
      builder.addAction(
          NotificationAction.createAction(
              IconCompat.c(icon),
              NotificationBuilder.limitCharSequenceLength(context.getString(2131952302)),
              copyIntent,
              new Bundle()));
    }

    // Built for every status but used only for uploads that are not retail demo: as the
    // view-report action in the failure branch and as the tap target.
    PendingIntent contentIntent =
        PendingIntentFactory.getActivity(
            context,
            upload.id.hashCode(),
            ReportIntents.createViewIntent(upload.id),
            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    if (!upload.isRetailDemo && needDetailAction) {
      builder.addAction(
          NotificationAction.createAction(
              IconCompat.c(2131231030),
              NotificationBuilder.limitCharSequenceLength(context.getString(2131952303)),
              contentIntent,
              new Bundle()));
    }
    // Tapping opens the report view and dismisses the notification; retail demo uploads get
    // neither.
    if (!upload.isRetailDemo) {
      builder.contentIntent = contentIntent;
      builder.setAutoCancel(true);
    }
    // Retail demo uploads instead broadcast the raw status code under KEY_UPLOAD_FINISH_STATUS to
    // the package that RetailDemoUtils names.
    if (upload.isRetailDemo) {
      // Reports the upload result to the retail demo app.
      Intent uploadFinishIntent =
          new Intent("com.google.android.apps.betterbug.intent.UPLOAD_FINISH")
              .setPackage(RetailDemoUtils.getRetailDemoPackage(context))
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              .putExtra("KEY_UPLOAD_FINISH_STATUS", uploadStatusCode);
      RetailDemoUtils.logger
          .d()
          .i(
              "com/google/android/apps/betterbug/features/RetailDemoUtils",
              "sendBroadcastToRetailDemoAppUploadResult",
              66,
              "RetailDemoUtils.java")
          .q("Broadcast upload result:%d", uploadStatusCode);
      context.sendBroadcast(uploadFinishIntent);
    }
    // Posted under the hash of the upload id, so a later notify for the same upload replaces this
    // notification.
    notificationManager.notify(upload.id.hashCode(), builder.build());
  }
}
