/*
 * Builder contract for the delegate: initialize runs once per builder, then build produces the
 * component.
 */
package com.google.android.apps.common.inject;

@Deprecated
public abstract interface ApplicationComponentBuilder<C> {
  public abstract Object build();
  public abstract void initialize();
}
