/*
 * Binding for the NfcManager system service, typed to NfcManager in both ProvidesBinding and
 * BindingProvider, exposed by get().
 */
package com.google.android.apps.common.inject;

import android.nfc.NfcManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideNfcManagerProvidesAdapter extends ProvidesBinding<NfcManager> implements BindingProvider<NfcManager> {
  @Override
  public final NfcManager get() {
    throw null;
  }
}
