/*
 * Wraps the platform node in a NodeInfo and routes the platform callback through
 * onInitializeNodeInfo, whose default hands the unwrapped node back to the platform's own
 * handling.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A view's accessibility delegate whose subclasses fill in the view's node through
 * {@link #onInitializeNodeInfo}; by default the view fills it in itself.
 */
public class AccessibilityDelegateBase extends View.AccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        onInitializeNodeInfo(host, new NodeInfo(info));
    }

    public void onInitializeNodeInfo(View view, NodeInfo nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
    }
}
