/*
 * Accessibility delegate that, after the base node setup, gives the node the open_drawer_label
 * string as its description and marks it clickable; the string is read through the view passed at
 * construction.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.View;

final class ButtonAccessibilityDelegate extends AccessibilityDelegateBase {
  final View view;

  @Override
  public final void onInitializeNodeInfo(View view, NodeInfo nodeInfo) {
    super.onInitializeNodeInfo(view, nodeInfo);

    String description = this.view.getResources().getString(R.string.open_drawer_label);
    nodeInfo.setContentDescription(description);
    nodeInfo.setClickable(true);
  }

  public ButtonAccessibilityDelegate(View transform) {
    super();
    view = transform;
  }
}
