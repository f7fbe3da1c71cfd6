package unnamed;

/** A database that runs work inside one of its transactions. */
public interface TransactionHost {
    /** Runs body in a transaction, committed when body returns and rolled back if it throws. */
    void runInTransaction(Runnable body);
}
