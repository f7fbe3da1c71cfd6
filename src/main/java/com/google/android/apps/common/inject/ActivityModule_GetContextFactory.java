/*
 * Supplies the activity of the ActivityModule given at construction as a Context; because both
 * fields are final, every get() returns the same object.
 */
package com.google.android.apps.common.inject;

import android.content.Context;

import unnamed.Provider;

public final class ActivityModule_GetContextFactory implements Provider<Context> {
  private final ActivityModule module;
  public ActivityModule_GetContextFactory(ActivityModule activityModule) {
    this.module = activityModule;
  }
  @Override
  public final Context get() {
    return module.activity;
  }
}
