/*
 * Each time window insets arrive, sets paddedView's bottom padding to the bottom inset plus the
 * fixed bottomPadding, and sets the other three sides to zero.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/** Listens to the inset changes to update the bottom padding on the given view. */
public final class BottomInsetsListener implements View.OnApplyWindowInsetsListener {

  public final ViewGroup paddedView;
  public final int bottomPadding;

  public BottomInsetsListener(ViewGroup paddedView, int bottomPadding) {
    this.paddedView = paddedView;
    this.bottomPadding = bottomPadding;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
    // When BugReportIntents3.isAtLeastR() holds, the navigation-bar inset is read ignoring
    // visibility, so hidden bars still reserve space; for example, an inset of 48 plus a
    // bottomPadding of 16 gives a padding of 64.
    int bottomInset =
        BugReportIntents3.isAtLeastR()
            ? insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom
            : insets.getSystemWindowInsetBottom();
    paddedView.setPadding(0, 0, 0, bottomInset + bottomPadding);
    return insets;
  }
}
