/*
 * Supplies the BugTracker held by a ComponentHolder as a Provider2, asking the holder on each get.
 */
package unnamed;

public final class BugTrackerProvider implements Provider2 {

    private final ComponentHolder appComponent;
    public BugTrackerProvider(ComponentHolder appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final BugTracker get() {
        return appComponent.bugTracker();
    }
}
