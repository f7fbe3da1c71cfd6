/*
 * Registers ApplicationModule with the ModuleAdapter base by passing its class to the superclass
 * constructor.
 */
package com.google.android.apps.common.inject;

import unnamed.ModuleAdapter;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  public ApplicationModule$$ModuleAdapter() {
    super(ApplicationModule.class);
  }
}
