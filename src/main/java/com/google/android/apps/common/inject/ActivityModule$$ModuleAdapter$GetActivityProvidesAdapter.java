/*
 * Binding for android.app.Activity values, typed to Activity in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.app.Activity;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class ActivityModule$$ModuleAdapter$GetActivityProvidesAdapter extends ProvidesBinding<Activity> implements BindingProvider<Activity> {
  @Override
  public final Activity get() {
    throw null;
  }
}
