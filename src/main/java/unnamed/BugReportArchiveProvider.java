/*
 * Exposes the ProfileFeatures held by a ComponentHolder as a Provider2; get returns whatever
 * provideProfileFeatures returns.
 */
package unnamed;

public final class BugReportArchiveProvider implements Provider2 {

    private final int kind;
    private final ComponentHolder appComponent;
    public BugReportArchiveProvider(ComponentHolder appComponent, int kind) {
        this.kind = kind;
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        if (kind != 0) {
            return provideProfileFeatures();
        }
        return provideProfileFeatures();
    }

    /**
     * Whatever kind holds, this asks the holder for its ProfileFeatures, and get relies on this
     * method alone.
     */
    public final ProfileFeatures provideProfileFeatures() {
        if (kind != 0) {
            return appComponent.profileFeatures();
        }
        return appComponent.profileFeatures();
    }
}
