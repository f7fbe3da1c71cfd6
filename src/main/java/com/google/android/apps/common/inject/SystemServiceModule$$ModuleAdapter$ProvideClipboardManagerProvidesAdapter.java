/*
 * Binding for the ClipboardManager system service, typed to ClipboardManager in both
 * ProvidesBinding and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.content.ClipboardManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideClipboardManagerProvidesAdapter extends ProvidesBinding<ClipboardManager> implements BindingProvider<ClipboardManager> {
  @Override
  public final ClipboardManager get() {
    throw null;
  }
}
