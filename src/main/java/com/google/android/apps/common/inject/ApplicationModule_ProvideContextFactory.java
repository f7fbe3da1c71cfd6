/*
 * Returns the ApplicationModule's application field typed as a Context, the same field the
 * Application factory reads, so for one module both hand out the same object.
 */
package com.google.android.apps.common.inject;

import android.content.Context;

import unnamed.Provider;

public final class ApplicationModule_ProvideContextFactory implements Provider<Context> {
  private final ApplicationModule module;
  public ApplicationModule_ProvideContextFactory(ApplicationModule applicationModule) {
    this.module = applicationModule;
  }
  @Override
  public final Context get() {
    return module.application;
  }
}
