package com.google.android.apps.common.inject;

import unnamed.ModuleAdapter;

/**
 * Registers SystemServiceModule with the ModuleAdapter base by passing its class to the superclass
 * constructor.
 */
public final class SystemServiceModule$$ModuleAdapter extends ModuleAdapter<SystemServiceModule> {
  public SystemServiceModule$$ModuleAdapter() {
    super(SystemServiceModule.class);
  }
}
