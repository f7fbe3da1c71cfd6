/*
 * Binding for the SearchManager system service, typed to SearchManager in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.app.SearchManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideSearchManagerProvidesAdapter extends ProvidesBinding<SearchManager> implements BindingProvider<SearchManager> {
  @Override
  public final SearchManager get() {
    throw null;
  }
}
