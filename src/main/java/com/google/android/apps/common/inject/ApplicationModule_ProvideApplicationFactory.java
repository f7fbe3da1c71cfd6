/*
 * Supplies the Application held by the ApplicationModule given at construction; get() reads
 * module.application on every call and returns whatever it holds at that moment.
 */
package com.google.android.apps.common.inject;

import android.app.Application;

import unnamed.Provider;

public final class ApplicationModule_ProvideApplicationFactory implements Provider<Application> {
  private final ApplicationModule module;
  public ApplicationModule_ProvideApplicationFactory(ApplicationModule applicationModule) {
    this.module = applicationModule;
  }
  @Override
  public final Application get() {
    return module.application;
  }
}
