/*
 * Binding for the AudioManager system service, typed to AudioManager in both ProvidesBinding and
 * BindingProvider and served through get().
 */
package com.google.android.apps.common.inject;

import android.media.AudioManager;

import unnamed.ProvidesBinding;
import unnamed.BindingProvider;

public final class SystemServiceModule$$ModuleAdapter$ProvideAudioManagerProvidesAdapter extends ProvidesBinding<AudioManager> implements BindingProvider<AudioManager> {
  @Override
  public final AudioManager get() {
    throw null;
  }
}
