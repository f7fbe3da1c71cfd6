/*
 * Rating bar that, once its helper holds a tile bitmap, sets its measured width to the tile width
 * times the star count.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

public final class StarRatingBar extends RatingBar {

    /**
     * Uses ratingBarStyle as the default style attribute, and the helper reads the attributes with
     * that same style. ThemeChecker.checkTheme runs first, before the helper exists.
     */
    public StarRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        ThemeChecker.checkTheme(this, this.getContext());
        this.helper = new RatingBarHelper(this);
        this.helper.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override
    protected final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width changes: a 24-pixel tile with 5 stars wants 120, which resolves to 120
        // under UNSPECIFIED, 100 with the too-small state under AT_MOST 100, and 200 under EXACTLY
        // 200. With no bitmap, the measure from super stands.
        Bitmap bitmap = this.helper.tileBitmap;
        if (bitmap != null) {
            this.setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * this.getNumStars(), widthMeasureSpec, 0), this.getMeasuredHeight());
            return;
        }
    }

    private final RatingBarHelper helper;
}
