/*
 * Listens for thermal status changes on behalf of ThermalMonitorService and, once the device has
 * cooled, posts a notification that offers a quick bug report about the thermal shutdown. While
 * the status stays above 2 nothing else happens and the service keeps running. After cooling, the
 * time since boot is recorded, and the service is stopped whether the notification is posted or
 * its channel is blocked. Channel index 18 drives the blocked check, the channel id and the group,
 * and id 12001 is used both for posting and for the dismiss intent.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;

import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.betterbug.dispatch.ThermalMonitorService;

public final class ThermalStatusListener implements PowerManager.OnThermalStatusChangedListener {
    public final ThermalMonitorService service;

    public ThermalStatusListener(ThermalMonitorService service) {
        this.service = service;
    }

    @Override // android.os.PowerManager.OnThermalStatusChangedListener
    public final void onThermalStatusChanged(int i) {
        Logger logger = ThermalMonitorService.logger;
        LogRecord logRecord = logger.atInfo();
        logRecord.withLogSite(
                "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
                "onThermalStatusChanged", 186, "ThermalMonitorService.java")
                .log("onThermalStatusChanged: %d", i);
        // In PowerManager's scale, statuses above 2 are severe or worse; values 0 to 2 count as
        // cooled.
        if (i > 2) {
            LogRecord logRecord2 = logger.atInfo();
            logRecord2.withLogSite(
                    "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
                    "onThermalStatusChanged", 188, "ThermalMonitorService.java")
                    .log("Device is not cool down yet!");
            return;
        }
        ThermalMonitorService thermalMonitorService = this.service;
        // elapsedRealtime is milliseconds since boot, so it measures how long after reboot the
        // device cooled down. It is logged and sent as metric 50.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LogRecord logRecord3 = logger.atInfo();
        logRecord3.withLogSite(
                "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
                "onThermalStatusChanged", 193, "ThermalMonitorService.java")
                .log("Reboot to cool down duration (millis): %d", elapsedRealtime);
        thermalMonitorService.eventLogger.logMetric(50, elapsedRealtime);
        Context applicationContext = thermalMonitorService.getApplicationContext();
        // If the channel is blocked, the attempt is recorded as an event and the service stops
        // without building a notification.
        if (NotificationHelper.isChannelBlocked(applicationContext, 18)) {
            LogRecord logRecord4 = logger.atWarning();
            logRecord4.withLogSite(
                    "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
                    "onThermalStatusChanged", 200, "ThermalMonitorService.java")
                    .log("No notification permission to push thermal shutdown bug report notification");
            thermalMonitorService.eventLogger.logEvent(
                    LogEventCode.THERMAL_SHUTDOWN_BUG_REPORT_NOTIFICATION_DISABLED);
            thermalMonitorService.stopSelf();
            return;
        }
        // The deep link carries the thermal-shutdown origin, the quick-reporting flag and input
        // type 3, and CLEAR_TOP is added to the activity intent.
        Intent putExtra = BugReportIntents.createDeeplinkBugReportIntent().putExtra(
                "EXTRA_FROM_WHERE", "FROM_THERMAL_SHUTDOWN_ISSUE_REMINDER").putExtra(
                "EXTRA_FOR_QUICK_REPORTING", true).putExtra("EXTRA_USER_INPUT_TYPE",
                3).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same PendingIntent serves as the content intent and as the first action, so tapping
        // either the body or that button opens the report.
        PendingIntent activity = PendingIntentFactory.getActivity(applicationContext, 0, putExtra,
                1140850688);
        // The dismiss broadcast is built with 12001, the same id the notification is posted under
        // below.
        Intent createDismissIntent = NotificationReceiver.createDismissIntent(
                applicationContext, 12001);
        PendingIntent dismissIntent = PendingIntentFactory.getBroadcast(applicationContext, 1,
                createDismissIntent, 67108864);
        NotificationBuilder createNotification = NotificationHelper.createNotification(
                applicationContext, NotificationHelper.getChannelId(18), 2131231110,
                applicationContext.getString(2131952979));
        createNotification.groupKey = NotificationHelper.getChannelGroupId(
                NotificationHelper.getChannelGroupIndex(18));
        createNotification.setLargeIcon(BitmapFactory.decodeResource(applicationContext.getResources(),
                2131755008));
        createNotification.setContentText(applicationContext.getString(2131952994));
        createNotification.contentIntent = activity;
        String string = applicationContext.getString(2131951670);
        Bundle bundle = new Bundle();
        createNotification.addAction(NotificationAction.createAction(null,
                NotificationBuilder.labelOf(string), activity, bundle));
        String string2 = applicationContext.getString(2131951666);
        Bundle bundle2 = new Bundle();
        createNotification.addAction(NotificationAction.createAction(null,
                NotificationBuilder.labelOf(string2), dismissIntent, bundle2));
        // The notification goes away after the configured thermal-monitor timeout, cancels itself
        // when tapped and is marked localOnly.
        createNotification.timeoutAfter = RebootControl.CONFIG_PROVIDER.getConfig().getThermalMonitorTimeoutMillis();
        createNotification.setAutoCancel(true);
        createNotification.localOnly = true;
        Notification a = createNotification.build();
        NotificationHelper.createNotificationChannels(thermalMonitorService);
        thermalMonitorService.getSystemService(
                NotificationManager.class).notify(12001, a);
        LogRecord logRecord5 = logger.atInfo();
        logRecord5.withLogSite(
                "com/google/android/apps/betterbug/dispatch/ThermalMonitorService",
                "onThermalStatusChanged", 256, "ThermalMonitorService.java")
                .log("Push thermal shutdown bug report notification");
        thermalMonitorService.eventLogger.logEvent(
                LogEventCode.THERMAL_SHUTDOWN_BUG_REPORT_NOTIFICATION_PUSHED);
        thermalMonitorService.stopSelf();
    }
}
