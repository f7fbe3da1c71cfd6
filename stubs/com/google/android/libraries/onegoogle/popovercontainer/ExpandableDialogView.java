package com.google.android.libraries.onegoogle.popovercontainer;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for the popover container's dialog view: the account menu's popover, which expands
 * from the anchor rectangle it was opened from.
 */
public class ExpandableDialogView extends FrameLayout {

    /** The anchor the popover opens from, in window coordinates. */
    public final Rect a = new Rect();
    /** Told when the dialog is dismissed. */
    public Object j;
    /** The window the dialog is shown in, or null. */
    public Window k;
    /** How the content is laid out. */
    public Object l;
    private Object expansionOptions;

    public ExpandableDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes how the dialog expands. */
    public void b(Object expansionOptions) {
        this.expansionOptions = expansionOptions;
        requestLayout();
    }
}
