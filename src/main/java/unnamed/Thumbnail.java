/*
 * Holds a scale, a shape and an optional badge in final fields; nothing here checks the badge for
 * null.
 */
package unnamed;

/** The picture of a message: its scale, its shape and the badge drawn on it (or null). */
public final class Thumbnail {
    public final float scale;
    public final ThumbnailShape shape;
    public final ThumbnailBadge badge;

    public Thumbnail(float scale, ThumbnailShape shape, ThumbnailBadge badge) {
        this.scale = scale;
        this.shape = shape;
        this.badge = badge;
    }
}
