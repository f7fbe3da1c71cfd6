/*
 * Pairs an image source with an int size code, both fixed at construction.
 */
package unnamed;

/** An image shown beside a card's title, at the given size code. */
public final class ImageData implements TrailingData {
    public final ImageSource image;
    public final int size;

    public ImageData(ImageSource image, int size) {
        this.image = image;
        this.size = size;
    }
}
