/*
 * Wraps the listener object and has no behaviour of its own.
 */
package unnamed;

/** A listener as it is registered with a {@link ListenerRegistration}. */
public final class RegisteredListener {
    public final Object listener;

    public RegisteredListener(Object listener) {
        this.listener = listener;
    }
}
