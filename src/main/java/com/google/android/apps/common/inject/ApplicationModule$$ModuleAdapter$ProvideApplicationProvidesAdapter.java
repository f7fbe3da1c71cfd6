/*
 * Binding for android.app.Application values, typed to Application in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.app.Application;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class ApplicationModule$$ModuleAdapter$ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements BindingProvider<Application> {
  @Override
  public final Application get() {
    throw null;
  }
}
