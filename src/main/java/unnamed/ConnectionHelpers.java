/*
 * Has one static helper that prepares, steps once and closes a statement; only one step runs, so a
 * query's later rows are never read.
 */
package unnamed;

/** Statements run on a {@link Database} connection for their effect only. */
public final class ConnectionHelpers {
    private ConnectionHelpers() {
    }

    /** Runs {@code sql} once and releases its statement, also when it fails. */
    public static void execSQL(Database database, String sql) {
        try (SqlStatement statement = database.prepare(sql)) {
            statement.step();
        }
    }
}
