/*
 * Wraps the listener in a RegisteredListener at construction and keeps that wrapper in a volatile
 * field.
 */
package unnamed;

/**
 * The slot of one registered listener; it is emptied when the listener is removed, so that a
 * notice posted before that ({@link TaskRunnable3} kind 15) reaches nobody.
 */
public final class ListenerRegistration {
    /**
     * Volatile, so a thread that empties the slot is seen at once by a thread about to deliver a
     * notice.
     */
    public volatile RegisteredListener registeredListener;

    public ListenerRegistration(Object listener) {
        this.registeredListener = new RegisteredListener(listener);
    }
}
