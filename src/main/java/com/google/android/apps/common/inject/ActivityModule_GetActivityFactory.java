/*
 * Provider of Activity values; its get() override is the only member.
 */
package com.google.android.apps.common.inject;

import android.app.Activity;

import unnamed.Provider;

public final class ActivityModule_GetActivityFactory implements Provider<Activity> {
  @Override
  public final Activity get() {
    throw null;
  }
}
