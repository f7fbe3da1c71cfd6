/*
 * A foreground service that shows a high-temperature warning notification while it watches the
 * device's thermal status. onCreate stops the service early on releases before Q or when
 * notification channel 17 is blocked. Otherwise it builds the warning with a dismiss action and a
 * delete intent and goes to the foreground under id 3. It then registers the thermal listener,
 * starts a ThermalMonitorTimer with the configured timeout and records the start time. onDestroy
 * unregisters the listener, cancels the timer and logs how long monitoring ran. Binding is
 * refused.
 */
package com.google.android.apps.betterbug.dispatch;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.OnThermalStatusChangedListener;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.common.inject.HasComponent;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;

import unnamed.AppComponent;
import unnamed.BugReportIntents3;
import unnamed.ErrorLogUtil;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.NotificationAction;
import unnamed.PendingIntentFactory;
import unnamed.RebootControl;
import unnamed.ThermalMonitorTimer;
import unnamed.ThermalStatusListener;

public class ThermalMonitorService extends Service {
  public static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/dispatch/ThermalMonitorService");
  /**
   * Assigned in onCreate before any early return, so it is set on every path that logs an event.
   */
  public MetricsLogger eventLogger;

  /**
   * Created with the service itself. The same instance must be passed to both add and remove,
   * because removal matches by listener object.
   */
  private final OnThermalStatusChangedListener thermalListener = new ThermalStatusListener(this);
  /**
   * Stays null when onCreate returns early; onDestroy uses that to tell whether monitoring ever
   * started.
   */
  private CountDownTimer monitorTimer;
  /**
   * Set right after the timer starts and read only when monitorTimer is non-null.
   */
  private Instant startTime;

  @Override
  public final void onCreate() {
    super.onCreate();
    // The Application must implement HasComponent, or this cast throws.
    AppComponent appComponent = (AppComponent) ((HasComponent) getApplication()).getComponent();
    Objects.requireNonNull(appComponent);
    // The power utilities are fetched only to null-check them.
    appComponent.getPowerUtils().getClass();
    MetricsLogger metricsLogger = appComponent.getMetricsLogger();
    metricsLogger.getClass();
    eventLogger = metricsLogger;

    // PowerManager.addThermalStatusListener exists only from API 29 (Q). Older releases stop at
    // once, leaving monitorTimer null.
    if (!BugReportIntents3.isAtLeastQ()) {
      logger
          .atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
              "onCreate",
              72,
              "ThermalMonitorService.java")
          .log("addThermalStatusListener is not available before Q");
      stopSelf();
      return;
    }

