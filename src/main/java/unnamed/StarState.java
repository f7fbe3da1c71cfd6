/*
 * Holds a starred flag and its listener. Assigning value does not call the listener, so whoever
 * changes it must notify.
 */
package unnamed;

/** Whether an issue is starred, with the listener told when that changes. */
public final class StarState {
    /** Told the new value each time the starred state changes. */
    public interface Listener {
        void onChanged(boolean starred);
    }

    public boolean value;
    public final Listener listener;

    public StarState(Listener listener) {
        this.listener = listener;
    }
}
