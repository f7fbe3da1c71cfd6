/*
 * Collects static helpers for the bug-report flow: builders for SQLite statements and WHERE
 * fragments, factories and readers for the intents sent to the upload, copy and screen-recording
 * services, cancellation of per-input auto-upload work, and assembly of a
 * DefaultBugReportController from a ComponentHolder. The SQL builders share sqlValue, which turns
 * a value into a quoted, escaped literal or the NULL keyword, while fragments and table names are
 * spliced in as given. Intent builders and readers pair up by extra key, so a key written in one
 * method must match the key read in its partner. No state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Static helpers for building SQL statements, cancelling upload work and creating service intents.
 */
public final class BetterBugHelper
{
    /**
     * A broadcast to ClipboardBroadcastReceiver that copies the report's text, {@code text}, to the
     * clipboard.
     */
    public static Intent createIssueIntent(IssueReport userInput, String text)
    {
        // Setting the package limits the broadcast to receivers in that one app; the text travels
        // under KEY_COPY_TEXT.
        return new Intent("com.google.android.apps.betterbug.upload.UploadService.ACTION_COPY")
            .setPackage("com.google.android.apps.betterbug")
            .putExtra("KEY_COPY_TEXT", text);
    }

    /**
     * Both this method and emptyResultFor return a ResultSource that already holds a null Void
     * result.
     */
    public static final ResultSource emptyResult()
    {
        return ResultSource.forResult((Void)null);
    }
    public static final ResultSource emptyResultFor(Context context)
    {
        return ResultSource.forResult((Void)null);
    }
    /**
     * Takes every controller dependency from the component except the heartbeat store, which comes
     * from the provider and is cast, so a provider yielding another type fails with
     * ClassCastException.
     */
    public static final DefaultBugReportController createSessionController(ComponentHolder component, Provider2 provider)
    {
        AppContext activityContext = component.hostActivity();
        Context context = component.context();
        // prepare runs after the host activity and context are read and before every other getter;
        // keep that order when adding dependencies.
        component.prepare();
        // The time formatter is built here from the component's context instead of being taken
        // from the component.
        TimeToTextUtil timeToText = new TimeToTextUtil(context);
        MetricsLogger metricsLogger = component.metricsLogger();
        ProfileFeatures profileFeatures = component.profileFeatures();
        TestManager testManager = component.getTestManager();
        FileBugUtil fileBugUtil = component.fileBugUtil();
        BugReportProgressManager progressManager = component.bugReportProgressManager();
        TestProgressManager testProgressManager = component.testProgressManager();
        HeartBeatStore heartBeatStore = (HeartBeatStore)provider.get();
        CrossDeviceIssueUtil crossDeviceIssueUtil = component.getCrossDeviceIssueUtil();
        return new DefaultBugReportController(activityContext, timeToText, metricsLogger, profileFeatures, testManager, fileBugUtil, progressManager, testProgressManager, heartBeatStore, crossDeviceIssueUtil);
    }
    /**
     * The parentheses let fragments nest without precedence mistakes: andClause("a = 1",
     * orClause("b = 2", "c = 3")) gives "(a = 1 AND (b = 2 OR c = 3))". Both operands are inserted
     * verbatim, so they must already be valid SQL.
     */
    public static String andClause(String str1, String str2)
    {
        return "(" + str1 + " AND " + str2 + ")";
    }
    /**
     * Builds "name = literal" with the value passed through sqlValue; a column named id and the
     * value 7 give "id = '7'".
     */
    public static String equalsClause(Column column, Object value)
    {
        String sqlValue = sqlValue(value);
        return column.name + " = " + sqlValue;
    }
    /**
     * Same shape as equalsClause but with "<"; a column named ts and the value 1000 give "ts <
     * '1000'".
     */
    public static String lessThanClause(Column column, Object value)
    {
        String sqlValue = sqlValue(value);
        return column.name + " < " + sqlValue;
    }
    /**
     * Null becomes the bare NULL keyword. Any other value goes through toString and then
     * sqlEscapeString, which wraps it in single quotes and doubles any quotes inside, so it's
     * becomes 'it''s'.
     */
    private static String sqlValue(Object o)
    {
        if(o == null)
        {
            return "NULL";
        }
        return DatabaseUtils.sqlEscapeString(o.toString());
    }
    /**
     * Both lists must be non-null, and columnList must be non-empty; an empty uniqueColumns just
     * leaves out the UNIQUE clause. Example: table t, columns id INTEGER with constraint PRIMARY
     * KEY and name TEXT, unique on name, give "CREATE TABLE IF NOT EXISTS t (id INTEGER PRIMARY
     * KEY,name TEXT,UNIQUE (name))".
     */
    public static String createTableSql(String tableName, List<Column> columnList , List<Column> uniqueColumns)
    {
        Preconditions2.checkArgument(!columnList.isEmpty());
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append(tableName);
        builder.append(" (");
        int i = 0;
        // Every column but the last is written with a trailing comma, and the last one is written
        // alone, so the list never ends in a comma; the UNIQUE list below uses the same pattern.
        for (i = 0; i < columnList.size() - 1; i++)
        {
            appendColumnDefinition(builder, columnList.get(i));
            builder.append(',');
        }
        appendColumnDefinition(builder, columnList.get(columnList.size() - 1));
        if (!uniqueColumns.isEmpty())
        {
            builder.append(",UNIQUE (");
            for (i = 0; i < uniqueColumns.size() - 1; i++)
            {
                builder.append(uniqueColumns.get(i).name);
                builder.append(',');
            }
            builder.append(uniqueColumns.get(uniqueColumns.size() - 1).name);
            builder.append(')');
        }
        builder.append(')');
        return builder.toString();
    }
    /**
     * Writes "name type" and adds the constraint after a space only when it is neither null nor
     * empty.
     */
    private static void appendColumnDefinition(StringBuilder builder, Column column)
    {
        builder.append(column.name);
        builder.append(' ');
        builder.append(column.type);
        String constraint = column.constraint;
        if (!TextUtils.isEmpty(constraint))
        {
            builder.append(' ');
            builder.append(constraint);
        }
    }
    /**
     * IF EXISTS makes the statement do nothing when the table is absent.
     */
    public static String dropTableSql(String tableName)
    {
        return "DROP TABLE IF EXISTS ".concat(tableName);
    }
    public static String orClause(String str1, String str2)
    {
        return "(" + str1 + " OR " + str2 + ")";
    }
    /**
     * Always alters ramdump_list_v2, whatever column is passed; a null default gives "DEFAULT
     * NULL" and 0 gives "DEFAULT '0'".
     */
    public static String addColumnSql(Column column, Object defaultValue)
    {
        String sqlValue = sqlValue(defaultValue);
        return "ALTER TABLE ramdump_list_v2 ADD COLUMN " + column.name + " " + column.type + " DEFAULT " + sqlValue;
    }
    // Cancels the unique auto-upload work queued for the given user input.
    public static void cancelAutoUploadWork(Context context, String userInputId)
    {
        WorkScheduler workManager = WorkScheduler.getInstance(context);
        // The work name is the worker class name with the id appended, and a null id appends
        // "null".
        String workName = "com.google.android.apps.betterbug.upload.AutoUploadWorker".concat(String.valueOf(userInputId));
        workManager.cancelUniqueWork(workName);
    }
    public static Intent uploadIntent(IssueReport userInput, String str)
    {
        // Targets the upload service by explicit component. It carries the report, serialized with
        // toByteArray, under KEY_USER_INPUT, which is the key getUserInputExtra reads back, and
        // the body text under KEY_BUG_BODY.
        Intent putExtra = new Intent("com.google.android.apps.betterbug.upload.UploadService.ACTION_UPLOAD").setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.upload.UploadService").putExtra("KEY_USER_INPUT", userInput.toByteArray()).putExtra("KEY_BUG_BODY", str);

        return putExtra;
    }
    public static byte[] getUserInputExtra(Intent intent)
    {
        // Returns the bytes written by uploadIntent, or null when the intent has no such extra.
        return intent.getByteArrayExtra("KEY_USER_INPUT");
    }
    public static Intent uploadQueuedUserInputsIntent()
    {
        return new Intent("com.google.android.apps.betterbug.upload.UploadQueuedUserInputsService.ACTION_UPLOAD_QUEUED_USERINPUTS").setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.upload.UploadQueuedUserInputsService");
    }
    public static Intent cancelRecordingIntent()
    {
        // Starts from the explicit recording-service intent, sets the cancel action and sets
        // EXTRA_DISABLE_GO_BACK_TO_DRAFT to true, the flag that getDisableGoBackToDraft reads.
        return screenRecordingServiceIntent().setAction("com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_CANCEL_RECORDING").putExtra("EXTRA_DISABLE_GO_BACK_TO_DRAFT", true);
    }
    public static Intent screenRecordingServiceIntent()
    {
        // Carries only the component and no action; callers such as cancelRecordingIntent set the
        // action themselves.
        return new Intent().setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.screencapture.ScreenRecordingService");
    }
    public static String getDraftUserInputId(Intent intent)
    {
        // Only the key's presence is checked, so a key mapped to null or to a non-String value
        // returns null instead of throwing.
        if (!intent.hasExtra("EXTRA_DRAFT_USER_INPUT_ID"))
        {
            throw new IllegalArgumentException("Should have user input Id");
        }
        return intent.getStringExtra("EXTRA_DRAFT_USER_INPUT_ID");
    }
    public static boolean getDisableGoBackToDraft(Intent intent)
    {
        // An absent extra reads as false, and the same holds for the media-projection flag below.
        return intent.getBooleanExtra("EXTRA_DISABLE_GO_BACK_TO_DRAFT", false);
    }
    public static boolean getMediaProjectionStopHandling(Intent intent)
    {
        return intent.getBooleanExtra("EXTRA_MEDIA_PROJECTION_STOP_HANDLING", false);
    }
    public static boolean isScreenRecordingServiceRunning(Context context)
    {
        // Looks the service up by the same class name that screenRecordingServiceIntent targets.
        return ServiceApi.isServiceRunning(context, "com.google.android.apps.betterbug.screencapture.ScreenRecordingService");
    }
}