    // Channel 17 is also used for the channel id and group below, so this checks the channel the
    // warning would be posted on.
    if (NotificationHelper.isChannelBlocked(this, 17)) {
      logger
          .atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
              "onCreate",
              79,
              "ThermalMonitorService.java")
          .log("No notification permission to push thermal monitor channel notification");
      eventLogger.logEvent(LogEventCode.THERMAL_MONITOR_NOTIFICATION_DISABLED);
      stopSelf();
      return;
    }

    Context context = getApplicationContext();
    // Id 3 matches the startForeground id below, so the dismiss action refers to this
    // notification.
    Intent dismissIntent =
        NotificationReceiver.createDismissIntent(
            context, 3);
    PendingIntent dismissPendingIntent =
        PendingIntentFactory.getBroadcast(
            context,
            /* requestCode= */ 0,
            dismissIntent,
            PendingIntent.FLAG_IMMUTABLE);
    // The delete intent is built explicitly as a notification-deleted broadcast to
    // NotificationReceiver for id 3.
    Intent noRebootIntent =
        new Intent("com.google.android.apps.betterbug.base.ACTION_NOTIFICATION_DELETED")
            .setComponent(new ComponentName(context, NotificationReceiver.class))
            .putExtra(
                "EXTRA_NOTIFICATION_ID",
                3);
    // Request code 1 differs from the dismiss intent's 0. This keeps the two as separate
    // PendingIntents even if their intents compare equal.
    PendingIntent noRebootPendingIntent =
        PendingIntentFactory.getBroadcast(
            context,
            /* requestCode= */ 1,
            noRebootIntent,
            PendingIntent.FLAG_IMMUTABLE);

    // Configure notification.
    NotificationBuilder notificationBuilder =
        NotificationHelper.createNotification(
                context,
                NotificationHelper.getChannelId(17),
                /* iconResourceId= */ 2131231110,
                getString(R.string.high_temp_warning_content));
    // The group key comes from channel 17's group index, which groups the warning with that
    // channel's other notifications.
    notificationBuilder.groupKey =
        NotificationHelper.getChannelGroupId(
            NotificationHelper.getChannelGroupIndex(17));
    notificationBuilder
      .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
      .setContentTitle(context.getString(R.string.high_temp_warning_title));

    NotificationAction dismissNotificationAction =
      NotificationAction
              .create(
                      /* icon= */ null,
                      NotificationBuilder.limitTextLength(
                              context.getString(R.string.dismiss)),
                      dismissPendingIntent,
                      new Bundle());

    notificationBuilder.addAction(dismissNotificationAction);

    // The delete intent fires when the user clears the notification, and onlyAlertOnce stops
    // reposts from alerting again.
    notificationBuilder.setDeleteIntent(noRebootPendingIntent).onlyAlertOnce = true;

    Notification notification = notificationBuilder.build();
    // The channels are created before startForeground so channel 17 exists when the notification
    // is shown.
    NotificationHelper.createNotificationChannels(this);
    startForeground(3, notification);
    logger
        .atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
            "onCreate",
            127,
            "ThermalMonitorService.java")
        .log("Push thermal monitor notification");
    eventLogger.logEvent(LogEventCode.THERMAL_MONITOR_NOTIFICATION_PUSHED);
    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
    // Registered only after the foreground notification is up; onDestroy removes this same
    // listener.
    powerManager.addThermalStatusListener(thermalListener);
    logger
        .atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
            "onCreate",
            132,
            "ThermalMonitorService.java")
        .log("Add thermal status listener");
    // The timer receives this service and the timeout from the reboot-control config. startTime is
    // recorded right after it starts.
    monitorTimer = new ThermalMonitorTimer(this, RebootControl.CONFIG_PROVIDER.getConfig().getThermalMonitorTimeoutMillis());
    monitorTimer.start();
    startTime = Instant.now();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // Before Q no listener could have been added, and monitorTimer is null, so there is nothing to
    // clean up.
    if (!BugReportIntents3.isAtLeastQ()) {
      logger
          .atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
              "onDestroy",
              156,
              "ThermalMonitorService.java")
          .log("removeThermalStatusListener is not available before Q");
      return;
    }

    PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

    try {
      // This throws IllegalArgumentException if the listener was never added, for example when
      // onCreate stopped at the blocked-channel check. That case is logged at info and ignored.
      powerManager.removeThermalStatusListener(thermalListener);
      logger
          .atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
              "onDestroy",
              163,
              "ThermalMonitorService.java")
          .log("Remove thermal status listener");
    } catch (IllegalArgumentException e) {
      ErrorLogUtil.logWithCause(logger.atInfo(), "Ignore IAE here as listener may not be added", "com/google/android/apps/betterbug/dispatch/ThermalMonitorService", "onDestroy", '¨', "ThermalMonitorService.java", e);
    }

    // True when onCreate returned before starting the timer, so there is neither a duration nor a
    // timer to cancel.
    if (monitorTimer == null) {
      // The service stopped before monitoring started.
      return;
    }

    monitorTimer.cancel();
    // The duration is measured from startTime. For example, a start at 10:00:00.000 and destroy at
    // 10:05:00.000 gives 300000 ms.
    long millis = Duration.between(startTime, Instant.now()).toMillis();
    logger
        .atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
            "onDestroy",
            174,
            "ThermalMonitorService.java")
        .log("Thermal monitor service duration (millis): %d", millis);
    eventLogger.logDuration(49, millis);
  }

  @Override
  public final IBinder onBind(Intent intent) {
    // Callers must start the service instead of binding; any bind attempt throws.
    throw new IllegalArgumentException("Not to be bound.");
  }
}
