/*
 * Replaces a rating bar's progress drawable with a tiled copy. loadFromAttributes reads the
 * drawable from the attributes or style, and tile walks its layers. Each bitmap is turned into a
 * shape painted with a repeating shader, and the progress layers are wrapped in left-anchored
 * clips, so the level shows a run of stars. As a side effect, the first bitmap found is kept in
 * tileBitmap.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Makes a rating bar's progress drawable repeat its star bitmap along the bar. The star bitmap is
 * kept in {@link #tileBitmap}, so the bar can measure itself as a whole number of stars.
 */
final class RatingBarHelper {
    private final ProgressBar bar;
    /** The bitmap of one star, or null when the drawable holds no bitmap. */
    Bitmap tileBitmap;

    RatingBarHelper(ProgressBar bar) {
        this.bar = bar;
    }

    /** Reads the progress drawable of the attributes and the style, and sets it tiled. */
    void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // Asks for only the progressDrawable attribute, so that drawable sits at index 0 of the
        // array.
        TypedArray array = bar.getContext().obtainStyledAttributes(attributeSet,
                new int[] {android.R.attr.progressDrawable}, defStyleAttr, 0);
        Drawable drawable = array.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable has been read from it, and is not
        // touched afterwards.
        array.recycle();
        if (drawable != null) {
            // The top level is not clipped; only the layers tagged as progress get clipped inside
            // the recursion.
            bar.setProgressDrawable(tile(drawable, false));
        }
    }

    /** The drawable with every bitmap in it repeated horizontally; clipped layers stay clipped. */
    private Drawable tile(Drawable drawable, boolean clip) {
        // Layer lists are rebuilt child by child. For example, a list of background,
        // secondaryProgress and progress gives an unclipped background and two clipped tiled
        // layers.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            int count = layers.getNumberOfLayers();
            Drawable[] tiled = new Drawable[count];
            for (int i = 0; i < count; i++) {
                int id = layers.getId(i);
                // Only layers whose ids are progress or secondaryProgress are clipped, since their
                // visible width must follow the bar's level.
                tiled[i] = tile(layers.getDrawable(i),
                        id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            // A new LayerDrawable does not carry the old ids, so they are copied over one by one;
            // without them the bar could not find its progress layer.
            LayerDrawable result = new LayerDrawable(tiled);
            for (int i = 0; i < count; i++) {
                result.setId(i, layers.getId(i));
            }
            return result;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Only the first bitmap met is kept, and later calls never replace it once it is set.
            if (tileBitmap == null) {
                tileBitmap = bitmap;
            }
            ShapeDrawable shape = new ShapeDrawable(new RectShape());
            // Repeats horizontally so the width holds several stars; CLAMP stretches the edge
            // pixels vertically rather than stacking stars in rows.
            shape.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // The ClipDrawable shows a share of the width from the left set by its level; for
            // example, level 6000 of 10000 shows the left 60 percent.
            return clip ? new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shape;
        }
        // Any other drawable kind is returned unchanged and is never clipped.
        return drawable;
    }
}
