package unnamed;

/** A suspended computation that its waiter may also call off instead of resuming it. */
public interface jwk extends jsd {
    /** Calls the computation off: it will not be resumed. */
    void cancel();
}
