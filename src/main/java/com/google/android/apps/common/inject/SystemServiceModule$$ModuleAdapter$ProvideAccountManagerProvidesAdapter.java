/*
 * Binding for the AccountManager service, typed to AccountManager in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.accounts.AccountManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager> implements BindingProvider<AccountManager> {
  @Override
  public final AccountManager get() {
    throw null;
  }
}
