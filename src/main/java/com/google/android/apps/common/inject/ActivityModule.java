/*
 * Holds one Activity, fixed at construction, which ActivityModule_GetContextFactory returns as a
 * Context.
 */
package com.google.android.apps.common.inject;

import android.app.Activity;

public class ActivityModule {
  public final Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }
}
