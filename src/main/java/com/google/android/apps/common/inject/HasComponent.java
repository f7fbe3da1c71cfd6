/*
 * Lets callers fetch a component object; ComponentApplication and its delegate both implement it.
 */
package com.google.android.apps.common.inject;

public interface HasComponent<C> {
  Object getComponent();
}
