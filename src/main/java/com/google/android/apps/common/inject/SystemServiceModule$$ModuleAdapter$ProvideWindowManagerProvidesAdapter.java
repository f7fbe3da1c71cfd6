/*
 * Binding for the WindowManager system service, typed to WindowManager in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.view.WindowManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideWindowManagerProvidesAdapter extends ProvidesBinding<WindowManager> implements BindingProvider<WindowManager> {
  @Override
  public final WindowManager get() {
    throw null;
  }
}
