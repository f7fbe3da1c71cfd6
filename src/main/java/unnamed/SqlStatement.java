/*
 * Wraps SQLite behind a step-and-read interface. Bound values are collected in a list and applied
 * only when the statement runs. A non-query is compiled and executed once per reset; a query opens
 * one cursor, and all column reads go through it. Call step() and get true before reading columns,
 * since a fresh cursor sits before its first row. reset() discards the cursor and the executed
 * mark, so the next step runs again with the values bound so far.
 */
package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * One SQL statement of a {@link Database}, with its values bound to the {@code ?} placeholders
 * (numbered from 1). {@link #step()} runs it: a query moves to its next row, whose columns
 * (numbered from 0) are then read; any other statement is executed once and gives false.
 * {@link #reset()} lets it run again with the same values; {@link #close()} releases it.
 */
public final class SqlStatement implements AutoCloseable {
    private final SQLiteDatabase database;
    private final String sql;
    private final boolean returnsRows;
    private final List<Object> values = new ArrayList<>();
    private Cursor cursor;
    /**
     * Set once a non-query has run, so repeated steps don't run it again until reset().
     */
    private boolean executed;

    SqlStatement(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
        int type = DatabaseUtils.getSqlStatementType(sql);
        this.returnsRows = type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA;
    }

    private void bind(int index, Object value) {
        // Pads with nulls so indexes can be bound in any order. Binding 3 first gives [null, null,
        // v], and each gap is bound as SQL NULL. An index below 1 makes set() throw.
        while (values.size() < index) {
            values.add(null);
        }
        values.set(index - 1, value);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        bind(index, value);
    }

    /** Runs the statement: true when a query has moved to another row. */
    public boolean step() {
        if (!returnsRows) {
            if (!executed) {
                executed = true;
                // A fresh statement is compiled for each run, and try-with-resources closes it
                // even when execution throws.
                try (SQLiteStatement statement = database.compileStatement(sql)) {
                    for (int i = 0; i < values.size(); i++) {
                        bindValue(statement, i + 1, values.get(i));
                    }
                    statement.execute();
                }
            }
            return false;
        }
        // Values bound after the cursor opened have no effect until reset() closes it.
        return query().moveToNext();
    }

    private static void bindValue(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Long) {
            program.bindLong(index, (Long) value);
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            // The bind methods store only String, Long or byte[], so this branch always sees a
            // String.
            program.bindString(index, (String) value);
        }
    }

    /** The query's rows, opened on first use with the values bound. */
    private Cursor query() {
        if (cursor == null) {
            // The factory binds the values onto the compiled program itself, so longs and blobs
            // keep their types. rawQuery's selection arguments would bind only strings, which is
            // why they are null here.
            cursor = database.rawQueryWithFactory((db, driver, editTable, program) -> {
                for (int i = 0; i < values.size(); i++) {
                    bindValue(program, i + 1, values.get(i));
                }
                return new SQLiteCursor(driver, editTable, program);
            }, sql, null, null);
        }
        return cursor;
    }

    public long getLong(int column) {
        return query().getLong(column);
    }

    public String getText(int column) {
        return query().getString(column);
    }

    public byte[] getBlob(int column) {
        return query().getBlob(column);
    }

    public boolean isNull(int column) {
        return query().isNull(column);
    }

    public int getColumnCount() {
        return query().getColumnCount();
    }

    public String getColumnName(int column) {
        return query().getColumnName(column);
    }

    /** Lets the statement run again from its start, with the values bound so far. */
    public void reset() {
        if (cursor != null) {
            // Closing here makes the next step reopen the query from its first row with the
            // current values.
            cursor.close();
            cursor = null;
        }
        executed = false;
    }

    @Override
    public void close() {
        reset();
    }
}
