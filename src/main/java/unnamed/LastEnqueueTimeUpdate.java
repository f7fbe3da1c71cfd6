/*
 * Writes one timestamp column of a single workspec row by binding a time and a work id to a fixed
 * UPDATE statement. The constructor overload picks the column, last_enqueue_time or
 * schedule_requested_at. kind decides whether apply returns Unit or the changed-row count.
 */
package unnamed;

public final class LastEnqueueTimeUpdate implements Consumer3 {
    private final int kind;
    public final String sql;
    public final long time;
    public final String workSpecId;

    public LastEnqueueTimeUpdate(long time, String workSpecId, int kind) {
        this.kind = kind;
        this.sql = "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
        this.time = time;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object apply(Object o) {
        // A non-zero kind also reports how many rows were changed.
        if (kind != 0) {
            Database database = (Database)o;

            database.getClass();

            SqlStatement statement = database.prepare(this.sql);
            String workSpecId = this.workSpecId;
            long time = this.time;

            try{
                // Parameters are bound in the order the SQL lists them: 1 is the timestamp and 2
                // the work id.
                statement.bindLong(1, time);
                statement.bindText(2, workSpecId);
                statement.step();

                // The count is read right after step and while the statement is still open, so it
                // reflects this UPDATE.
                return WorkDatabaseUtils.getChangesCount(database);
            } finally {
                statement.close();
            }
        } else {
            Database database = (Database)o;
            database.getClass();
            SqlStatement statement = database.prepare(this.sql);
            String workSpecId = this.workSpecId;
            long time = this.time;
            try {
                statement.bindLong(1, time);
                statement.bindText(2, workSpecId);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.a;
        }
    }

    /**
     * The byte[] marker only selects this overload, which targets schedule_requested_at.
     */
    public LastEnqueueTimeUpdate(long time, String workSpecId, int kind, byte[] marker) {
        this.kind = kind;
        this.sql = "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
        this.time = time;
        this.workSpecId = workSpecId;
    }
}
