/*
 * Ties a context to the database whose transaction it runs in; KEY is a fresh Object, so only that
 * exact object matches it.
 */
package unnamed;

/**
 * The element of an {@link ExecutionContext}, stored under {@link #KEY}, that marks it as running
 * inside a transaction of a {@link BaseDatabase}.
 */
public final class TransactionElement {
    public static final Object KEY = new Object();
    final BaseDatabase database;

    TransactionElement(BaseDatabase database) {
        this.database = database;
    }
}
