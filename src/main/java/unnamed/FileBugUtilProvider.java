/*
 * Supplies the TestProgressManager held by a ComponentHolder through Provider2, querying the
 * holder on every get call.
 */
package unnamed;

public final class FileBugUtilProvider implements Provider2 {

    private final ComponentHolder appComponent;
    public FileBugUtilProvider(ComponentHolder appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final TestProgressManager get() {
        return appComponent.testProgressManager();
    }
}
