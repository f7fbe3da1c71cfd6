/*
 * A provider that defers to the component each time get is called, so it caches no helper of its
 * own.
 */
package unnamed;

/** Provides the component's developer options helper, on each get(). */
public final class AccountSupplier implements Provider<DeveloperOptionsUtil> {
    private final ComponentHolder component;

    public AccountSupplier(ComponentHolder component) {
        this.component = component;
    }

    @Override
    public DeveloperOptionsUtil get() {
        return component.developerOptionsUtil();
    }
}
