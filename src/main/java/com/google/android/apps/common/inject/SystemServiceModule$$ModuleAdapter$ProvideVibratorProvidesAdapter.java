/*
 * Binding for the Vibrator system service, typed to Vibrator in both ProvidesBinding and
 * BindingProvider, exposed by get().
 */
package com.google.android.apps.common.inject;

import android.os.Vibrator;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideVibratorProvidesAdapter extends ProvidesBinding<Vibrator> implements BindingProvider<Vibrator> {
  @Override
  public final Vibrator get() {
    throw null;
  }
}
