/*
 * A static helper that sets a view's accessibility delegate; the class itself cannot be
 * instantiated.
 */
package unnamed;

import android.view.View;

/** Hands a view's accessibility events and node info to a delegate. */
public final class ViewAccessibility {
    /**
     * Private, so the class offers only its static method.
     */
    private ViewAccessibility() {
    }

    /** Makes the delegate the view's accessibility delegate, in place of any earlier one. */
    public static void setAccessibilityDelegate(View view, View.AccessibilityDelegate delegate) {
        view.setAccessibilityDelegate(delegate);
    }
}
