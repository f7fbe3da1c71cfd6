/*
 * Builds the application component lazily and caches it in the volatile field; only a null read
 * takes the lock, which checks again before building.
 */
package com.google.android.apps.common.inject;

@Deprecated
public abstract class ComponentApplicationDelegate<C, CB extends ApplicationComponentBuilder<C>> implements HasComponent<C> {
  private volatile Object component;
  private ApplicationComponentBuilder componentBuilder;

  @Override
  public final Object getComponent() {
    Object localComponent = component;
    if (localComponent == null) {
      // Double-checked locking: build the component once.
      synchronized (this) {
        localComponent = component;
        if (localComponent == null) {
          // The builder is kept even if build() throws, so a retry skips createComponentBuilder
          // and initialize and only calls build() again.
          if (componentBuilder == null) {
            componentBuilder = createComponentBuilder();
            componentBuilder.initialize();
          }
          localComponent = componentBuilder.build();
          component = localComponent;
        }
      }
      return localComponent;
    }
    return localComponent;
  }

  protected abstract ApplicationComponentBuilder createComponentBuilder();
}
