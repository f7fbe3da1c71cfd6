/*
 * Pairs a ClickListenerBase with an active flag that starts false.
 */
package unnamed;

/** A listener of the account model and whether it gets the model's callbacks yet. */
public final class ListenerHolder {
    public final ClickListenerBase listener;
    public boolean active;

    public ListenerHolder(ClickListenerBase listener) {
        this.listener = listener;
    }

    /** Lets the listener get the model's callbacks from now on. */
    public void activate() {
        // The class has no method that sets the flag back to false.
        active = true;
    }
}
