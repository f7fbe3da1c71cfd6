/*
 * Wraps the one Application supplied at construction so that injection factories can hand it out;
 * it keeps no other state.
 */
package com.google.android.apps.common.inject;

import android.app.Application;

/** Holds the Application; its factories return it as the Application and as the Context. */
public class ApplicationModule {
  public final Application application;

  public ApplicationModule(Application application) {
    this.application = application;
  }
}
