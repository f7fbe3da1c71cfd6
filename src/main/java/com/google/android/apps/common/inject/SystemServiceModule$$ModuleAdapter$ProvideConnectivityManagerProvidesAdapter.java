/*
 * Binding for the ConnectivityManager system service, typed to ConnectivityManager in both
 * ProvidesBinding and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.net.ConnectivityManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements BindingProvider<ConnectivityManager> {
  @Override
  public final ConnectivityManager get() {
    throw null;
  }
}
