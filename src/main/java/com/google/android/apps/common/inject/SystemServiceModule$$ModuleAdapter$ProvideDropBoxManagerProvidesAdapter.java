/*
 * Binding for the DropBoxManager system service, typed to DropBoxManager in both ProvidesBinding
 * and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.os.DropBoxManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideDropBoxManagerProvidesAdapter extends ProvidesBinding<DropBoxManager> implements BindingProvider<DropBoxManager> {
  @Override
  public final DropBoxManager get() {
    throw null;
  }
}
