package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import unnamed.Runnable2;

/**
 * Stand-in for the swipe-refresh library's SwipeRefreshLayout: wraps one scrolling child; pulling
 * down while the child is at its top starts a refresh, which shows a spinner and tells the
 * listener {@code a}. The app hides the spinner when the refresh is done.
 */
public class SwipeRefreshLayout extends FrameLayout {
    /** Told when the user pulls to refresh. */
    public Runnable2 a;

    private final ProgressBar spinner;
    private final int touchSlop;
    private float downY = -1;
    private boolean refreshing;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /** Shows or hides the refresh spinner. */
    public void i(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        spinner.bringToFront();
    }

    private boolean childCanScrollUp() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child != spinner && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || childCanScrollUp()) {
            downY = -1;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return downY >= 0 && event.getY() - downY > touchSlop;
            default:
                downY = -1;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A pull just past the touch slop starts a refresh here; the library's layout needs the
        // spinner pulled past its full drag distance.
        if (action == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > touchSlop) {
            downY = -1;
            i(true);
            if (a != null) {
                a.onRefresh();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            downY = -1;
        }
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || super.onTouchEvent(event);
    }
}
