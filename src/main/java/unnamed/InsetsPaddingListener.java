/*
 * Adjusts a view's padding, height or minimum height to the window insets, with the adjustment
 * chosen by a mode integer. On releases where isAtLeastR holds, it reads the typed inset API and
 * often takes the larger of the system bar and display cutout insets. On older releases it falls
 * back to the system-window inset getters. Every branch returns the insets unchanged, so they are
 * not consumed and children still receive them.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    /**
     * Selects the branch: modes 0 to 5 each have their own case, and any other value sets the
     * minimum height.
     */
    private final int mode;

    public InsetsPaddingListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.mode) {
            case 0:
                int left = 0;
                int top = 0;
                if (BugReportIntents3.isAtLeastR()) {
                    // Insets.max works per side. With a system bar top of 24 and a cutout top of
                    // 80, the top padding becomes 80, so content clears the notch.
                    Insets barsInsets = Insets.max(windowInsets.getInsets(WindowInsets.Type.systemBars()), windowInsets.getInsets(WindowInsets.Type.displayCutout()));
                    top = barsInsets.top;
                    left = barsInsets.left;
                } else {
                    top = windowInsets.getSystemWindowInsetTop();
                    left = windowInsets.getSystemWindowInsetLeft();
                }
                view.setPadding(left, top, 0, 0);
                return windowInsets;
            // Pads only the top, using the larger of the bar and cutout tops, and leaves the other
            // sides at 0.
            case 1:
                int padding = BugReportIntents3.isAtLeastR() ? Math.max(windowInsets.getInsets(WindowInsets.Type.systemBars()).top, windowInsets.getInsets(WindowInsets.Type.displayCutout()).top) : windowInsets.getSystemWindowInsetTop();
                view.setPadding(0, padding, 0, 0);
                return windowInsets;
            case 2:
                int height = BugReportIntents3.isAtLeastR() ? Math.max(windowInsets.getInsets(WindowInsets.Type.systemBars()).top, windowInsets.getInsets(WindowInsets.Type.displayCutout()).top) : windowInsets.getSystemWindowInsetTop();
                // The cast requires the view's layout params to be FrameLayout.LayoutParams; with
                // any other parent type this throws ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
                return windowInsets;
            case 3:
                // This version ignores visibility, so the height stays reserved for the navigation
                // bar even while the bar is hidden.
                int height2 = BugReportIntents3.isAtLeastR() ? windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom : windowInsets.getSystemWindowInsetBottom();
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams2.height = height2;
                view.setLayoutParams(layoutParams2);
                return windowInsets;
            case 4:
                int left2 = 0;
                int top2 = 0;
                int right = 0;
                if (BugReportIntents3.isAtLeastR()) {
                    // Unlike case 0, the top here uses the system bars alone and ignores the
                    // cutout, while left and right still take the larger of the two.
                    top2 = windowInsets.getInsets(WindowInsets.Type.systemBars()).top;
                    Insets maxInsets = Insets.max(windowInsets.getInsets(WindowInsets.Type.systemBars()), windowInsets.getInsets(WindowInsets.Type.displayCutout()));
                    left2 = maxInsets.left;
                    right = maxInsets.right;
                } else {
                    top2 = windowInsets.getSystemWindowInsetTop();
                    left2 = windowInsets.getSystemWindowInsetLeft();
                    right = windowInsets.getSystemWindowInsetRight();
                }
                view.setPadding(left2, top2, right, 0);
                return windowInsets;
            case 5:
                int left3;
                int right2;
                int bottom;
                if (BugReportIntents3.isAtLeastR()) {
                    Insets maxInsets = Insets.max(windowInsets.getInsets(WindowInsets.Type.systemBars()), windowInsets.getInsets(WindowInsets.Type.displayCutout()));
                    left3 = maxInsets.left;
                    right2 = maxInsets.right;
                    // Bottom takes the larger of the IME and bar insets on newer releases, so the padding grows while
                    // the keyboard shows. Older releases use the system window bottom instead.
                    bottom = Math.max(windowInsets.getInsets(WindowInsets.Type.ime()).bottom, maxInsets.bottom);
                } else {
                    left3 = windowInsets.getSystemWindowInsetLeft();
                    right2 = windowInsets.getSystemWindowInsetRight();
                    bottom = windowInsets.getSystemWindowInsetBottom();
                }
                view.setPadding(left3, 0, right2, bottom);
                return windowInsets;
            default:
                // Setting a minimum height instead of padding lets the view grow past the top
                // inset but never shrink below it.
                view.setMinimumHeight(BugReportIntents3.isAtLeastR() ? Math.max(windowInsets.getInsets(WindowInsets.Type.systemBars()).top, windowInsets.getInsets(WindowInsets.Type.displayCutout()).top) : windowInsets.getSystemWindowInsetTop());
                return windowInsets;
        }
    }
}
