/*
 * On attach, injects subclasses from the host activity's component, so the host must implement
 * HasComponent and return a ComponentHolder.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.HasComponent;

public abstract class InjectableFragment
  extends DialogHost
{
  @Override
  public final void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    injectComponent((ComponentHolder)((HasComponent)getHostActivity()).getComponent());
  }
  
  protected abstract void injectComponent(ComponentHolder paramComponentHolder);
}
