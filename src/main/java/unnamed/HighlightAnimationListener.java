/*
 * Animator listener that logs the start and end of a highlight animation with the view's text.
 * When the animation ends, it sets the layout's background to the stored color.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HighlightAnimationListener extends AnimatorListenerAdapter {
    /**
     * Read only for its text in the log messages.
     */
    final TextView highlightedView;
    final LinearLayout highlightedLayout;
    /**
     * Color applied to highlightedLayout in onAnimationEnd.
     */
    final int highlightColor;

    public HighlightAnimationListener(TextView view, LinearLayout layout, int color) {
        this.highlightedView = view;
        this.highlightedLayout = layout;
        this.highlightColor = color;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        SettingsFragment.logger.atInfo()
                .withLogSite(
                        "com/google/android/apps/betterbug/setting/SettingsFragment$1",
                        "onAnimationStart",
                        841,
                        "SettingsFragment.java")
                .log("A highlight animation starts: %s", highlightedView.getText());
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SettingsFragment.logger.atInfo()
                .withLogSite(
                        "com/google/android/apps/betterbug/setting/SettingsFragment$1",
                        "onAnimationEnd",
                        847,
                        "SettingsFragment.java")
                .log("A highlight animation ends: %s", highlightedView.getText());
        // Animator.cancel() also calls onAnimationEnd, so the layout gets this color whether the
        // animation completes or is cancelled.
        highlightedLayout.setBackgroundColor(highlightColor);
    }
}
