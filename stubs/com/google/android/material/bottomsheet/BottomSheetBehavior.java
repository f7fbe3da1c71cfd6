package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the Material components' BottomSheetBehavior: the state of a bottom sheet view
 * (expanded, collapsed to its peek height, or hidden), applied to the view itself, with its
 * peek and maximum heights.
 */
public class BottomSheetBehavior {
    static final int STATE_EXPANDED = 3;
    static final int STATE_COLLAPSED = 4;
    static final int STATE_HIDDEN = 5;

    private static final Map<View, BottomSheetBehavior> BEHAVIORS = new WeakHashMap<>();

    /** Whether the user may drag the sheet. */
    public boolean w = true;

    private final View sheet;
    private int state = STATE_COLLAPSED;
    private int peekHeight = -1;
    private int maxHeight = -1;
    private boolean hideable;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
        sheet.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> apply());
    }

    /** The behavior of the sheet view, made on first use. */
    public static BottomSheetBehavior N(View sheet) {
        // Makes a behavior for any view, unlike Material's from(), which throws unless the view's
        // CoordinatorLayout params hold a BottomSheetBehavior.
        synchronized (BEHAVIORS) {
            BottomSheetBehavior behavior = BEHAVIORS.get(sheet);
            if (behavior == null) {
                behavior = new BottomSheetBehavior(sheet);
                BEHAVIORS.put(sheet, behavior);
            }
            return behavior;
        }
    }

    /** Moves the sheet to the state: 3 expanded, 4 collapsed, 5 hidden (where hideable). */
    public void Y(int state) {
        if (state == STATE_HIDDEN && !hideable) {
            return;
        }
        this.state = state;
        // The sheet jumps to the state at once, where Material settles it with an animation and
        // follows the user's drags; X ignores animate, and nothing here reads w.
        apply();
    }

    /** Whether the sheet may be hidden. */
    public void U(boolean hideable) {
        this.hideable = hideable;
    }

    /** The height that the collapsed sheet shows. */
    public void X(int peekHeight, boolean animate) {
        this.peekHeight = peekHeight;
        apply();
    }

    /** The tallest that the sheet may be. */
    public void T(int maxHeight) {
        this.maxHeight = maxHeight;
        apply();
    }

    private void apply() {
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        if (maxHeight > 0 && lp != null && sheet.getHeight() > maxHeight && lp.height != maxHeight) {
            lp.height = maxHeight;
            sheet.setLayoutParams(lp);
        }
        sheet.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        int height = sheet.getHeight();
        float offset = state == STATE_COLLAPSED && peekHeight >= 0 && height > peekHeight ? height - peekHeight : 0;
        sheet.setTranslationY(offset);
    }
}
