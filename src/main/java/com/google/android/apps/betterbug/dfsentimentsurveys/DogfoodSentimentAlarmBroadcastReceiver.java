/*
 * Shows the dogfood sentiment survey notification when the survey alarm broadcast arrives.
 * onReceive ignores any other action, takes the metrics logger from the application's component,
 * and stops with a logged event if notification channel 13 is blocked. Otherwise it builds one
 * notification under id 7000. Tapping the body or its "submit now" action opens
 * LaunchDogfoodSurveyActivity, and its "maybe later" action sends a dismiss broadcast for that
 * same id. The body text is chosen by trusted-tester status, then the AA flag, then a default, and
 * may get an enterprise notice appended.
 */
package com.google.android.apps.betterbug.dfsentimentsurveys;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.common.inject.HasComponent;

import java.util.Objects;

import unnamed.AppComponent;
import unnamed.AppVersionProvider;
import unnamed.FeatureFlags;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.PendingIntentFactory;
import unnamed.SurveyHolder;

/**
 * Receiver that shows the user sentiment survey notification for dogfooders when the survey
 * alarm fires.
 */
public class DogfoodSentimentAlarmBroadcastReceiver extends BroadcastReceiver {
  private static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/dfsentimentsurveys/DogfoodSentimentAlarmBroadcastReceiver");
  /**
   * Assigned on each onReceive from the application component, so it is null until the action
   * check passes.
   */
  MetricsLogger eventLogger;

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Only the action that BootCompletedBroadcastReceiver puts on the alarm intent is handled.
    // Comparing from the constant side also copes with a null action, which is logged and ignored.
    if (!"com.google.android.apps.betterbug.surveys.ACTION_DOGFOOD_SURVEY".equals(intent.getAction())) {
      logger
              .atWarning()
              .withInjectedLogSite(
                      "com/google/android/apps/betterbug/dfsentimentsurveys/DogfoodSentimentAlarmBroadcastReceiver",
                      "onReceive",
                      44,
                      "DogfoodSentimentAlarmBroadcastReceiver.java")
              .log("cannot handle action %s", intent.getAction());
      return;
    }

    // The application context must implement HasComponent; otherwise this cast throws
    // ClassCastException.
    AppComponent appComponent = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
    Objects.requireNonNull(appComponent);
    MetricsLogger metricsLogger = appComponent.getMetricsLogger();
    // getClass() here only forces a NullPointerException if the component returned no logger.
    metricsLogger.getClass();
    eventLogger = metricsLogger;
    // The flags object is fetched only to null-check it; the code below reads flags through static
    // accessors instead.
    appComponent.getFeatureFlags().getClass();

    // Index 13 is also passed to getChannelId below, so this checks the same channel the
    // notification is posted on. When it is blocked, nothing is posted and only the disabled event
    // is logged.
    if (NotificationHelper.isChannelBlocked(context, 13)) {
      logger
              .atWarning()
              .withInjectedLogSite(
                      "com/google/android/apps/betterbug/dfsentimentsurveys/DogfoodSentimentAlarmBroadcastReceiver",
                      "onReceive",
                      57,
                      "DogfoodSentimentAlarmBroadcastReceiver.java")
              .log("Need notification permission to show dogfood survey");
      eventLogger.logEvent(LogEventCode.DOGFOOD_SENTIMENT_SURVEY_NOTIFICATION_DISABLED);
      return;
    }

    // The channels are created before the notification is built and posted, so channel 13 exists
    // when notify runs.
    NotificationHelper.createNotificationChannels(context);

    Intent launchSurveyIntent = new Intent(context, LaunchDogfoodSurveyActivity.class);
    // This one PendingIntent serves both the content tap and the "submit now" action, so both open
    // the survey activity.
    PendingIntent launchSurveyPendingIntent =
        PendingIntentFactory.getActivity(
            context, 0, launchSurveyIntent, PendingIntent.FLAG_IMMUTABLE);
    // The dismiss intent carries 7000, the same id the notification is posted under below, so it
    // refers to this notification.
    Intent dismissIntent = NotificationReceiver.createDismissIntent(context, 7000);
    PendingIntent deleteIntent =
        PendingIntentFactory.getBroadcast(
            context,
            /* requestCode= */ 0,
            dismissIntent,
            PendingIntent.FLAG_IMMUTABLE);
    String notifContentText;

    // Trusted-tester status wins over the AA flag, and the AA text also formats in the app
    // version. The title below follows the same order, so title and body always come from the same
    // variant.
    if (SurveyHolder.isTrustedTestersNotificationEnabled()) {
      notifContentText = context.getString(R.string.notif_txt_submit_sentiment_survey_trusted);
    } else if (FeatureFlags.isFeatureAA()) {
      notifContentText =
          context.getString(
              R.string.notif_txt_submit_sentiment_survey_aa, AppVersionProvider.INSTANCE.get().getAppVersion());
    } else {
      notifContentText = context.getString(R.string.notif_txt_submit_sentiment_survey);
    }

    // The notice goes after a blank line. For example, body "A" and notice "B" become "A\n\nB".
    if (FeatureFlags.INSTANCE.get().showEnterpriseSurveyNotice()) {
      notifContentText =
          String.format(
              "%s\n\n%s",
              notifContentText, context.getString(R.string.enterprise_survey_notification));
    }

    // Configure notification.
    NotificationBuilder notificationBuilder =
            NotificationHelper.createNotification(
                    context,
                    NotificationHelper.getChannelId(13),
                    /* iconResourceId= */ R.drawable.quantum_ic_feedback_white_24,
                    notifContentText);

    notificationBuilder
      .setLargeIcon(
               BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
      .setContentTitle(
               SurveyHolder.isTrustedTestersNotificationEnabled()
                       ? context.getString(R.string.notif_title_submit_sentiment_survey_trusted)
                       : FeatureFlags.isFeatureAA()
                       ? context.getString(R.string.notif_title_submit_sentiment_survey_aa)
                       : context.getString(R.string.notif_title_submit_sentiment_survey))
      .setContentText(notifContentText)
          .contentIntent = launchSurveyPendingIntent;

    // With auto-cancel, tapping the notification body also removes it.
    notificationBuilder.setAutoCancel(true);

    NotificationAction submitAction =
      NotificationAction
              .create(
                      /* icon= */ null,
                      NotificationBuilder.limitTextLength(
                              context.getString(R.string.submit_now)),
                      launchSurveyPendingIntent,
                      new Bundle());

    notificationBuilder.addAction(submitAction);

    NotificationAction cancelAction =
            NotificationAction
                    .create(
                            /* icon= */ null,
                            NotificationBuilder.limitTextLength(
                                    context.getString(R.string.maybe_later)),
                            deleteIntent,
                            new Bundle());

    notificationBuilder.addAction(cancelAction);

    // Setting this keeps a repost under the same id from alerting again.
    notificationBuilder.onlyAlertOnce = true;

    Notification notification = notificationBuilder.build();
    NotificationManager nm = context.getSystemService(NotificationManager.class);
    // Posting with an id that is already showing replaces that notification rather than adding a
    // second one.
    nm.notify(7000, notification);
    // Logged only after notify, so the prompt event counts posted notifications.
    eventLogger.logEvent(LogEventCode.DOGFOOD_SENTIMENT_SURVEY_NOTIFICATION_PROMPTS);
  }
}
