/*
 * Binding for the AccessibilityManager system service, typed to AccessibilityManager in both
 * ProvidesBinding and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.view.accessibility.AccessibilityManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideAccessibilityManagerProvidesAdapter extends ProvidesBinding<AccessibilityManager> implements BindingProvider<AccessibilityManager> {
  @Override
  public final AccessibilityManager get() {
    throw null;
  }
}
