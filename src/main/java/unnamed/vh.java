/*
 * Accessibility delegate that routes the platform's node-info callback through c, with the node
 * wrapped in a yr. Subclasses override c, because the platform method is final here.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A view's accessibility delegate whose node info hook, {@link #c}, takes the node as a
 * {@link yr}; by default it fills in what the view itself reports.
 */
public class vh extends View.AccessibilityDelegate {

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // A new wrapper is made for each call, around the same platform node.
        c(host, new yr(info));
    }

    /** Fills in the node info of the view; subclasses add to what this fills in. */
    public void c(View view, yr info) {
        // The base passes the unwrapped node back to the platform default, so an override should
        // call super.c first and then add to the node.
        super.onInitializeAccessibilityNodeInfo(view, info.a);
    }
}
