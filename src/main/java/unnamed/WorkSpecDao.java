/*
 * Data access for the workspec table. Single-column updates go straight through execSQL, state and
 * output changes go through WorkSpecQueryFunction, and reads share one column list decoded by
 * readEntry. States, input blobs and booleans are converted on the way in and out. C and D fill
 * maps of per-id lists with progress and tag data from the related tables.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reads and changes the work store's {@code workspec} rows. */
public final class WorkSpecDao {
    private final Database database;
    private final SQLiteDatabase db;
    /** Inserts a {@link WorkSpecEntry}, keeping the row already stored under that id. */
    public final RowInserter a = new RowInserter("INSERT OR IGNORE INTO workspec (id, state, worker_class_name, input, run_attempt_count, generation, required_network_type, requires_charging) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            row -> {
                WorkSpecEntry e = (WorkSpecEntry) row;
                // Bind values follow the column order of the INSERT: the state through
                // TypeConverters, the input as bytes and the charging flag as 1 or 0. OR IGNORE
                // turns a duplicate id into a no-op rather than an error.
                return new Object[]{e.id, TypeConverters.fromState(e.state), e.workerClassName, ByteConverters.toBytes(e.input), e.runAttemptCount, e.generation, e.networkType, e.requiresCharging ? 1 : 0};
            });

    public WorkSpecDao(Database database) {
        this.database = database;
        this.db = database.sqLiteDatabase;
    }

    /** The state of the work, or null when no work has that id. */
    public WorkState getState(String id) {
        try (Cursor c = db.rawQuery("SELECT state FROM workspec WHERE id=?", new String[]{id})) {
            // Only the first matching row is read, and an empty cursor gives null.
            return c.moveToFirst() ? TypeConverters.toState(c.getInt(0)) : null;
        }
    }

    public void setCancelled(String id) {
        setState(WorkState.CANCELLED, id);
    }

    public void setState(WorkState state, String id) {
        new WorkSpecQueryFunction(state, id, 2).apply(database);
    }

    public void setOutput(String id, WorkInputData output) {
        new WorkSpecQueryFunction(output, id, 1).apply(database);
    }

    public void setLastEnqueueTime(String id, long time) {
        db.execSQL("UPDATE workspec SET last_enqueue_time=? WHERE id=?", new Object[]{time, id});
    }

    public void setStopReason(String id, int stopReason) {
        db.execSQL("UPDATE workspec SET stop_reason=? WHERE id=?", new Object[]{stopReason, id});
    }

    public void setPeriodStartTime(String id, long time) {
        db.execSQL("UPDATE workspec SET period_start_time=? WHERE id=?", new Object[]{time, id});
    }

    /** The ids of the unfinished work enqueued under that unique name. */
    public List i(String name) {
        List<String> ids = new ArrayList<>();
        // Finished states are excluded by their ordinals, passed as strings because rawQuery binds
        // only string arguments. The subquery limits the ids to those recorded under the name in
        // workname.
        try (Cursor c = db.rawQuery("SELECT id FROM workspec WHERE state NOT IN (?,?,?) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)",
                new String[]{String.valueOf(WorkState.SUCCEEDED.ordinal()), String.valueOf(WorkState.FAILED.ordinal()), String.valueOf(WorkState.CANCELLED.ordinal()), name})) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    /** The work spec with that id, or null. */
    public WorkSpecEntry lookupKey(String id) {
        try (Cursor c = db.rawQuery("SELECT id, state, worker_class_name, input, run_attempt_count, generation, required_network_type, requires_charging FROM workspec WHERE id=?", new String[]{id})) {
            // Returns null rather than throwing when no row matches.
            return c.moveToFirst() ? readEntry(c) : null;
        }
    }

    /** The enqueued work specs, for the schedulers. */
    public List getEnqueued() {
        List<WorkSpecEntry> specs = new ArrayList<>();
        // Filters on the ENQUEUED ordinal, again as a string argument; no enqueued rows gives an
        // empty list.
        try (Cursor c = db.rawQuery("SELECT id, state, worker_class_name, input, run_attempt_count, generation, required_network_type, requires_charging FROM workspec WHERE state=?", new String[]{String.valueOf(WorkState.ENQUEUED.ordinal())})) {
            while (c.moveToNext()) {
                specs.add(readEntry(c));
            }
        }
        return specs;
    }

    private static WorkSpecEntry readEntry(Cursor c) {
        // Column indexes must match the SELECT lists in lookupKey and getEnqueued. Any nonzero
        // requires_charging value reads as true.
        return new WorkSpecEntry(c.getString(0), TypeConverters.toState(c.getInt(1)), c.getString(2), ByteConverters.toWorkInputData(c.getBlob(3)), c.getInt(4), c.getInt(5), c.getInt(6), c.getInt(7) != 0);
    }

    /** Fills each id's list with the progress data the work has reported. */
    public void C(Database database, Map progressById) {
        // Runs one query per id. Each id must already map to a list; otherwise the first row found
        // for it throws NullPointerException.
        for (Object id : progressById.keySet()) {
            // Uses the database passed in, not this DAO's own, so the rows come from whichever
            // database the caller gives.
            try (Cursor c = database.sqLiteDatabase.rawQuery("SELECT progress FROM workprogress WHERE work_spec_id=?", new String[]{(String) id})) {
                while (c.moveToNext()) {
                    ((List) progressById.get(id)).add(ByteConverters.toWorkInputData(c.getBlob(0)));
                }
            }
        }
    }

    /** Fills each id's list with the tags of the work. */
    public void D(Database database, Map tagsById) {
        // The tag DAO is built on the given database, and each id's list is extended with that
        // id's tags in the order listForKey returns them.
        WorkTagDao tags = new WorkTagDao(database.sqLiteDatabase);
        for (Object id : tagsById.keySet()) {
            ((List) tagsById.get(id)).addAll(tags.listForKey((String) id));
        }
    }
}
