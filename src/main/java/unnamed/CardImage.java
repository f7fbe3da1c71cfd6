/*
 * Describes a card image by a drawable or a resource id, and renders it into a square bitmap that
 * can be clipped to a circle.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** A card's image: a drawable, or a drawable resource, shown round or as it is. */
public final class CardImage {
    public final Drawable drawable;
    /**
     * Used only when drawable is null; of sets it to 0.
     */
    public final int resId;
    public final boolean circular;
    /** The text read for the image by accessibility services, if any. */
    public final OptionalValue description = OptionalValue.fromNullable(null);

    /**
     * Package-private, so code outside the package goes through of, which always gives an
     * uncircled drawable.
     */
    CardImage(Drawable drawable, int resId, boolean circular) {
        this.drawable = drawable;
        this.resId = resId;
        this.circular = circular;
    }

    /** The image of the drawable, as it is. */
    public static CardImage of(Drawable drawable) {
        return new CardImage(drawable, 0, false);
    }

    /** The image as a drawable of size by size pixels, clipped to a circle when circular. */
    public Drawable createDrawable(android.content.Context context, int size) {
        // A held drawable wins; otherwise the resource is loaded from the given context.
        Drawable source = drawable != null ? drawable : context.getDrawable(resId);
        // size must be positive, since Bitmap.createBitmap rejects a width or height of 0.
        android.graphics.Bitmap bitmap =
                android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // Clipped before drawing, so pixels outside the circle stay transparent in the ARGB_8888
        // bitmap.
        if (circular) {
            android.graphics.Path circle = new android.graphics.Path();
            // For example, size 48 gives a circle centered at (24, 24) with radius 24, which
            // touches all four edges.
            circle.addCircle(size / 2f, size / 2f, size / 2f, android.graphics.Path.Direction.CW);
            canvas.clipPath(circle);
        }
        // This changes the bounds of the source drawable itself, which is the stored drawable when
        // one is held.
        source.setBounds(0, 0, size, size);
        source.draw(canvas);
        // The returned drawable is new, so the source can be reused for other sizes.
        return new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
    }
}
