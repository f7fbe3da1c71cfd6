/*
 * Animator listener for a highlight removal. It logs the start and end with the view's text, and
 * it sets the layout's background to the stored color once the animation ends. Apart from the log
 * text, it matches HighlightAnimationListener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class HighlightRemovalAnimationListener extends AnimatorListenerAdapter {
    /**
     * Only its text is used, for the log lines.
     */
    final TextView highlightedView;
    final LinearLayout highlightedLayout;
    final int highlightColor;

    public HighlightRemovalAnimationListener(TextView view, LinearLayout layout, int color) {
        this.highlightedView = view;
        this.highlightedLayout = layout;
        this.highlightColor = color;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        SettingsFragment.logger.atInfo()
                .withLogSite(
                        "com/google/android/apps/betterbug/setting/SettingsFragment$2",
                        "onAnimationStart",
                        879,
                        "SettingsFragment.java")
                .log("A highlight removal animation starts: %s", highlightedView.getText());
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SettingsFragment.logger.atInfo()
                .withLogSite(
                        "com/google/android/apps/betterbug/setting/SettingsFragment$2",
                        "onAnimationEnd",
                        885,
                        "SettingsFragment.java")
                .log("A highlight removal animation ends: %s", highlightedView.getText());
        // Runs on cancel as well as on completion, since Animator.cancel() also calls
        // onAnimationEnd, so the layout ends with highlightColor in both cases.
        highlightedLayout.setBackgroundColor(highlightColor);
    }
}
