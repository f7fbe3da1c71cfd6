/*
 * Supplies the BugReportFileUtil held by a ComponentHolder through Provider2, querying the holder
 * on every get call.
 */
package unnamed;

public final class IssueCategoryProvider implements Provider2 {

    private final ComponentHolder appComponent;
    public IssueCategoryProvider(ComponentHolder appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final BugReportFileUtil get() {
        return appComponent.bugReportFileUtil();
    }
}
