/*
 * A constant empty id table, so any loop over it does nothing; the private constructor blocks
 * instances.
 */
package unnamed;

/**
 * The view helpers' table of view ids that they read before checking a view's attach state;
 * the app's views register none.
 */
public final class ImageAssetDelegate {
    public static final int[] ids = {};

    private ImageAssetDelegate() {
    }
}
