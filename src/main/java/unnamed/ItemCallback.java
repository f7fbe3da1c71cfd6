/*
 * Callback that receives the ItemResult once a submitted list is in place.
 */
package unnamed;

/** Told that a submitted list is in place. */
public interface ItemCallback {
    void onResult(ItemResult result);
}
