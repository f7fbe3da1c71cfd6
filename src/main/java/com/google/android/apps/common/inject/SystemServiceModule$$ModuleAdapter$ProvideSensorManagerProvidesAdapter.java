/*
 * Binding for the SensorManager system service, typed to SensorManager in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.hardware.SensorManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideSensorManagerProvidesAdapter extends ProvidesBinding<SensorManager> implements BindingProvider<SensorManager> {
  @Override
  public final SensorManager get() {
    throw null;
  }
}
