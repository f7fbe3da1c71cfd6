/*
 * Exposes a ComponentHolder's BugreportComponentRegistry as a Provider2, fetching it from the
 * holder on each get call.
 */
package unnamed;

public final class BugReportStoreProvider implements Provider2 {

    private final ComponentHolder appComponent;
    public BugReportStoreProvider(ComponentHolder appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final BugreportComponentRegistry get() {
        return appComponent.bugreportComponentRegistry();
    }
}
