/*
 * Wraps a platform AccessibilityAction built from an action id and a spoken label, for yr.h to add
 * to a node.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** An accessibility action of a node: its id (such as 16, a click) and the label spoken for it. */
public final class yq {
    public final AccessibilityNodeInfo.AccessibilityAction a;

    public yq(int actionId, CharSequence label) {
        this.a = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
    }
}
