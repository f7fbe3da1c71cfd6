package unnamed;

/**
 * The context that a database task runs in: its elements (such as the {@link TransactionElement}
 * of the transaction it belongs to), each found by its key.
 */
public interface ExecutionContext {
    /** The element stored under {@code key}, or null. */
    Object get(Object key);
}
