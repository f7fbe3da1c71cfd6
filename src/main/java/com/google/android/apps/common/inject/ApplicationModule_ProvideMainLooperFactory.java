/*
 * Provider of Looper values; its get() override is the only member.
 */
package com.google.android.apps.common.inject;

import android.os.Looper;

import unnamed.Provider;

public final class ApplicationModule_ProvideMainLooperFactory implements Provider<Looper> {
  @Override
  public final Looper get() {
    throw null;
  }
}
