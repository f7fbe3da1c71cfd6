/*
 * Binding for the KeyguardManager system service, typed to KeyguardManager in both ProvidesBinding
 * and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.app.KeyguardManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideKeyguardManagerProvidesAdapter extends ProvidesBinding<KeyguardManager> implements BindingProvider<KeyguardManager> {
  @Override
  public final KeyguardManager get() {
    throw null;
  }
}
