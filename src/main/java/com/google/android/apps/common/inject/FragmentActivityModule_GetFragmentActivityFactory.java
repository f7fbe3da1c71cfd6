/*
 * Provider of AppContext values; its get() override is the only member.
 */
package com.google.android.apps.common.inject;

import unnamed.AppContext;
import unnamed.Provider;

public final class FragmentActivityModule_GetFragmentActivityFactory implements Provider<AppContext> {
  @Override
  public final AppContext get() {
    throw null;
  }
}
