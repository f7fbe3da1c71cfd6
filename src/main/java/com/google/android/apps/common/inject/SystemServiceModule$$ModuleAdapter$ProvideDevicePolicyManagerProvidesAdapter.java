/*
 * Binding for the DevicePolicyManager system service, typed to DevicePolicyManager in both
 * ProvidesBinding and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.app.admin.DevicePolicyManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideDevicePolicyManagerProvidesAdapter extends ProvidesBinding<DevicePolicyManager> implements BindingProvider<DevicePolicyManager> {
  @Override
  public final DevicePolicyManager get() {
    throw null;
  }
}
