/*
 * Two steps for after delivery, meant to be called in the order declared: markDelivered, then
 * drain.
 */
package unnamed;

/**
 * The listeners of one call. Once the outcome has been handed to every listener it is marked
 * delivered (under its lock) and then drained of the work that waited for it.
 */
public interface ListenerRegistry {
    void markDelivered();

    void drain();
}
