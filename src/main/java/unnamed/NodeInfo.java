/*
 * A thin wrapper that passes a content description and clickable state straight to the platform
 * AccessibilityNodeInfo it was built with, so each change lands on that node at once.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The accessibility node of a view, as an {@link AccessibilityDelegateBase} fills it in. */
public final class NodeInfo {
    final AccessibilityNodeInfo info;

    NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void setContentDescription(CharSequence description) {
        info.setContentDescription(description);
    }

    public void setClickable(boolean clickable) {
        info.setClickable(clickable);
    }
}
