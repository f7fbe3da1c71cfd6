/*
 * Binding for AppContext values, typed to AppContext in both ProvidesBinding and BindingProvider
 * and served through get().
 */
package com.google.android.apps.common.inject;

import unnamed.AppContext;
import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class FragmentActivityModule$$ModuleAdapter$GetFragmentActivityProvidesAdapter extends ProvidesBinding<AppContext> implements BindingProvider<AppContext> {

  @Override
  public final AppContext get() {
    throw null;
  }
}
