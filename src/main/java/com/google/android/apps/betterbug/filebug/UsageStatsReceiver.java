/*
 * Answers a query broadcast for the most recent activity-resumed usage event by placing the found
 * record and an app name in the broadcast's result extras. onReceive takes an executor, an app
 * info helper and a metrics logger from the application's component and stores them on the
 * receiver. It then submits a DispatchCallable built from this receiver, and blocks up to five
 * seconds for a Pair. queryLastActivityResumedEvent scans the usage events within a
 * flag-controlled look-back window and keeps the last activity resume it sees.
 */
package com.google.android.apps.betterbug.filebug;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageEvents.Event;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;

import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import unnamed.AppComponent;
import unnamed.MetricsLogger;
import unnamed.FeatureFlags;
import unnamed.LogEventCode;
import unnamed.AppInfoUtil;
import unnamed.DispatchCallable;
import unnamed.ErrorLogUtil;
import unnamed.geb;

public class UsageStatsReceiver extends BroadcastReceiver {
    public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/filebug/UsageStatsReceiver");

    ExecutorService executorService;

    public AppInfoUtil reportCollector;
    MetricsLogger eventLogger;

    @Override
    public final void onReceive(Context context, Intent intent) {
        LOGGER.d().i("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "onReceive", 83, "UsageStatsReceiver.java").t("Receives the intent: %s", intent.getAction());
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals("com.google.android.apps.betterbug.intent.action.QUERY_LAST_ACTIVITY_RESUMED")) {
            // The application context must implement HasComponent and return an
            // AppComponent, otherwise this cast throws ClassCastException.
            AppComponent appComponent = (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
            // Each getClass() call throws NullPointerException if the component returns null, so a
            // missing binding fails here and not inside the background task.
            appComponent.getClass();
            ExecutorService service = appComponent.getExecutorService();
            service.getClass();
            // The helpers are stored on the receiver before submit, which hands this receiver to
            // the task; they are refreshed on every query broadcast.
            executorService = service;
            AppInfoUtil appInfoUtil = appComponent.getAppInfoUtil();
            appInfoUtil.getClass();
            reportCollector = appInfoUtil;
            MetricsLogger metricsLogger = appComponent.getMetricsLogger();
            metricsLogger.getClass();
            eventLogger = metricsLogger;
            Future future = executorService.submit(new DispatchCallable(this, context, 0));
            Pair result = null;
            try {
                // The wait blocks onReceive, which runs on the main thread, for at most 5000 ms; a
                // timeout, interruption or task exception all leave result null.
                result = (Pair) future.get(5000L, TimeUnit.MILLISECONDS);
                eventLogger.log(LogEventCode.USAGE_STATS_RECEIVER_QUERY_LAST_ACTIVITY_RESUMED_EVENT_OK);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                ErrorLogUtil.logWithCause(LOGGER.f(), "failed collecting usage stats", "com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "onReceive", 'c', "UsageStatsReceiver.java", e);
                eventLogger.log(LogEventCode.USAGE_STATS_RECEIVER_QUERY_LAST_ACTIVITY_RESUMED_EVENT_FAILED);
            }
            // On failure, empty extras are set but the result code is left as the sender supplied
            // it, which is the only way a caller can tell failure apart from the found-nothing
            // case below.
            if (result == null) {
                setResultExtras(new Bundle());
                return;
            }
            // A Pair with a null first value means nothing was found: the result is RESULT_OK with
            // empty extras.
            if (result.first == null) {
                setResultCode(Activity.RESULT_OK);
                setResultExtras(new Bundle());
                return;
            }
            Bundle extra = new Bundle();
            extra.putParcelable("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD", (Parcelable) result.first);
            extra.putString("EXTRA_KEY_LAST_ACTIVITY_RESUMED_APP_NAME", (String) result.second);
            setResultCode(Activity.RESULT_OK);
            setResultExtras(extra);
        }
    }

    public static Event queryLastActivityResumedEvent(UsageStatsManager usageStatsManager) {
        Event lastActivityResumedEvent = null;
        java.util.List<Event> queryResults = new java.util.ArrayList<>();
        long curTime = System.currentTimeMillis();
        // For example, with now at 1,000,000 ms and a look-back flag of 60,000 ms, events from
        // 940,000 to 1,000,000 are queried.
        long queryTime = curTime - FeatureFlags.INSTANCE.get().usageEventsLookbackMillis();
        // Query the usage events within the configured look-back period.
        UsageEvents usageEvents = usageStatsManager.queryEvents(queryTime, curTime);
        if (usageEvents == null) {
            LOGGER.d().i("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "queryLastActivityResumedEvent", 168, "UsageStatsReceiver.java").q("queryEvents returned null");
            return null;
        }
        while (usageEvents.hasNextEvent()) {
            // A fresh Event is needed on each pass because getNextEvent fills the object it is
            // given; reusing one would make every entry in queryResults the same object.
            Event event = new Event();
            usageEvents.getNextEvent(event);
            if (event.getEventType() == Event.ACTIVITY_RESUMED) {
                // Resumes by the permission controller package are skipped, so they never become
                // the result and are left out of the logged list.
                if (event.getPackageName().equals("com.google.android.permissioncontroller")) {
                    LOGGER.d().i("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "queryLastActivityResumedEvent", 178, "UsageStatsReceiver.java").q("PersistentConsent not granted: don't handle recent permission controller");
                    continue;
                }
                queryResults.add(event);
                // Overwritten on each match, so the event returned is the last qualifying resume
                // in iteration order, or null if the window had none.
                lastActivityResumedEvent = event;
            }
        }
        // Produces a debug line such as "now: 1000000 last events: pkg.a (950000) pkg.b (990000)".
        StringBuilder logString = new StringBuilder(String.format("now: %s last events:", curTime));
        for (Event event : queryResults) {
            logString.append(String.format(" %s (%s)", event.getPackageName(), event.getTimeStamp()));
        }
        LOGGER.d().i("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "queryLastActivityResumedEvent", 190, "UsageStatsReceiver.java").p(logString.toString());

        if (lastActivityResumedEvent == null) {
            LOGGER.d().i("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "queryLastActivityResumedEvent", 193, "UsageStatsReceiver.java").q("result event = null");
        } else {
            LOGGER.d().i("com/google/android/apps/betterbug/filebug/UsageStatsReceiver", "queryLastActivityResumedEvent", 195, "UsageStatsReceiver.java").B("result event = %s (%s)", lastActivityResumedEvent.getPackageName(), lastActivityResumedEvent.getTimeStamp());
        }

        return lastActivityResumedEvent;
    }
}
