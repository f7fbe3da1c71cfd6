/*
 * Wraps an SQLiteDatabase and makes a new SqlStatement on every prepare call; callers close each
 * one, as ConnectionHelpers does with try-with-resources.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * An open SQLite database as the work scheduler's queries use it: each query or change is a
 * {@link SqlStatement} prepared from SQL with {@code ?} placeholders.
 */
public class Database {
    final SQLiteDatabase sqLiteDatabase;

    public Database(SQLiteDatabase sqLiteDatabase) {
        this.sqLiteDatabase = sqLiteDatabase;
    }

    public SqlStatement prepare(String sql) {
        return new SqlStatement(sqLiteDatabase, sql);
    }
}
