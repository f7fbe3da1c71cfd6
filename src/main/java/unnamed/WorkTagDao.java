/*
 * Reads and writes worktag rows through the database it is given: the inserter b binds a WorkTag's
 * two values, and listForKey gathers every tag of one spec id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** The tags that work is stored with. */
public final class WorkTagDao {
    private final SQLiteDatabase db;
    /** Inserts a {@link WorkTag} row. */
    public final RowInserter b = new RowInserter("INSERT OR IGNORE INTO worktag (tag, work_spec_id) VALUES (?, ?)",
            row -> new Object[]{((WorkTag) row).tag, ((WorkTag) row).workSpecId});

    public WorkTagDao(SQLiteDatabase db) {
        this.db = db;
    }

    /** The tags of the work with that id. */
    public List listForKey(String workSpecId) {
        List<String> tags = new ArrayList<>();
        // The cursor is closed even on an exception, and no matching rows give an empty list.
        try (Cursor c = db.rawQuery("SELECT tag FROM worktag WHERE work_spec_id=?", new String[]{workSpecId})) {
            while (c.moveToNext()) {
                tags.add(c.getString(0));
            }
        }
        return tags;
    }
}
