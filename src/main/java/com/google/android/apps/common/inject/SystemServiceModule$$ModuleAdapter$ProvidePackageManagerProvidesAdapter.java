/*
 * Binding for PackageManager values, typed to PackageManager in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.content.pm.PackageManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvidePackageManagerProvidesAdapter extends ProvidesBinding<PackageManager> implements BindingProvider<PackageManager> {
  @Override
  public final PackageManager get() {
    throw null;
  }
}
