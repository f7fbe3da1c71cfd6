/*
 * Supplies a ComponentHolder's FileBugUtil through Provider2, calling the holder's fileBugUtil
 * method on each get.
 */
package unnamed;

public final class CrossDeviceProvider implements Provider2 {

    private final ComponentHolder appComponent;
    public CrossDeviceProvider(ComponentHolder appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final FileBugUtil get() {
        return appComponent.fileBugUtil();
    }
}
