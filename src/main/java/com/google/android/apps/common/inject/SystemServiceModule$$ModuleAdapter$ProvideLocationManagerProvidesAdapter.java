/*
 * Binding for the LocationManager system service, typed to LocationManager in both ProvidesBinding
 * and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.location.LocationManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager> implements BindingProvider<LocationManager> {
  @Override
  public final LocationManager get() {
    throw null;
  }
}
