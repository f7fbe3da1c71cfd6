/*
 * Keeps a drawer-arrow icon and a content description in step with a DrawerLayout's open, closed
 * and sliding states. The constructor uses a ToolbarAdapter when a Toolbar is given and otherwise
 * an adapter built from the activity, and every later description update goes through that
 * adapter.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerToggle
        implements aaj {

    public final DrawerLayout drawerLayout;
    private final int openDrawerContentDescRes;

    private final int closeDrawerContentDescRes;

    private final ArrowDrawable drawerArrowDrawable;

    private final ContextHost delegate;

    public DrawerToggle(Activity activity, Toolbar toolbar, DrawerLayout drawerLayout) {

        ContextHost adapter;
        if (toolbar != null) {
            adapter = new ToolbarAdapter(toolbar);
            toolbar.q(new ClickDispatcher(this, 1));
        } else {
            cv compatDelegate = ((ActivityHost) activity).g();
            adapter = new DelegateAdapter((dj) compatDelegate);
        }

        delegate = adapter;
        this.drawerLayout = drawerLayout;
        this.openDrawerContentDescRes = 2131952305;
        this.closeDrawerContentDescRes = 2131952293;
        drawerArrowDrawable = new ArrowDrawable(this.delegate.getContext());
        this.delegate.onDismiss();
    }

    // Drawer closed.
    @Override
    public final void a(View view) {
        // A fully closed drawer resets the arrow to progress 0 and shows the open-drawer
        // description.
        setDrawerArrowOffset(0.0f);
        setContentDescription(openDrawerContentDescRes);
    }

    // Drawer opened.
    @Override
    public final void b(View view) {
        setDrawerArrowOffset(1.0f);
        setContentDescription(closeDrawerContentDescRes);
    }

    // Drawer slid to the given offset.
    @Override
    public final void d(float slideOffset) {
        // Out-of-range offsets are clamped, so 1.3 becomes 1.0 and -0.2 becomes 0.0.
        setDrawerArrowOffset(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public final void e() {
    }

    final void setContentDescription(int i) {
        delegate.onResult(i);
    }

    private final void setDrawerArrowOffset(float offset) {
        // The flip changes only at the exact ends; offsets in between keep whichever flip was set
        // last.
        if (offset == 1.0f) {
            drawerArrowDrawable.setFlipped(true);
        } else if (offset == 0.0f) {
            drawerArrowDrawable.setFlipped(false);
        }
        ArrowDrawable arrow = drawerArrowDrawable;
        // Skipping equal values avoids redundant invalidateSelf redraws.
        if (arrow.progress != offset) {
            arrow.progress = offset;
            arrow.invalidateSelf();
        }
    }
}
