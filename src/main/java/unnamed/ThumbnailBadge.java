/*
 * A final wrapper of one drawable resource id, with no check of its value.
 */
package unnamed;

/** A badge drawn on a thumbnail: its drawable resource. */
public final class ThumbnailBadge {
    public final int drawableRes;

    public ThumbnailBadge(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
