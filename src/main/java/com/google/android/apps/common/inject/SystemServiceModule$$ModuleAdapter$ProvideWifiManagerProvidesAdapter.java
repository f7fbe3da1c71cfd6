/*
 * Binding for the WifiManager system service, typed to WifiManager in both ProvidesBinding and
 * BindingProvider, exposed by get().
 */
package com.google.android.apps.common.inject;

import android.net.wifi.WifiManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideWifiManagerProvidesAdapter extends ProvidesBinding<WifiManager> implements BindingProvider<WifiManager> {
  @Override
  public final WifiManager get() {
    throw null;
  }
}
