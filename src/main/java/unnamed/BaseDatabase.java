/*
 * Wraps one SQLiteDatabase: the Database connection is built around it at construction.
 * checkThread guards against use on the main thread, and transaction state is read from the
 * platform database itself.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

/**
 * A database opened through Android's own SQLite classes, as the blocking database calls use it:
 * its one connection, and per thread the {@link ExecutionContext} of the task that runs on it.
 */
public class BaseDatabase {
    final SQLiteDatabase sqLiteDatabase;
    final Database connection;
    /** The context of the task running on each thread, null when none. */
    public final ThreadLocal<ExecutionContext> transactionContext = new ThreadLocal<>();

    public BaseDatabase(SQLiteDatabase sqLiteDatabase) {
        this.sqLiteDatabase = sqLiteDatabase;
        this.connection = new Database(sqLiteDatabase);
    }

    /** Throws on the main thread, where a database call could hold up the UI. */
    public void checkThread() {
        // Compares loopers, so it throws only on the main thread; other threads pass whether or
        // not they have a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access the database on the main thread.");
        }
    }

    /** True: the database is reached through the platform SQLite API, not a driver. */
    public boolean isLegacyMode() {
        return true;
    }

    public boolean isInTransaction() {
        // SQLiteDatabase.inTransaction answers for the calling thread, so other threads'
        // transactions do not count.
        return sqLiteDatabase.inTransaction();
    }
}
