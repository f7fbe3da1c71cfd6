/*
 * Registers FragmentActivityModule with the ModuleAdapter base by passing its class to the
 * superclass constructor.
 */
package com.google.android.apps.common.inject;

import unnamed.ModuleAdapter;

public final class FragmentActivityModule$$ModuleAdapter extends ModuleAdapter<FragmentActivityModule> {
  public FragmentActivityModule$$ModuleAdapter() {
    super(FragmentActivityModule.class);
  }
}
