/*
 * An image source naming a drawable resource by id, with a round flag and a description, all fixed
 * at construction.
 */
package unnamed;

/** A card image given as a drawable resource, shown round when circular, with its description. */
public final class ImageResourceData implements ImageSource {
    public final int resId;
    public final boolean circular;
    public final ContentDescription description;

    public ImageResourceData(int resId, boolean circular, ContentDescription description) {
        this.resId = resId;
        this.circular = circular;
        this.description = description;
    }
}
