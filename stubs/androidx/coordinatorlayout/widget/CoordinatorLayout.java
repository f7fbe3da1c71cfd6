package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import unnamed.PreDrawListener;

/**
 * Stand-in for the coordinator layout library's CoordinatorLayout: a frame (children placed by
 * their layout gravity) that, before each draw, checks whether a child changed its size and
 * lays the children out again if so.
 */
public class CoordinatorLayout extends FrameLayout {
    /**
     * Unlike the library, this layout has no Behavior, anchor or keyline handling, so children sit
     * only by their gravity.
     */
    private PreDrawListener preDrawListener;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (preDrawListener == null) {
            preDrawListener = new PreDrawListener(this, 1);
        }
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
    }

    /**
     * Called before a draw (type 0): a shown child waiting for a new layout gets the frame laid out
     * (a gone child is never laid out, so its request stays).
     */
    public void i(int type) {
        for (int index = 0; index < getChildCount(); index++) {
            if (getChildAt(index).getVisibility() != GONE && getChildAt(index).isLayoutRequested()) {
                requestLayout();
                return;
            }
        }
    }
}
