/*
 * Binding for the ActivityManager system service, typed to ActivityManager in both ProvidesBinding
 * and BindingProvider, exposed by get().
 */
package com.google.android.apps.common.inject;

import android.app.ActivityManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideActivityManagerProvidesAdapter extends ProvidesBinding<ActivityManager> implements BindingProvider<ActivityManager> {
  @Override
  public final ActivityManager get() {
    throw null;
  }
}
