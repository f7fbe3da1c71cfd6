/*
 * Runs two raw SQL queries on the dependency table, and closes each cursor through
 * try-with-resources.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Reads the work store's dependency rows: which work waits for which. */
public final class DependencyDao {
    private final SQLiteDatabase db;

    public DependencyDao(SQLiteDatabase db) {
        this.db = db;
    }

    /** The ids of the work that waits for the given work. */
    public List getDependentWorkIds(String id) {
        List<String> ids = new ArrayList<>();
        // Selects the rows in which the given work is the prerequisite; an unknown id gives an
        // empty list.
        try (Cursor c = db.rawQuery("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", new String[]{id})) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }

    /** Whether every prerequisite of the work has succeeded. */
    public boolean hasCompletedAllPrerequisites(String id) {
        // Counts this work's prerequisites whose workspec state is not SUCCEEDED; for example,
        // with A succeeded and B still running the count is 1, so the method returns false.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=?)",
                new String[]{id, String.valueOf(TypeConverters.fromState(WorkState.SUCCEEDED))})) {
            // Zero unfinished rows means true, so work with no prerequisites at all also passes.
            return c.moveToFirst() && c.getInt(0) == 0;
        }
    }
}
