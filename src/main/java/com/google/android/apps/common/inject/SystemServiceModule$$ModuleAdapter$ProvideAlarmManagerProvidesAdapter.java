/*
 * Binding for the AlarmManager system service, typed to AlarmManager in both ProvidesBinding and
 * BindingProvider, exposed by get().
 */
package com.google.android.apps.common.inject;

import android.app.AlarmManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideAlarmManagerProvidesAdapter extends ProvidesBinding<AlarmManager> implements BindingProvider<AlarmManager> {
  @Override
  public final AlarmManager get() {
    throw null;
  }
}
