/*
 * Margin layout params that add a gravity field, taken from another instance of this class or read
 * from XML attributes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public GravityLayoutParams() {
        // -2 is WRAP_CONTENT for width and height, and the default gravity 8388627 equals
        // Gravity.START | Gravity.CENTER_VERTICAL.
        super(-2, -2);
        this.gravity = 8388627;
    }

    public GravityLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        // A plain ViewGroup.LayoutParams carries no gravity, so it becomes 0.
        this.gravity = 0;
    }

    public GravityLayoutParams(GravityLayoutParams source) {
        super((ViewGroup.MarginLayoutParams) source);
        this.gravity = 0;
        this.gravity = source.gravity;
    }

    public GravityLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        TypedArray a = context.obtainStyledAttributes(attrs, LayoutStyleables.GRAVITY_ATTRS);
        // Index 0 of GRAVITY_ATTRS supplies the gravity, or 0 when the attribute is absent.
        // recycle releases the TypedArray afterwards.
        this.gravity = a.getInt(0, 0);
        a.recycle();
    }
}
