/*
 * Click handler that, whichever view was clicked, asks its owning activity to refresh its menu
 * items.
 */
package unnamed;

import android.view.View;

final class CloseClickListener
  extends ClickListenerBase
{
  final BetterBugBaseActivity owner;
  
  public CloseClickListener(BetterBugBaseActivity paramBetterBugActivity)
  {
    this.owner = paramBetterBugActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.owner.updateMenuItems();
  }
}
