/*
 * Static helper that fills a footer view from its content and options.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** Shows footer content in a footer view. */
public final class FooterViews {

    private FooterViews() {}

    /**
     * Shows {@code content} in {@code view} (its text when the view is a TextView), tagged with the
     * footer's {@code key}.
     */
    public static void bind(View view, String key, FooterBarContent content, FooterOptions options) {
        // Tagged even when the view is not a TextView, so any footer view can be found by its key.
        view.setTag(key);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Set before the text; the one-argument setTextAppearance needs API 23 or later.
            textView.setTextAppearance(options.textAppearance);
            textView.setText(content.text);
        }
        // Enablement and visibility apply to every kind of view, and a hidden view is always made
        // visible.
        view.setEnabled(content.enabled);
        view.setVisibility(View.VISIBLE);
    }
}
