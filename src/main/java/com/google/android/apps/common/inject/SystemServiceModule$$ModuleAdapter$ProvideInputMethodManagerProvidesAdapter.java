/*
 * Binding for the InputMethodManager system service, typed to InputMethodManager in both
 * ProvidesBinding and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.view.inputmethod.InputMethodManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager> implements BindingProvider<InputMethodManager> {
  @Override
  public final InputMethodManager get() {
    throw null;
  }
}
