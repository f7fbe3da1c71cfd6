/*
 * Binding for android.service.wallpaper.WallpaperService values, typed to WallpaperService in both
 * ProvidesBinding and BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.service.wallpaper.WallpaperService;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideWallpaperServiceProvidesAdapter extends ProvidesBinding<WallpaperService> implements BindingProvider<WallpaperService> {
  @Override
  public final WallpaperService get() {
    throw null;
  }
}
