/*
 * Holds a plain flag and a LiveState that starts FALSE; neither one updates the other.
 */
package unnamed;

/** Whether an action card shows, as a plain value and as a live value to observe. */
public final class ActionCardState {
    public boolean visible;
    public final LiveState visibility = new LiveState(Boolean.FALSE);
}
