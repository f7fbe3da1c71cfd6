/*
 * A Provider2 that asks the ComponentHolder again on every get, choosing the value by kind;
 * nothing is cached.
 */
package unnamed;

/**
 * Fetches a screen's Play services prompt values from the component on each get(): kind 0 whether
 * Play services are there, kind 1 the intent that opens their settings.
 */
public final class SupplierFactory implements Provider2 {
    private final ComponentHolder holder;
    private final int kind;

    public SupplierFactory(ComponentHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Any kind other than 0, such as 1 or 5, yields the settings intent.
        return kind == 0 ? holder.getGcoreAvailability() : holder.getGcoreSettingsIntent();
    }
}
