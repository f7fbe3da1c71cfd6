/*
 * Application base that forwards getComponent to a delegate bound to this instance, which calls
 * the subclass's createComponentBuilder on the first request.
 */
package com.google.android.apps.common.inject;

import android.app.Application;

@Deprecated
public abstract class ComponentApplication<C, CB extends ApplicationComponentBuilder<C>> extends Application implements HasComponent<C> {
  private final ComponentApplicationDelegate delegate = new ComponentApplication$1(this);

  @Override
  public final Object getComponent() {
    return delegate.getComponent();
  }

  protected abstract ApplicationComponentBuilder createComponentBuilder();
}
