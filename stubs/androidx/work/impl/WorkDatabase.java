package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Callable;

import unnamed.Database;
import unnamed.DependencyDao;
import unnamed.WorkProgressDao;
import unnamed.WorkSpecDao;
import unnamed.WorkTagDao;

/**
 * Stand-in for the work library's WorkDatabase: the store of scheduled work that the app's work
 * scheduling ({@code WorkProcessor.workDatabase}) holds, an SQLite file with the work specs, their
 * unique names, tags, dependencies and progress. Its data access members return the app's own
 * work-spec types.
 */
public class WorkDatabase {
    private final SQLiteDatabase db;

    public WorkDatabase(Context context) {
        // Opens its own file here, not the database that the library keeps for WorkManager, so
        // none of the library's scheduled work is seen.
        db = new SQLiteOpenHelper(context, "work_store.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE workspec (id TEXT PRIMARY KEY, state INTEGER NOT NULL, worker_class_name TEXT, input BLOB, output BLOB, run_attempt_count INTEGER DEFAULT 0, generation INTEGER DEFAULT 0, required_network_type INTEGER DEFAULT 0, required_network_request BLOB, requires_charging INTEGER DEFAULT 0, requires_device_idle INTEGER DEFAULT 0, requires_battery_not_low INTEGER DEFAULT 0, requires_storage_not_low INTEGER DEFAULT 0, trigger_content_update_delay INTEGER DEFAULT -1, trigger_max_content_delay INTEGER DEFAULT -1, content_uri_triggers BLOB, initial_delay INTEGER DEFAULT 0, interval_duration INTEGER DEFAULT 0, flex_duration INTEGER DEFAULT 0, backoff_policy INTEGER DEFAULT 0, backoff_delay_duration INTEGER DEFAULT 30000, last_enqueue_time INTEGER DEFAULT -1, period_count INTEGER DEFAULT 0, next_schedule_time_override INTEGER DEFAULT 9223372036854775807, stop_reason INTEGER DEFAULT -256, period_start_time INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE workname (name TEXT NOT NULL, work_spec_id TEXT NOT NULL)");
                db.execSQL("CREATE TABLE worktag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL)");
                db.execSQL("CREATE TABLE dependency (work_spec_id TEXT NOT NULL, prerequisite_id TEXT NOT NULL)");
                db.execSQL("CREATE TABLE workprogress (work_spec_id TEXT NOT NULL, progress BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public WorkSpecDao workSpecDao() {
        return new WorkSpecDao(new Database(db));
    }

    public DependencyDao dependencyDao() {
        return new DependencyDao(db);
    }

    /** The progress rows. */
    public WorkProgressDao A() {
        return new WorkProgressDao(db);
    }

    /** The work specs (the same as {@link #workSpecDao()}). */
    public WorkSpecDao B() {
        return workSpecDao();
    }

    /** The tags. */
    public WorkTagDao C() {
        return new WorkTagDao(db);
    }

    /** Runs the body in one transaction and returns its result. */
    public Object e(Callable body) {
        db.beginTransaction();
        try {
            Object result = body.call();
            db.setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // A checked exception comes out wrapped in IllegalStateException here; Room's
            // runInTransaction rethrows it unwrapped.
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }
}
