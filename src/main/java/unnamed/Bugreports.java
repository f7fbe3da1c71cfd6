/*
 * Entry points that start or retrieve a bugreport. Each one checks the DUMP permission and a
 * minimum platform level, settles on a unique zip file name, and hands the request either to
 * BugReportStarterWorker as queued work or to a foreground service, depending on a feature flag.
 * The returned Optional holds the chosen file name, or is empty when a precondition fails and
 * nothing was started. createTimestampName supplies the timestamp for new names, and
 * isBugreportRunning uses the same flag to decide whether to look at the worker's unique work or
 * the service.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.google.android.apps.betterbug.bugreports.BugReportStarterWorker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

public final class Bugreports {
    /**
     * Shared logger for every entry point in this class.
     */
    public static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/bugreports/Bugreports");

    /**
     * Starts a normal report for userInputId. It refuses on devices before Q, without DUMP, or
     * while a test is running.
     */
    public static Optional startBugreport(Context context, String userInputId,
                                          TestProgressManager testProgressManager, BugReportProgressManager progressManager) {
        if (!PermissionUtil.hasAllPermissions(context, "android.permission.DUMP") || !BugReportIntents3.isAtLeastQ()) {
            (logger.atSevere())
                    .withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startBugreport", 65, "Bugreports.java")
                    .log("Cannot start a bugreport as it is a pre Q device or does not have dump permission.");
            return Optional.empty();
        }

        if (testProgressManager.hasRunningTest()) {
            (logger.atWarning())
                    .withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startBugreport", 70, "Bugreports.java")
                    .log("Cannot start a bugreport as a test is running.");
            return Optional.empty();
        }

        // The name comes from a fixed template and the current timestamp, made unique by
        // BugReportFileUtil, and it is also the value returned to the caller.
        String bugreportName = BugReportFileUtil.generateUniqueFileName(context, "bugreport-%s-%s-%s.zip", createTimestampName());

        if (FeatureFlags.isBugReportStarterWorkerEnabled()) {
            // With the worker flag on, progressManager.dismissUserInput is called with the new
            // name before the work is queued.
            progressManager.dismissUserInput(bugreportName);

            LoggerFactory l = logger;
            (l.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startBugreport", 79, "Bugreports.java").logTwoArgs("startBugreport, bugreportName: %s, userInputId: %s", bugreportName, userInputId);
            // The worker reads its input from these keys; the action type tells a fresh start
            // apart from a retrieval.
            LinkedHashMap dataMap = new LinkedHashMap<>();
            DataBuilderUtils.putString("KEY_BUG_REPORT_ACTION", "ACTION_TYPE_START_BUG_REPORT", dataMap);
            DataBuilderUtils.putString("KEY_USER_INPUT_ID", userInputId, dataMap);
            DataBuilderUtils.putString("KEY_BUG_REPORT_NAME", bugreportName, dataMap);

            BugReportStarterWorker.enqueueBugReportStarterWork(context, DataBuilderUtils.buildData(dataMap));
        } else {
            // With the flag off, the same user input id and name go to the foreground service as
            // an intent instead.
            context.startForegroundService(ServiceApi2.startBugReportIntent(userInputId, bugreportName));
        }

        return Optional.of(bugreportName);
    }

    /**
     * Starts a deferred-consent report. It needs U rather than Q, skips the running-test check,
     * and always uses the placeholder user input id that BugreportCallbackImpl recognises as a
     * deferred run.
     */
    public static Optional startBugreportDeferConsentWithPrefix(Context context, String prefix, int bugReportMode, BugReportProgressManager progressManager) {
        if (!PermissionUtil.hasAllPermissions(context, "android.permission.DUMP") || !BugReportIntents3.isAtLeastU()) {
            (logger.atSevere())
                    .withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startBugreportDeferConsentWithPrefix", 143, "Bugreports.java")
                    .log("Cannot start a bugreport as it is a pre U device or does not have dump permission.");
            return Optional.empty();
        }
        Context context2 = context;
        // The prefix is put in front of the template; String.valueOf turns a null prefix into the
        // literal text "null".
        String bugreportName = BugReportFileUtil.generateUniqueFileName(context2, String.valueOf(prefix).concat("bugreport-%s-%s-%s.zip"), createTimestampName());
        if (FeatureFlags.isBugReportStarterWorkerEnabled()) {
            progressManager.dismissUserInput(bugreportName);
            LoggerFactory l = logger;
            (l.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startBugreportDeferConsentWithPrefix", 154, "Bugreports.java").logOneArg("startBugreportDeferConsentWithPrefix, bugreportName: %s", bugreportName);

            LinkedHashMap dataMap = new LinkedHashMap<>();
            DataBuilderUtils.putString("KEY_BUG_REPORT_ACTION", "ACTION_TYPE_START_BUG_REPORT", dataMap);
            DataBuilderUtils.putString("KEY_USER_INPUT_ID", "USER_INPUT_ID_PLACE_HOLDER_OF_DEFERRED_CONSENT_BUGREPORT", dataMap);
            DataBuilderUtils.putString("KEY_BUG_REPORT_NAME", bugreportName, dataMap);
            // Both the deferred-consent flag and the caller's mode are passed on, in the worker
            // data and in the service extras alike.
            DataBuilderUtils.putBoolean("KEY_USE_DEFERRED_CONSENT", true, dataMap);
            DataBuilderUtils.putInt("KEY_BUG_REPORT_MODE", bugReportMode, dataMap);

            BugReportStarterWorker.enqueueBugReportStarterWork(context2, DataBuilderUtils.buildData(dataMap));
        } else {
            context.startForegroundService(ServiceApi2.startBugReportIntent("USER_INPUT_ID_PLACE_HOLDER_OF_DEFERRED_CONSENT_BUGREPORT", bugreportName)
                    .putExtra("KEY_USE_DEFER_CONSENT", true)
                    .putExtra("KEY_BUG_REPORT_MODE", bugReportMode));
        }
        return Optional.of(bugreportName);
    }

    /**
     * Same flow as startBugreport, except that both paths mark the request with
     * KEY_INCLUDE_TOUCH_DATA set to false.
     */
    public static Optional startBugreportWithoutTouchData(Context context, String userInputId, TestProgressManager testProgressManager, BugReportProgressManager progressManager) {
        if (!PermissionUtil.hasAllPermissions(context, "android.permission.DUMP") || !BugReportIntents3.isAtLeastQ()) {
            (logger.atSevere())
                    .withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startBugreportWithoutTouchData", 102, "Bugreports.java")
                    .log("Cannot start a bugreport as it is a pre Q device or does not have dump permission.");
            return Optional.empty();
        }
        if (testProgressManager.hasRunningTest()) {
            (logger.atWarning())
                    .withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startBugreportWithoutTouchData", 107, "Bugreports.java")
                    .log("Cannot start a bugreport as a test is running.");
            return Optional.empty();
        }
        String bugreportName = BugReportFileUtil.generateUniqueFileName(context, "bugreport-%s-%s-%s.zip", createTimestampName());
        if (FeatureFlags.isBugReportStarterWorkerEnabled()) {
            progressManager.dismissUserInput(bugreportName);
            LoggerFactory l = logger;
            (l.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startBugreportWithoutTouchData", 116, "Bugreports.java").logTwoArgs("startBugreportWithoutTouchData, bugreportName: %s, userInputId: %s", bugreportName, userInputId);
            LinkedHashMap dataMap = new LinkedHashMap<>();
            DataBuilderUtils.putString("KEY_BUG_REPORT_ACTION", "ACTION_TYPE_START_BUG_REPORT", dataMap);
            DataBuilderUtils.putString("KEY_USER_INPUT_ID", userInputId, dataMap);
            DataBuilderUtils.putString("KEY_BUG_REPORT_NAME", bugreportName, dataMap);
            DataBuilderUtils.putBoolean("KEY_INCLUDE_TOUCH_DATA", false, dataMap);

            BugReportStarterWorker.enqueueBugReportStarterWork(context, DataBuilderUtils.buildData(dataMap));
        } else {
            context.startForegroundService(ServiceApi2.startBugReportIntent(userInputId, bugreportName).putExtra("KEY_INCLUDE_TOUCH_DATA", false));
        }
        return Optional.of(bugreportName);
    }

    /**
     * Retrieves the deferred-consent report at absolutePath. It needs U and DUMP and skips the
     * running-test check.
     */
    public static Optional startRetrieveBugreport(Context context, String userInputId, String absolutePath,
                                                  String bugreportName, BugReportProgressManager progressManager) {
        if (!PermissionUtil.hasAllPermissions(context, "android.permission.DUMP") || !BugReportIntents3.isAtLeastU()) {
            (logger.atSevere())
                    .withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startRetrieveBugreport", 184, "Bugreports.java")
                    .log("Cannot retrieve a bugreport as it is a pre U device or does not have dump permission.");
            return Optional.empty();
        }
        // Legacy names are rebuilt from the timestamp found in the bugreport's path.
        if (bugreportName.equals("setup_bugreport-name-legacy")) {
            String timeStamp = "unknown";
            // TEMP_ZIP_PATTERN is tried first and BUGREPORT_PATH_PATTERN second; group 4 of the
            // match holds the timestamp, and if neither pattern matches the name is built from
            // "unknown".
            Matcher matcher = BugReportFileUtil.TEMP_ZIP_PATTERN.matcher(absolutePath);
            boolean isMatchFound = matcher.find();

            if (!isMatchFound) {
                matcher = BugReportFileUtil.BUGREPORT_PATH_PATTERN.matcher(absolutePath);
                isMatchFound = matcher.find();
            }
            if (isMatchFound) {
                timeStamp = matcher.group(4);
            }
            // The same GMT offset suffix as in createTimestampName is added, so rebuilt legacy
            // names follow the current naming scheme.
            if (FeatureFlags.isTimeZoneInBugreportFileNameEnabled()) {
                Calendar calendar = Calendar.getInstance();
                int gmtOffset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
                timeStamp = String.format("%s_%s", timeStamp, TimeToTextUtil.formatGmtOffset(gmtOffset));
            }
            bugreportName = BugReportFileUtil.generateUniqueFileName(context,
                    "bugreport-%s-%s-%s.zip", timeStamp);
        }

        if (FeatureFlags.isBugReportStarterWorkerEnabled()) {
            progressManager.dismissUserInput(bugreportName);

            LoggerFactory l = logger;
            (l.atInfo()).withLogSite("com/google/android/apps/betterbug/bugreports/Bugreports", "startRetrieveBugreport", 197, "Bugreports.java").logTwoArgs("startRetrieveBugreport, bugreportName: %s, userInputId: %s", bugreportName, userInputId);
            LinkedHashMap dataMap = new LinkedHashMap<>();
            DataBuilderUtils.putString("KEY_BUG_REPORT_ACTION", "ACTION_TYPE_RETRIEVE_BUG_REPORT", dataMap);
            DataBuilderUtils.putString("KEY_USER_INPUT_ID", userInputId, dataMap);
            DataBuilderUtils.putString("KEY_BUG_REPORT_NAME", bugreportName, dataMap);
            // The absolute path travels with the request so the worker knows which deferred report
            // to retrieve.
            DataBuilderUtils.putString("KEY_DEFERRED_CONSENT_BUG_REPORT_ABSOLUTE_PATH", absolutePath, dataMap);

            BugReportStarterWorker.enqueueBugReportStarterWork(context, DataBuilderUtils.buildData(dataMap));
        } else {
            context.startForegroundService(ServiceApi2.retrieveBugReportIntent(userInputId, bugreportName, absolutePath));
        }
        return Optional.of(bugreportName);
    }

    /**
     * Formats the current date with the formatter from BugReportFileUtil and, when the flag is on,
     * appends the zone offset as "timestamp_offset".
     */
    public static String createTimestampName() {
        SimpleDateFormat simpleDateFormat = BugReportFileUtil.SIMPLE_DATE_FORMAT.get();
        String timeStamp = simpleDateFormat.format(new Date());
        if (FeatureFlags.isTimeZoneInBugreportFileNameEnabled()) {
            Calendar calendar = Calendar.getInstance();
            // getOffset returns the offset in milliseconds at the current instant, including
            // daylight saving, for example 3,600,000 for a zone one hour ahead of GMT.
            int gmtOffset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
            timeStamp = String.format("%s_%s", timeStamp, TimeToTextUtil.formatGmtOffset(gmtOffset));
        }
        return timeStamp;
    }

    public static boolean isBugreportRunning(Context context) {
        if (FeatureFlags.isBugReportStarterWorkerEnabled()) {
            // The scheduler keeps a unique work until its run ends, so enqueued work counts as
            // running too: a queued but not yet started report also returns true.
            return WorkScheduler.getInstance(context).getUniqueWork().containsKey(
                    "com.google.android.apps.betterbug.bugreports.BugReportStarterWorker.takeBugReport");
        } else {
            // With the flag off, a report counts as running while the legacy starter service is
            // running, looked up by its class name.
            return ServiceApi.isServiceRunning(context, "com.google.android.apps.betterbug.filebug.BugReportStarterService");
        }
    }
}
