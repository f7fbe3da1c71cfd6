/*
 * Binding for the PowerManager system service, typed to PowerManager in both ProvidesBinding and
 * BindingProvider, exposed by get().
 */
package com.google.android.apps.common.inject;

import android.os.PowerManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvidePowerManagerProvidesAdapter extends ProvidesBinding<PowerManager> implements BindingProvider<PowerManager> {
  @Override
  public final PowerManager get() {
    throw null;
  }
}
