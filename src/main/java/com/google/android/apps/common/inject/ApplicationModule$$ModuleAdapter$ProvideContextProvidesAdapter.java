/*
 * Binding for Context values, using the same ProvidesBinding and BindingProvider pairing as the
 * Application binding.
 */
package com.google.android.apps.common.inject;

import android.content.Context;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class ApplicationModule$$ModuleAdapter$ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements BindingProvider<Context> {
  @Override
  public final Context get() {
    throw null;
  }
}
