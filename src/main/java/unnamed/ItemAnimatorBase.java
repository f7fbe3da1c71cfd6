/*
 * Holds the flag that a list checks before it animates changed content.
 */
package unnamed;

/**
 * An animator of a list's item changes. A list asks {@link #supportsChangeAnimations} before it
 * animates an item whose content changed.
 */
public abstract class ItemAnimatorBase {
    /**
     * Starts true, and no code here sets it back to true after disableChangeAnimations.
     */
    public boolean supportsChangeAnimations = true;

    /** Makes changed items show their new content at once instead of cross-fading. */
    public final void disableChangeAnimations() {
        supportsChangeAnimations = false;
    }
}
