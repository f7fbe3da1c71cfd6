/*
 * Runs a block against a database's connection, optionally wrapped in an SQLite transaction. For
 * the length of a transaction it swaps the database's transaction context, so code in the block
 * can look up the TransactionElement.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * One blocking call on a {@link BaseDatabase}: hands its connection to a block, inside a
 * transaction when asked (committed when the block returns, rolled back when it throws). While
 * it runs, the thread's context carries a {@link TransactionElement}.
 */
public final class TransactionTask {
    private final ExecutionContext context;
    private final BaseDatabase database;
    private final boolean inTransaction;
    private final boolean readOnly;
    private final Consumer3 block;

    public TransactionTask(ExecutionContext context, BaseDatabase database, boolean inTransaction, boolean readOnly, Consumer3 block, Object unused) {
        this.context = context;
        this.database = database;
        this.inTransaction = inTransaction;
        this.readOnly = readOnly;
        this.block = block;
    }

    /** Runs the block on this thread and returns its result. */
    public Object run() {
        if (!inTransaction) {
            // Without a transaction, the block runs directly and the context is left unchanged.
            return block.apply(database.connection);
        }
        SQLiteDatabase db = database.sqLiteDatabase;
        if (readOnly) {
            // Not exclusive: other connections may go on reading while it runs.
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
        // The previous context is saved so that the finally block can put it back even when the
        // block throws.
        ExecutionContext outer = database.transactionContext.get();
        TransactionElement element = new TransactionElement(database);
        // Only KEY gives the new element; every other key is looked up in this task's context, not
        // in the saved outer one.
        database.transactionContext.set(key -> key == TransactionElement.KEY ? element : context.get(key));
        try {
            Object result = block.apply(database.connection);
            // Reached only when the block returns; when it throws, the flag stays unset and
            // endTransaction rolls back.
            db.setTransactionSuccessful();
            return result;
        } finally {
            // The context is restored first; endTransaction then commits or rolls back according
            // to the flag.
            database.transactionContext.set(outer);
            db.endTransaction();
        }
    }
}
