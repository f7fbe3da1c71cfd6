/*
 * Binding for the NotificationManager system service, typed to NotificationManager in both
 * ProvidesBinding and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.app.NotificationManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideNotificationManagerProvidesAdapter extends ProvidesBinding<NotificationManager> implements BindingProvider<NotificationManager> {
  @Override
  public final NotificationManager get() {
    throw null;
  }
}
