/*
 * Owns the app's SQLite file betterbug.db at schema version 24 and wraps reads and writes of its
 * tables. On first open, onCreate builds the tables listed in DatabaseTables.tables; an older file
 * is brought forward by onUpgrade, choosing steps by the stored version, all inside one
 * transaction. Write methods open the writable database, give up quietly (false, null or no
 * action) if opening throws SQLiteException, and insert with replace-on-conflict, while query
 * methods return open Cursors that the caller must close. The data methods lock the helper
 * instance, so compound steps such as list-then-delete and batch status rewrites are not
 * interleaved with other calls on this helper, and successful user_input changes also notify
 * BackupManager.
 */
package unnamed;

import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Used only by updateOrInsertUserInput, which tags each message with its method and file name
     * before formatting it.
     */
    private static final geb LOGGER = geb.k("com/google/android/apps/betterbug/database/DatabaseHelper");
    /**
     * Package name of the application context, passed to BackupManager.dataChanged whenever a
     * user_input row is written or deleted successfully.
     */
    private final String packageName;

    public DatabaseHelper(@ApplicationContext Context context) {
        // Version 24 is compared with the version stored in the file: a missing file leads to
        // onCreate and an older one to onUpgrade with that old number. The database opens lazily
        // on the first getWritableDatabase or getReadableDatabase call, so the callbacks run then,
        // on the calling thread. Raising this number needs a matching path in onUpgrade.
        super(context, "betterbug.db", null, 24);
        packageName = context.getPackageName();
    }

    /**
     * Selects every column of every row with no filter or ordering, so row order is whatever
     * SQLite returns; the caller owns and must close the Cursor.
     */
    private static Cursor queryTable(SQLiteDatabase database, String tableName) {
        return database.query(tableName, null, null, null, null, null, null);
    }

    /**
     * Walks DatabaseTables.tables and, for each entry, passes the table name, column list and key
     * list to createTableSql, running each resulting CREATE statement. Both onCreate and the
     * fallback case of onUpgrade use it, so a fresh database has exactly the tables named in that
     * list.
     */
    private static void createTables(SQLiteDatabase database) {
        List tableList = DatabaseTables.tables;
        int size = tableList.size();
        for (int i = 0; i < size; i++) {
            jmx item = (jmx) tableList.get(i);
            Object tableName = item.a;
            Object columns = item.c;
            Object primaryKeys = item.b;
            database.execSQL(BetterBugHelper.createTableSql((String) tableName, (List) columns, (List) primaryKeys));
        }
    }

    /**
     * Each private create helper issues one CREATE statement for a single table from its own
     * column and key lists. Only onUpgrade calls them, while onCreate goes through
     * DatabaseTables.tables, so new and upgraded databases share a schema only while those lists
     * and DatabaseTables.tables describe the same tables.
     */
    private static void createDetectedIssueTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("detected_issue", DetectedIssueTable.ALL_COLUMNS, DetectedIssueTable.PRIMARY_KEY));
    }

    private static void createDogfoodIssueTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("dogfood_issue", DogfoodIssueTable.ALL_COLUMNS, DogfoodIssueTable.PRIMARY_KEY));
    }

    private static void createDropBoxEntryTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("drop_box_entry", DropBoxEntryColumns.allColumns, DropBoxEntryColumns.primaryKeyColumns));
    }

    private static void createIncidentReportTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("incident_report", IncidentReportColumns.allColumns, IncidentReportColumns.primaryKeyColumns));
    }

    private static void createProfileTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("profile", ProfileColumns.allColumns, ProfileColumns.primaryKeyColumns));
    }

    private static void createRamdumpListTable(SQLiteDatabase database) {
        // Cases 4 to 6 of onUpgrade drop ramdump_list before calling this, so the table is rebuilt
        // from RamdumpListColumns and its old rows are gone.
        database.execSQL(BetterBugHelper.createTableSql("ramdump_list", RamdumpListColumns.allColumns, RamdumpListColumns.primaryKeyColumns));
    }

    private static void createRamdumpListV2Table(SQLiteDatabase database) {
        // Cases 17 and earlier create ramdump_list_v2 through this helper, while cases 18 to 23
        // add columns to an existing copy instead.
        database.execSQL(BetterBugHelper.createTableSql("ramdump_list_v2", RamdumpV2Columns.allColumns, RamdumpV2Columns.primaryKeyColumns));
    }

    private static void createRecentFiledIssueTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("recent_filed_issue", RecentFiledIssueColumns.allColumns, RecentFiledIssueColumns.primaryKeyColumns));
    }

    private static void createTop1pAppIssueTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("top_1p_app_issue", Top1pAppIssueColumns.allColumns, Top1pAppIssueColumns.primaryKeyColumns));
    }

    private static void createTopDroidfoodIssueTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("top_droidfood_issue", TopDroidfoodIssueColumns.allColumns, TopDroidfoodIssueColumns.primaryKeyColumns));
    }

    private static void createTopPlatformIssueTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("top_platform_issue", TopPlatformIssueColumns.allColumns, TopPlatformIssueColumns.primaryKeyColumns));
    }

    private static void createTopTrendingIssueTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("top_trending_issue", TopTrendingIssueColumns.allColumns, TopTrendingIssueColumns.primaryKeyColumns));
    }

    private static void createTrendingIssueTable(SQLiteDatabase database) {
        database.execSQL(BetterBugHelper.createTableSql("trending_issue", TrendingIssueColumns.allColumns, TrendingIssueColumns.primaryKeyColumns));
    }

    /**
     * Deletes every row of tableName, because a null where clause matches all rows, but keeps the
     * table itself. If the database can't be opened the call silently does nothing. It takes no
     * lock of its own; the public clear methods take the instance lock before calling it.
     */
    private final void clearTable(String tableName) {
        SQLiteDatabase writableDatabase;
        try {
            writableDatabase = getWritableDatabase();
        } catch (SQLiteException e) {
            return;
        }
        writableDatabase.delete(tableName, null, null);
    }

    /**
     * Deletes every detected_issue row whose reported column is 0 and returns true only if at
     * least one row was removed. False covers both nothing to delete and a failure to open the
     * database, and drainDetectedIssues treats either as a failed drain.
     */
    final boolean deleteUnreportedDetectedIssue() {
        synchronized (this) {
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            return writableDatabase.delete("detected_issue", BetterBugHelper.equalsClause(DetectedIssueTable.REPORTED, 0), null) > 0;
        }
    }

    /**
     * Drop box counterpart of deleteUnreportedDetectedIssue, filtering drop_box_entry on its own
     * reported column; drainDropBoxEntries depends on the true or false result.
     */
    final boolean deleteUnreportedDropBoxEntry() {
        synchronized (this) {
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            return writableDatabase.delete("drop_box_entry", BetterBugHelper.equalsClause(DropBoxEntryColumns.reported, 0), null) > 0;
        }
    }

    /**
     * Deletes the user_input row whose id column equals id. BackupManager hears of it only when at
     * least one row was removed, so an unknown id returns false and triggers no backup.
     */
    public final synchronized boolean deleteUserInput(String id) {
        SQLiteDatabase writableDatabase;
        boolean deleted;
        try {
            writableDatabase = getWritableDatabase();
        } catch (SQLiteException e) {
            return false;
        }
        if (writableDatabase.delete("user_input", BetterBugHelper.equalsClause(UserInputColumns.id, id), null) > 0) {
            deleted = true;
        } else {
            deleted = false;
        }
        if (deleted) {
            BackupManager.dataChanged(packageName);
        }
        return deleted;
    }

    /**
     * Builds one detected_issue row from deviceState: six columns come from its config, replaced
     * by FeedbackDetails.DEFAULT_INSTANCE when null, and the whole deviceState goes into
     * detected_issue_info. Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row clashing
     * with an existing one on a unique or primary key replaces it instead of failing. A -1 from
     * the insert or a failure to open gives false.
     */
    public final boolean insertDetectedIssue(DeviceStateMessage deviceState) {
        synchronized (this) {
            // Capacity 7 matches the seven columns put below.
            ContentValues values = new ContentValues(7);
            FeedbackDetails details = deviceState.config;
            if (details == null) {
                details = FeedbackDetails.DEFAULT_INSTANCE;
            }
            // appName fills entry_id and description fills build; deleteDetectedIssueById and
            // queryDetectedIssueByBuild later match on these two columns.
            values.put(DetectedIssueTable.ENTRY_ID.name, details.appName);
            values.put(DetectedIssueTable.BUILD.name, details.description);
            String timestampColumn = DetectedIssueTable.ENTRY_TIMESTAMP.name;
            EventRecord eventRecord = details.imeInfo;
            // A missing imeInfo falls back to EventRecord.defaultInstance, so entry_timestamp
            // always receives a value, which the Between delete methods compare against.
            values.put(timestampColumn, Long.valueOf((eventRecord == null ? EventRecord.defaultInstance : eventRecord).timestampMillis));
            values.put(DetectedIssueTable.ENTRY_CONTENT.name, details.bW());
            values.put(DetectedIssueTable.ENTRY_TITLE.name, details.screenshotPath);
            // Android stores a Boolean as 1 or 0, so the filters built with equalsClause against 0
            // in this class select rows whose sent flag was false.
            values.put(DetectedIssueTable.REPORTED.name, Boolean.valueOf(details.sent));
            values.put(DetectedIssueTable.DETECTED_ISSUE_INFO.name, deviceState.bW());
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            if (writableDatabase.insertWithOnConflict("detected_issue", null, values, 5) != -1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Same column mapping as insertDetectedIssue without detected_issue_info, read straight from
     * feedback. The only default applied here is for a null imeInfo; feedback itself is
     * dereferenced without a check.
     */
    public final boolean insertDropBoxEntry(FeedbackDetails feedback) {
        synchronized (this) {
            ContentValues values = new ContentValues(6);
            values.put(DropBoxEntryColumns.entryId.name, feedback.appName);
            values.put(DropBoxEntryColumns.build.name, feedback.description);
            String timestampColumn = DropBoxEntryColumns.entryTimestamp.name;
            EventRecord eventRecord = feedback.imeInfo;
            values.put(timestampColumn, Long.valueOf((eventRecord == null ? EventRecord.defaultInstance : eventRecord).timestampMillis));
            values.put(DropBoxEntryColumns.entryContent.name, feedback.bW());
            values.put(DropBoxEntryColumns.entryTitle.name, feedback.screenshotPath);
            values.put(DropBoxEntryColumns.reported.name, Boolean.valueOf(feedback.sent));
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            if (writableDatabase.insertWithOnConflict("drop_box_entry", null, values, 5) != -1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores entry under its timestamp written as a decimal string, so a timestamp of 1234 becomes
     * the id "1234", with the data column filled from entry.bW(). With conflict mode 5, a row that
     * clashes with an existing key replaces it. The three insert methods that follow use the same
     * pattern, each for its own table.
     */
    public final boolean insertRecentFiledIssue(Record entry) {
        synchronized (this) {
            ContentValues values = new ContentValues(2);
            values.put(RecentFiledIssueColumns.id.name, Long.toString(entry.timestamp));
            values.put(RecentFiledIssueColumns.data.name, entry.bW());
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            if (writableDatabase.insertWithOnConflict("recent_filed_issue", null, values, 5) != -1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Writes to top_1p_app_issue, which queryTop1pAppIssue reads back whole and clearTop1pAppIssue
     * empties.
     */
    public final boolean insertTop1pAppIssue(Record entry) {
        synchronized (this) {
            ContentValues values = new ContentValues(2);
            values.put(Top1pAppIssueColumns.id.name, Long.toString(entry.timestamp));
            values.put(Top1pAppIssueColumns.data.name, entry.bW());
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            if (writableDatabase.insertWithOnConflict("top_1p_app_issue", null, values, 5) != -1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Writes to top_droidfood_issue, which queryTopDroidfoodIssue reads back whole and
     * clearTopDroidfoodIssue empties.
     */
    public final boolean insertTopDroidfoodIssue(Record entry) {
        synchronized (this) {
            ContentValues values = new ContentValues(2);
            values.put(TopDroidfoodIssueColumns.id.name, Long.toString(entry.timestamp));
            values.put(TopDroidfoodIssueColumns.data.name, entry.bW());
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            if (writableDatabase.insertWithOnConflict("top_droidfood_issue", null, values, 5) != -1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Writes to top_platform_issue, which queryTopPlatformIssue reads back whole and
     * clearTopPlatformIssue empties.
     */
    public final boolean insertTopPlatformIssue(Record entry) {
        synchronized (this) {
            ContentValues values = new ContentValues(2);
            values.put(TopPlatformIssueColumns.id.name, Long.toString(entry.timestamp));
            values.put(TopPlatformIssueColumns.data.name, entry.bW());
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            if (writableDatabase.insertWithOnConflict("top_platform_issue", null, values, 5) != -1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Delegates to updateOrInsertUserInput, so the completed-status rule and the backup notice
     * apply here too; taking the instance lock twice is allowed because Java monitors are
     * reentrant.
     */
    public final synchronized boolean saveUserInput(IssueReport userInput) {
        return updateOrInsertUserInput(userInput);
    }

    /**
     * Removes incident_report rows whose uri column equals id. A failure to open is ignored, and
     * the caller learns neither that nor how many rows went.
     */
    public final synchronized void deleteIncidentReport(String id) {
        SQLiteDatabase writableDatabase;
        try {
            writableDatabase = getWritableDatabase();
        } catch (SQLiteException e) {
            return;
        }
        writableDatabase.delete("incident_report", BetterBugHelper.equalsClause(IncidentReportColumns.uri, id), null);
    }

    /**
     * Records uri with the current wall-clock time in milliseconds as its timestamp, using
     * replace-on-conflict like the other inserts.
     */
    public final boolean insertIncidentReport(String uri) {
        synchronized (this) {
            ContentValues values = new ContentValues(2);
            values.put(IncidentReportColumns.timestamp.name, Long.valueOf(System.currentTimeMillis()));
            values.put(IncidentReportColumns.uri.name, uri);
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            if (writableDatabase.insertWithOnConflict("incident_report", null, values, 5) != -1) {
                return true;
            }
            return false;
        }
    }

    /**
     * Writes userInput to user_input under its titleText after checking the stored copy. Status
     * numbers with no matching IssueStatus count as UNRECOGNIZED. Only one transition is refused:
     * a stored COMPLETED record receiving DRAFT or QUEUED returns false and leaves the row
     * unchanged. For example, stored COMPLETED with new QUEUED is refused, while stored DRAFT with
     * new COMPLETED, or no stored row at all, is written. On success BackupManager is notified,
     * and the result is logged either way.
     */
    public final synchronized boolean updateOrInsertUserInput(IssueReport userInput) {
        gds logger = DatabaseHelper.LOGGER;
        gdz logRecord = (gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/database/DatabaseHelper", "updateOrInsertUserInput", 409, "DatabaseHelper.java");
        String id = userInput.titleText;
        IssueStatus status = IssueStatus.forNumber(userInput.status);
        logRecord.C("Update userInput (id:%s, status:%s) in database", id, (status == null ? IssueStatus.UNRECOGNIZED : status).name());
        // A null result counts as no stored record, so the write goes ahead without the status
        // check.
        IssueReport existing = BugHandlingUtil.getUserInput(queryUserInput(userInput.titleText));
        if (existing != null) {
            IssueStatus existingStatus = IssueStatus.forNumber(existing.status);
            if ((existingStatus == null ? IssueStatus.UNRECOGNIZED : existingStatus) == IssueStatus.COMPLETED) {
                int newNumber = userInput.status;
                IssueStatus newStatus = IssueStatus.forNumber(newNumber);
                IssueStatus queued = IssueStatus.forNumber(newNumber);
                // A completed user input must not go back to draft or queued.
                if ((newStatus == null ? IssueStatus.UNRECOGNIZED : newStatus) == IssueStatus.DRAFT
                        || (queued == null ? IssueStatus.UNRECOGNIZED : queued) == IssueStatus.QUEUED) {
                    gdz invalidLog = (gdz) ((gdz) logger.f()).i("com/google/android/apps/betterbug/database/DatabaseHelper", "updateOrInsertUserInput", 418, "DatabaseHelper.java");
                    String id1 = userInput.titleText;
                    IssueStatus existingName = IssueStatus.forNumber(existing.status);
                    String from = (existingName == null ? IssueStatus.UNRECOGNIZED : existingName).name();
                    IssueStatus newName = IssueStatus.forNumber(userInput.status);
                    invalidLog.F("Invalid status change for userInput %s from %s to %s", id1, from, (newName == null ? IssueStatus.UNRECOGNIZED : newName).name());
                    return false;
                }
            }
        }
        // Two columns are written: id from titleText and data from userInput.bW().
        ContentValues values = new ContentValues(2);
        values.put(UserInputColumns.id.name, userInput.titleText);
        values.put(UserInputColumns.data.name, userInput.bW());
        SQLiteDatabase writableDatabase;
        try {
            writableDatabase = getWritableDatabase();
        } catch (SQLiteException e) {
            // An open failure is logged with its exception before returning false, and no backup
            // notice is sent.
            ErrorLogUtil.logError(DatabaseHelper.LOGGER.f(), "Failed to update userInput in database:", "com/google/android/apps/betterbug/database/DatabaseHelper", "updateOrInsertUserInput", '\u01b1', "DatabaseHelper.java", e);
            return false;
        }
        boolean result;
        if (writableDatabase.insertWithOnConflict("user_input", null, values, 5) != -1) {
            result = true;
        } else {
            result = false;
        }
        if (result) {
            BackupManager.dataChanged(packageName);
        }
        ((gdz) ((gdz) logger.d()).i("com/google/android/apps/betterbug/database/DatabaseHelper", "updateOrInsertUserInput", 444, "DatabaseHelper.java")).t("Update userInput in database result: %s", result);
        return result;
    }

    /**
     * Returns every detected_issue row whose entry_title equals title. As in the other query
     * methods, an SQLiteException from getReadableDatabase is not caught here and reaches the
     * caller, who must also close the returned Cursor.
     */
    public final synchronized Cursor queryDetectedIssueByTitle(String title) {
        return getReadableDatabase().query("detected_issue", null, BetterBugHelper.equalsClause(DetectedIssueTable.ENTRY_TITLE, title), null, null, null, null);
    }

    /**
     * Drop box counterpart of queryDetectedIssueByTitle, matching drop_box_entry rows on
     * entry_title.
     */
    public final synchronized Cursor queryDropBoxEntryByTitle(String title) {
        return getReadableDatabase().query("drop_box_entry", null, BetterBugHelper.equalsClause(DropBoxEntryColumns.entryTitle, title), null, null, null, null);
    }

    /**
     * Looks up ramdump_list_v2 rows by uuid. On files upgraded from versions 18 to 23, older rows
     * hold the defaults that onUpgrade gave the added columns.
     */
    public final synchronized Cursor queryRamdumpListV2(String uuid) {
        return getReadableDatabase().query("ramdump_list_v2", null, BetterBugHelper.equalsClause(RamdumpV2Columns.uuid, uuid), null, null, null, null);
    }

    /**
     * updateOrInsertUserInput and updateUserInputStatuses use this to load the stored record for
     * an id before rewriting it.
     */
    public final synchronized Cursor queryUserInput(String id) {
        return getReadableDatabase().query("user_input", null, BetterBugHelper.equalsClause(UserInputColumns.id, id), null, null, null, null);
    }

    /**
     * This and the following no-argument queries return whole tables through queryTable.
     */
    public final synchronized Cursor queryIncidentReport() {
        return DatabaseHelper.queryTable(getReadableDatabase(), "incident_report");
    }

    public final synchronized Cursor queryProfile() {
        return DatabaseHelper.queryTable(getReadableDatabase(), "profile");
    }

    public final synchronized Cursor queryRecentFiledIssue() {
        return DatabaseHelper.queryTable(getReadableDatabase(), "recent_filed_issue");
    }

    public final synchronized Cursor queryTop1pAppIssue() {
        return DatabaseHelper.queryTable(getReadableDatabase(), "top_1p_app_issue");
    }

    public final synchronized Cursor queryTopDroidfoodIssue() {
        return DatabaseHelper.queryTable(getReadableDatabase(), "top_droidfood_issue");
    }

    public final synchronized Cursor queryTopPlatformIssue() {
        return DatabaseHelper.queryTable(getReadableDatabase(), "top_platform_issue");
    }

    /**
     * Matches rows of the given build that are still unreported, using the same reported = 0
     * condition as listDetectedIssueIds and deleteUnreportedDetectedIssue.
     */
    public final synchronized Cursor queryDetectedIssueByBuild(String build) {
        return getReadableDatabase().query("detected_issue", null, BetterBugHelper.andClause(BetterBugHelper.equalsClause(DetectedIssueTable.BUILD, build), BetterBugHelper.equalsClause(DetectedIssueTable.REPORTED, 0)), null, null, null, null);
    }

    /**
     * Drop box counterpart of queryDetectedIssueByBuild: rows of the given build with reported =
     * 0.
     */
    public final synchronized Cursor queryUnreportedDropBoxEntry(String build) {
        return getReadableDatabase().query("drop_box_entry", null, BetterBugHelper.andClause(BetterBugHelper.equalsClause(DropBoxEntryColumns.build, build), BetterBugHelper.equalsClause(DropBoxEntryColumns.reported, 0)), null, null, null, null);
    }

    public final synchronized Cursor queryAllUserInput() {
        return DatabaseHelper.queryTable(getReadableDatabase(), "user_input");
    }

    /**
     * Collects the entry_id values of unreported detected issues, then deletes those rows, and
     * returns the ids only when both steps succeed. Holding the instance lock across both calls
     * keeps the other synchronized methods of this helper from adding or removing rows in between,
     * so the ids match the deleted rows. With no unreported rows, the delete removes nothing and
     * the result is null rather than empty: 3 unreported rows give 3 ids, while 0 rows give null.
     */
    public final synchronized fze drainDetectedIssues() {
        fze detectedIssueIds = listDetectedIssueIds();
        if (detectedIssueIds != null && deleteUnreportedDetectedIssue()) {
            return detectedIssueIds;
        }
        return null;
    }

    /**
     * Same two steps as drainDetectedIssues for drop_box_entry, with the same null result when
     * nothing was unreported or the database could not be opened.
     */
    public final synchronized fze drainDropBoxEntries() {
        fze dropBoxEntryIds = listDropBoxEntryIds();
        if (dropBoxEntryIds != null && deleteUnreportedDropBoxEntry()) {
            return dropBoxEntryIds;
        }
        return null;
    }

    /**
     * Runs when betterbug.db is first created. The transaction makes creation all or nothing: if
     * any CREATE throws, setTransactionSuccessful is skipped, endTransaction rolls back, and the
     * exception leaves the open call, so no half-built schema is kept.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            DatabaseHelper.createTables(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.beginTransaction();
        int i = oldVersion;
        try {
            switch (i) {
                case 3:
                    // Version 3 gets all thirteen tables created below.
                    DatabaseHelper.createRamdumpListTable(database);
                    DatabaseHelper.createDropBoxEntryTable(database);
                    DatabaseHelper.createIncidentReportTable(database);
                    DatabaseHelper.createProfileTable(database);
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 4:
                case 5:
                case 6:
                    // Versions 4 to 6 have ramdump_list already; it is dropped and rebuilt, losing
                    // its rows, before the same tables as case 3 are created.
                    database.execSQL(BetterBugHelper.dropTableSql("ramdump_list"));
                    DatabaseHelper.createRamdumpListTable(database);
                    DatabaseHelper.createDropBoxEntryTable(database);
                    DatabaseHelper.createIncidentReportTable(database);
                    DatabaseHelper.createProfileTable(database);
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 7:
                    // Version 7 keeps its ramdump_list and only gains the tables from
                    // drop_box_entry on.
                    DatabaseHelper.createDropBoxEntryTable(database);
                    DatabaseHelper.createIncidentReportTable(database);
                    DatabaseHelper.createProfileTable(database);
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 8:
                case 9:
                case 10:
                    // Versions 8 to 10 drop and rebuild drop_box_entry, so any stored drop box
                    // entries are lost.
                    database.execSQL(BetterBugHelper.dropTableSql("drop_box_entry"));
                    DatabaseHelper.createDropBoxEntryTable(database);
                    DatabaseHelper.createIncidentReportTable(database);
                    DatabaseHelper.createProfileTable(database);
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 11:
                    // Version 11 rebuilds both drop_box_entry and incident_report, discarding
                    // their rows.
                    database.execSQL(BetterBugHelper.dropTableSql("drop_box_entry"));
                    DatabaseHelper.createDropBoxEntryTable(database);
                    database.execSQL(BetterBugHelper.dropTableSql("incident_report"));
                    DatabaseHelper.createIncidentReportTable(database);
                    DatabaseHelper.createProfileTable(database);
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 12:
                    // Version 12 keeps drop_box_entry and rebuilds only incident_report.
                    database.execSQL(BetterBugHelper.dropTableSql("incident_report"));
                    DatabaseHelper.createIncidentReportTable(database);
                    DatabaseHelper.createProfileTable(database);
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 13:
                    // Version 13 already has incident_report, so creation starts at profile.
                    DatabaseHelper.createProfileTable(database);
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 14:
                    // Version 14 rebuilds profile, discarding its rows.
                    database.execSQL(BetterBugHelper.dropTableSql("profile"));
                    DatabaseHelper.createProfileTable(database);
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 15:
                    // From 15, creation starts at top_trending_issue; 16 and 17 below start
                    // further along the same sequence.
                    DatabaseHelper.createTopTrendingIssueTable(database);
                    DatabaseHelper.createDogfoodIssueTable(database);
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 16:
                    DatabaseHelper.createTrendingIssueTable(database);
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 17:
                    DatabaseHelper.createRamdumpListV2Table(database);
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 18:
                    // ramdump_list_v2 exists from version 18 without the three later columns.
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.localDedupSignature, ""));
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isSmartAnalysisSynced, 1));
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isDumpGenerationSkipped, 0));
                    // Here recent_filed_issue and the tables after it are still created.
                    DatabaseHelper.createRecentFiledIssueTable(database);
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 19:
                    // ramdump_list_v2 exists from version 18 without the three later columns.
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.localDedupSignature, ""));
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isSmartAnalysisSynced, 1));
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isDumpGenerationSkipped, 0));
                    // At 19, recent_filed_issue is present, so creation starts at
                    // top_platform_issue.
                    DatabaseHelper.createTopPlatformIssueTable(database);
                    DatabaseHelper.createTop1pAppIssueTable(database);
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 20:
                    // Existing ramdump_list_v2 rows get the given defaults in the three new columns:
                    // "", 1 and 0.
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.localDedupSignature, ""));
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isSmartAnalysisSynced, 1));
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isDumpGenerationSkipped, 0));
                    // At 20, top_platform_issue and top_1p_app_issue are present; only the last
                    // two tables are created.
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 21:
                    // Version 21 already has the first two added ramdump_list_v2 columns, so only
                    // isDumpGenerationSkipped is added.
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isDumpGenerationSkipped, 0));
                    DatabaseHelper.createTopDroidfoodIssueTable(database);
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 22:
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isDumpGenerationSkipped, 0));
                    // Version 22 has top_droidfood_issue, so detected_issue is the only new table.
                    DatabaseHelper.createDetectedIssueTable(database);
                    break;
                case 23:
                    // Version 23 lacks only the isDumpGenerationSkipped column, which existing
                    // rows receive as 0.
                    database.execSQL(BetterBugHelper.addColumnSql(RamdumpV2Columns.isDumpGenerationSkipped, 0));
                    break;
                default:
                    // Unknown old version: drop every table and create the schema anew.
                    Iterator createTableItems = DatabaseTables.tables.listIterator();
                    while (createTableItems.hasNext()) {
                        database.execSQL(BetterBugHelper.dropTableSql(((jmx) createTableItems.next()).a));
                    }
                    DatabaseHelper.createTables(database);
                    break;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the entry_id of every detected_issue row with reported = 0 as produced by fyz.g, or
     * null if the database can't be opened. An empty table still yields g's result rather than
     * null, which is why drainDetectedIssues also needs the delete to succeed. Only the one column
     * is fetched.
     */
    final synchronized fze listDetectedIssueIds() {
        SQLiteDatabase writableDatabase;
        try {
            writableDatabase = getWritableDatabase();
        } catch (SQLiteException e) {
            return null;
        }
        String[] columns = new String[1];
        // The chained assignment fills the projection array and keeps the same name for the column
        // lookup in the loop.
        String entryIdName = columns[0] = DetectedIssueTable.ENTRY_ID.name;
        Cursor cursor = writableDatabase.query("detected_issue", columns, BetterBugHelper.equalsClause(DetectedIssueTable.REPORTED, 0), null, null, null, null);
        fyz attachmentList = new fyz();
        while (cursor.moveToNext()) {
            attachmentList.h(cursor.getString(cursor.getColumnIndexOrThrow(entryIdName)));
        }
        cursor.close();
        return attachmentList.g();
    }

    /**
     * Drop box counterpart of listDetectedIssueIds, reading entry_id from drop_box_entry rows with
     * reported = 0 and returning null only when opening fails.
     */
    final synchronized fze listDropBoxEntryIds() {
        SQLiteDatabase writableDatabase;
        try {
            writableDatabase = getWritableDatabase();
        } catch (SQLiteException e) {
            return null;
        }
        String[] columns = new String[1];
        String entryIdName = columns[0] = DropBoxEntryColumns.entryId.name;
        Cursor cursor = writableDatabase.query("drop_box_entry", columns, BetterBugHelper.equalsClause(DropBoxEntryColumns.reported, 0), null, null, null, null);
        fyz attachmentList = new fyz();
        while (cursor.moveToNext()) {
            attachmentList.h(cursor.getString(cursor.getColumnIndex(entryIdName)));
        }
        cursor.close();
        return attachmentList.g();
    }

    /**
     * Empties recent_filed_issue; clearTable swallows open failures, so the call gives no sign of
     * whether rows were removed.
     */
    public final synchronized void clearRecentFiledIssue() {
        clearTable("recent_filed_issue");
    }

    /**
     * Empties top_1p_app_issue, with the same silent handling of open failures.
     */
    public final synchronized void clearTop1pAppIssue() {
        clearTable("top_1p_app_issue");
    }

    /**
     * Empties top_droidfood_issue, with the same silent handling of open failures.
     */
    public final synchronized void clearTopDroidfoodIssue() {
        clearTable("top_droidfood_issue");
    }

    /**
     * Empties top_platform_issue, with the same silent handling of open failures.
     */
    public final synchronized void clearTopPlatformIssue() {
        clearTable("top_platform_issue");
    }

    /**
     * Sets status on each listed user_input record and rewrites it under its id, all in one
     * transaction. True means every rewrite went in and was committed. False means the database
     * could not be opened, or some write returned -1, in which case nothing is committed. An empty
     * list commits an empty transaction, still calls BackupManager and returns true.
     */
    public final synchronized boolean updateUserInputStatuses(ArrayList<String> userInputIds, IssueStatus status) {
        boolean success;
        SQLiteDatabase writableDatabase;
        success = false;
        try {
            writableDatabase = getWritableDatabase();
        } catch (SQLiteException e) {
            return success;
        }
        writableDatabase.beginTransaction();
        try {
            Iterator<String> userInputIdIterator = userInputIds.iterator();
            while (true) {
                if (!userInputIdIterator.hasNext()) {
                    break;
                }
                // Each record is read back from the table before its status changes, so the
                // rewrite starts from the current stored row rather than from a copy supplied by
                // the caller.
                hzv message = BugHandlingUtil.getUserInput(queryUserInput(userInputIdIterator.next()));
                hzp builder = (hzp) message.a(5, null);
                builder.r(message);
                if (!builder.b.I()) {
                    builder.o();
                }
                IssueReport userInput = (IssueReport) builder.b;
                iaa descriptor = IssueReport.listFactory;
                userInput.status = status.a();
                ContentValues values = new ContentValues(2);
                values.put(UserInputColumns.id.name, ((IssueReport) builder.b).titleText);
                values.put(UserInputColumns.data.name, ((IssueReport) builder.l()).bW());
                // A failed write aborts the whole transaction.
                if (writableDatabase.insertWithOnConflict("user_input", null, values, 5) == -1) {
                    return success;
                }
            }
            // Reached only when every id has been written; marking success here is what makes
            // endTransaction commit rather than roll back.
            writableDatabase.setTransactionSuccessful();
            BackupManager.dataChanged(this.packageName);
            success = true;
        } finally {
            writableDatabase.endTransaction();
        }
        return success;
    }

    /**
     * Deletes detected_issue rows whose entry_id equals entryId, whether reported or not, and
     * returns true if any row went.
     */
    public final boolean deleteDetectedIssueById(String entryId) {
        synchronized (this) {
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            return writableDatabase.delete("detected_issue", BetterBugHelper.equalsClause(DetectedIssueTable.ENTRY_ID, entryId), null) > 0;
        }
    }

    /**
     * Deletes drop_box_entry rows whose entry_id equals entryId, whether reported or not, and
     * returns true if any row went.
     */
    public final boolean deleteDropBoxEntryById(String entryId) {
        synchronized (this) {
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            return writableDatabase.delete("drop_box_entry", BetterBugHelper.equalsClause(DropBoxEntryColumns.entryId, entryId), null) > 0;
        }
    }

    /**
     * Deletes detected_issue rows using two lessThanClause conditions on entry_timestamp. The
     * reported = 0 test is joined only to the start condition, and the end condition is ORed on
     * its own. So rows matching the end condition go whether reported or not, while rows matching
     * only the start condition must also be unreported. Returns true if any row was deleted, and
     * false otherwise or when the database can't be opened.
     */
    public final boolean deleteDetectedIssueBetween(long start, long end) {
        synchronized (this) {
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            Column column = DetectedIssueTable.ENTRY_TIMESTAMP;
            String lower = BetterBugHelper.lessThanClause(column, start);
            String upper = BetterBugHelper.lessThanClause(column, end);
            return writableDatabase.delete("detected_issue", BetterBugHelper.orClause(BetterBugHelper.andClause(lower, BetterBugHelper.equalsClause(DetectedIssueTable.REPORTED, 0)), upper), null) > 0;
        }
    }

    /**
     * Same where clause as deleteDetectedIssueBetween, applied to drop_box_entry with its own
     * entry_timestamp and reported columns.
     */
    public final boolean deleteDropBoxEntryBetween(long start, long end) {
        synchronized (this) {
            SQLiteDatabase writableDatabase;
            try {
                writableDatabase = getWritableDatabase();
            } catch (SQLiteException e) {
                return false;
            }
            Column column = DropBoxEntryColumns.entryTimestamp;
            String lower = BetterBugHelper.lessThanClause(column, start);
            String upper = BetterBugHelper.lessThanClause(column, end);
            return writableDatabase.delete("drop_box_entry", BetterBugHelper.orClause(BetterBugHelper.andClause(lower, BetterBugHelper.equalsClause(DropBoxEntryColumns.reported, 0)), upper), null) > 0;
        }
    }
}
