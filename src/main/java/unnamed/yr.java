/*
 * Thin wrapper over a platform AccessibilityNodeInfo; vh subclasses add actions through h, which
 * unwraps a yq and passes its action on.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The accessibility node info of a view, as {@link vh} hands it to its subclasses. */
public final class yr {
    /** The node info. */
    public final AccessibilityNodeInfo a;

    public yr(AccessibilityNodeInfo info) {
        this.a = info;
    }

    /** Adds the action (or, for an action id the node already has, its label) to the node. */
    public void h(yq action) {
        a.addAction(action.a);
    }
}
