package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the constraint layout library's ConstraintLayout: Android's own RelativeLayout, whose rules place the children relative to the parent and to each other. */
public class ConstraintLayout extends android.widget.RelativeLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    /**
     * Ignores layout_constraint attributes; only RelativeLayout rules place children.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
