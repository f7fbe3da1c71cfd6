package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the drawer layout library's DrawerLayout: the first child fills the screen, and
 * each child with a start or end layout gravity is a drawer that slides in over it when opened
 * and stays off screen while closed. Listeners hear of each opening and closing, with the drawer.
 */
public class DrawerLayout extends FrameLayout {
    private static final int LOCK_MODE_UNLOCKED = 0;

    private final List<View.OnClickListener> listeners = new ArrayList<>();
    private final List<View> openDrawers = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a listener told, with the drawer view, whenever a drawer opens or closes. */
    public void h(View.OnClickListener listener) {
        listeners.add(listener);
    }

    /** The lock mode of the drawer at the edge: nothing locks drawers here, so always unlocked. */
    public int a(int gravity) {
        return LOCK_MODE_UNLOCKED;
    }

    private int edgeOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int gravity = lp instanceof LayoutParams ? ((LayoutParams) lp).gravity : Gravity.NO_GRAVITY;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** The drawer at the edge (a Gravity value such as START), or null. */
    public View d(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (isDrawer(child) && edgeOf(child) == edge) {
                return child;
            }
        }
        return null;
    }

    private boolean isDrawer(View child) {
        int edge = edgeOf(child);
        return edge == Gravity.LEFT || edge == Gravity.RIGHT;
    }

    /** Whether the drawer is fully open. */
    public boolean t(View drawer) {
        return openDrawers.contains(drawer);
    }

    /** Whether any part of the drawer is on screen. */
    public boolean u(View drawer) {
        // The same test as t here, because drawers jump open and shut at once; the library's
        // isDrawerVisible is also true for a drawer that is only partly slid in.
        return openDrawers.contains(drawer);
    }

    /** Opens the drawer at the start edge. */
    public void z() {
        View drawer = d(Gravity.START);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity START");
        }
        if (!openDrawers.contains(drawer)) {
            openDrawers.add(drawer);
            place(drawer);
            drawer.bringToFront();
            notifyListeners(drawer);
        }
    }

    /** Closes every open drawer. */
    public void v() {
        for (View drawer : new ArrayList<>(openDrawers)) {
            openDrawers.remove(drawer);
            place(drawer);
            notifyListeners(drawer);
        }
    }

    private void notifyListeners(View drawer) {
        for (View.OnClickListener listener : new ArrayList<>(listeners)) {
            // Both opening and closing come through this one onClick call, after the open list has
            // changed, so a listener tells them apart with t(drawer); the library's DrawerListener
            // has separate opened, closed, slide and state callbacks.
            listener.onClick(drawer);
        }
    }

    /** Puts a drawer on screen where it is open and just off its edge where it is closed. */
    private void place(View drawer) {
        boolean open = openDrawers.contains(drawer);
        int width = drawer.getWidth();
        drawer.setVisibility(open ? VISIBLE : INVISIBLE);
        // Snaps into place with no slide animation, whereas the library's openDrawer and
        // closeDrawers animate the drawer in and out.
        drawer.setTranslationX(open ? 0 : edgeOf(drawer) == Gravity.LEFT ? -width : width);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (isDrawer(child)) {
                place(child);
            }
        }
    }
}
