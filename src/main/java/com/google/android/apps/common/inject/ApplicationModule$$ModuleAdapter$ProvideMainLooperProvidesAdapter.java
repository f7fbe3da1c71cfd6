/*
 * Binding for android.os.Looper values, typed to Looper in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.os.Looper;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class ApplicationModule$$ModuleAdapter$ProvideMainLooperProvidesAdapter extends ProvidesBinding<Looper> implements BindingProvider<Looper> {
  @Override
  public final Looper get() {
    throw null;
  }
}
