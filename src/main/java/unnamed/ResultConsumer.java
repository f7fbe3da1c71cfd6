package unnamed;

/** Receives the outcome of a keyed request: its value, or the failure. */
public interface ResultConsumer {
    /** The request for {@code key} failed with {@code error}. */
    void a(Object key, Throwable error);

    /** The request for {@code key} produced {@code value}. */
    void b(Object key, Object value);
}
