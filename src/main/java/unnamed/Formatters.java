/*
 * Static helpers for the labels and the layout size of the messages screen.
 */
package unnamed;

import android.content.Context;

/** Text and layout choices of the messages screen. */
public final class Formatters {
    private Formatters() {
    }

    /** The label of the message, or its key when it has no label. */
    public static String accountLabel(MessageItem item) {
        String label = item.label();
        // Only null falls back to the key; an empty label is returned as it is.
        return label != null ? label : item.key;
    }

    /** Whether the screen is at least 600dp wide in its smallest width. */
    public static boolean isLargeScreen(Context context) {
        // Uses the smallest width, which doesn't change on rotation; 600dp counts as large, 599dp
        // does not.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
