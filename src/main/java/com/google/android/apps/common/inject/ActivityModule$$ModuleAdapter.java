/*
 * Registers ActivityModule with the ModuleAdapter base by passing its class to the superclass
 * constructor.
 */
package com.google.android.apps.common.inject;

import unnamed.ModuleAdapter;

public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  public ActivityModule$$ModuleAdapter() {
    super(ActivityModule.class);
  }
}
