/*
 * Plain holder with one public, unsynchronized field, set and cleared by its users.
 */
package unnamed;

/**
 * The opt-out row of a survey prompt; pendingCallback is the work waiting for the row's click,
 * cleared once the click has been handled.
 */
public final class OptOutViewHolder {
    public Runnable pendingCallback;
}
