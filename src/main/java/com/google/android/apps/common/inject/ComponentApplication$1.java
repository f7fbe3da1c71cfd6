/*
 * Delegate tied to one ComponentApplication; createComponentBuilder forwards to that application's
 * abstract method, so each subclass decides how its component is built.
 */
package com.google.android.apps.common.inject;

class ComponentApplication$1 extends ComponentApplicationDelegate {
  final ComponentApplication application;

  public ComponentApplication$1(ComponentApplication componentApplication) {
    this.application = componentApplication;
  }

  @Override
  protected final ApplicationComponentBuilder createComponentBuilder() {
    return application.createComponentBuilder();
  }
}
