/*
 * A provider that asks the component for its host activity on every get and keeps no reference of
 * its own.
 */
package unnamed;

/** Provides the activity of an activity component, on each get(). */
public final class ActivityProvider implements Provider<AppContext> {
    private final ComponentHolder component;

    public ActivityProvider(ComponentHolder component) {
        this.component = component;
    }

    @Override
    public AppContext get() {
        return component.hostActivity();
    }
}
