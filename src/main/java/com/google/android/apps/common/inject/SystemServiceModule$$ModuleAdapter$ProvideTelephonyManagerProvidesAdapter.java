/*
 * Binding for the TelephonyManager system service, typed to TelephonyManager in both
 * ProvidesBinding and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.telephony.TelephonyManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideTelephonyManagerProvidesAdapter extends ProvidesBinding<TelephonyManager> implements BindingProvider<TelephonyManager> {
  @Override
  public final TelephonyManager get() {
    throw null;
  }
}
