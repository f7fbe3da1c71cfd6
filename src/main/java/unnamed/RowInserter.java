/*
 * Pairs a single SQL insert statement with a function that turns a row object into its bind
 * arguments.
 */
package unnamed;

import java.util.function.Function;

/** Inserts one entity row into the work store: the insert SQL and how a row gives its values. */
public final class RowInserter {
    private final String sql;
    private final Function<Object, Object[]> values;

    public RowInserter(String sql, Function<Object, Object[]> values) {
        this.sql = sql;
        this.values = values;
    }

    public void insert(Database database, Object row) {
        // The function's array fills the statement's placeholders in order, so its length and
        // order must match the SQL; execSQL gives back no row id.
        database.sqLiteDatabase.execSQL(sql, values.apply(row));
    }
}
