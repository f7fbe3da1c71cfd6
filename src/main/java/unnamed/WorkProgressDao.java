/*
 * Removes progress rows by work spec id through a bound SQL statement.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** The progress rows that running work reports. */
public final class WorkProgressDao {
    private final SQLiteDatabase db;

    public WorkProgressDao(SQLiteDatabase db) {
        this.db = db;
    }

    /** Deletes the progress of the work. */
    public void a(String workSpecId) {
        // Deletes every row for the id; an id with no rows leaves the table unchanged.
        db.execSQL("DELETE FROM workprogress WHERE work_spec_id=?", new Object[]{workSpecId});
    }
}
