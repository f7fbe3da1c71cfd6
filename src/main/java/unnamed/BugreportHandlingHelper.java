/*
 * Holds the services a finished bug report needs, such as upload state, upload queue, database and
 * metrics, and clears an auto-filled happened date and time that match a bug report file's
 * timestamp. BugreportFinishedConsumer reads these fields directly to upload, queue or persist a
 * report. resetHappenedTimeIfNeeded edits the caller's builder in place and returns nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class BugreportHandlingHelper {
    /**
     * Shared logger; BugreportFinishedConsumer also logs through it.
     */
    public static final LoggerFactory logger =
            LoggerFactory.create("com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper");
    public final Context context;
    public final MetricsLogger eventLogger;
    public final FileBugUtil uploadQueue;
    public final ChangeNotifier executor;
    public final BugReportProgressManager userInputStore;
    public final BugReportFileUtil timestampParser;
    /**
     * Queried for the charging condition before an immediate upload.
     */
    public final BugTracker isBusy;
    /**
     * Queried for isConnected and the unmetered-network condition before an immediate upload.
     */
    public final BugTracker uploadState;
    public final DatabaseHelper userInputDb;

    public BugreportHandlingHelper(
            @ApplicationContext Context context,
            BugReportProgressManager pendingBugreportHolder,
            DatabaseHelper userInputStore,
            ChangeNotifier executor,
            FileBugUtil fileBugUtil,
            BugReportFileUtil bugreportFileUtil,
            BugTracker isBusy,
            BugTracker uploadState,
            MetricsLogger eventLogger) {
        this.context = context;
        this.userInputStore = pendingBugreportHolder;
        this.userInputDb = userInputStore;
        this.executor = executor;
        this.uploadQueue = fileBugUtil;
        this.timestampParser = bugreportFileUtil;
        this.isBusy = isBusy;
        this.uploadState = uploadState;
        this.eventLogger = eventLogger;
    }

    /**
     * Acts only when the built report is eligible for attachments, the file name is non-empty and
     * it is recognized as a bug report zip; otherwise the builder is left untouched.
     */
    public final void resetHappenedTimeIfNeeded(ProtoBuilder builder, String str) {
        if (UserInputUtil.isEligibleForAttachments((IssueReport) builder.build())
                && !TextUtils.isEmpty(str)
                && this.timestampParser.isBugReportZipFile(str)) {
            long timeStamp;
            try {
                timeStamp = this.timestampParser.getTimestampFromFileName(str);
            } catch (ParseException e) {
                ErrorLogUtil.logError(
                        logger.atSevere(),
                        "resetHappenedTimeIfNeeded, timestamp is malformed.",
                        "com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper",
                        "resetHappenedTimeIfNeeded",
                        '\u015d',
                        "BugreportHandlingHelper.java",
                        e);
                // A malformed name does not abort: -1 is formatted like any other timestamp, so
                // the fields are cleared only if they happen to equal that formatted instant.
                timeStamp = -1;
            }
            // Both patterns use English so the month name and AM/PM text do not vary with the
            // device locale; the Calendar uses the default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timeStamp);
            String format = simpleDateFormat.format(instance.getTime());
            String format2 = simpleDateFormat2.format(instance.getTime());
            // The date pattern yields an abbreviated month, an unpadded day and a four-digit year,
            // and the time pattern an unpadded 12-hour hour, minutes and AM or PM; both must match
            // the stored values, and if either differs both are kept.
            if (format.equals(((IssueReport) builder.instance).happenedDate)
                    && format2.equals(((IssueReport) builder.instance).osName)) {
                IssueReport current = (IssueReport) builder.instance;
                ((LogBuilder)
                        ((LogBuilder) logger
                                .atInfo())
                                .withLogSite(
                                        "com/google/android/apps/betterbug/util/filebug/BugreportHandlingHelper",
                                        "resetHappenedTimeIfNeeded",
                                        360,
                                        "BugreportHandlingHelper.java"))
                        .log(
                                "resetHappenedTimeIfNeeded, remove original auto fill time(%s) and original auto fill date( %s)",
                                current.osName,
                                current.happenedDate);
                // Both fields are set to the empty string, each write preceded by the builder's
                // copy-on-write check.
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                ((IssueReport) builder.instance).happenedDate = "";
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                ((IssueReport) builder.instance).osName = "";
            }
        }
    }
}
