/*
 * Binding for the UserManager system service, typed to UserManager in both ProvidesBinding and
 * BindingProvider, exposed by get().
 */
package com.google.android.apps.common.inject;

import android.os.UserManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideUserManagerProvidesAdapter extends ProvidesBinding<UserManager> implements BindingProvider<UserManager> {
  @Override
  public final UserManager get() {
    throw null;
  }
}
