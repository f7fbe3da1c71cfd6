/*
 * Pre-draw listener whose int type picks one of three jobs for its target. Type 0 gates
 * BugsListActivity on readiness flags and then posts a SwitchRunnable to the main looper. Type 1
 * calls i(0) on a CoordinatorLayout and lets the draw go ahead. Any other type unregisters itself
 * and sets an ExpandableDialogView's pivot to a top corner taken from host.a.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Property;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.libraries.onegoogle.popovercontainer.ExpandableDialogView;

public final class PreDrawListener implements android.view.ViewTreeObserver.OnPreDrawListener {
    private final int type;
    public final Object target;

    public PreDrawListener(Object param, int param2) {
        this.type = param2;
        this.target = param;
    }

    @Override
    public final boolean onPreDraw() {
        int type = this.type;
        switch (type) {
            case 0: {
                BugsListActivity host = (BugsListActivity) this.target;
                boolean isPaused = host.isReady;
                // Case 0 waits until the activity is ready and all three recycler views have
                // reported a layout. Returning false skips the current draw pass, and the listener
                // stays registered.
                if (!isPaused || !host.hasPendingUpdate || !host.isDrawerOpen || !host.hasPendingScroll) {
                    return false;
                }

                // A zero delay still runs the runnable on a later main-loop turn rather than
                // inside this draw pass, and returning false still skips this pass.
                Handler handler = new Handler(Looper.getMainLooper());
                SwitchRunnable ancestorRunnable = new SwitchRunnable(this, 20);
                long millis = 0L;
                handler.postDelayed(ancestorRunnable, millis);
                return false;
            }
            case 1:
                ((CoordinatorLayout) this.target).i(0);
                // Returning true lets the current draw pass proceed.
                return true;
            default: {
                ExpandableDialogView host = (ExpandableDialogView) this.target;
                ViewTreeObserver observer = host.getViewTreeObserver();
                // The listener is removed first, so the pivot is set on a single pass only.
                observer.removeOnPreDrawListener(this);
                Property viewProperty = PopoverDialog.ai;
                Object targetObj = this.target;
                final int[] emptyInts = ViewInts.EMPTY;
                // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL. Right-to-left layouts
                // pivot on the left edge and left-to-right layouts on the right edge, both at the
                // top.
                boolean isLayoutRtl = ((View) targetObj).getLayoutDirection() == 1;
                float pivotX;
                if (isLayoutRtl) {
                    pivotX = (float) host.a.left;
                }
                else {
                    pivotX = (float) host.a.right;
                }
                host.setPivotX(pivotX);
                float top = (float) host.a.top;
                host.setPivotY(top);
                return true;
            }
        }
    }
}
