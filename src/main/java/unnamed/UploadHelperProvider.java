/*
 * Exposes the ComponentHolder's UploadHelper as a Provider2; get forwards to provideUploadHelper.
 */
package unnamed;

public final class UploadHelperProvider implements Provider2 {
    private final int kind;
    private final ComponentHolder appComponent;
    public UploadHelperProvider(ComponentHolder appComponent, int kind) {
        this.kind = kind;
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        if (kind != 0) {
            return provideUploadHelper();
        }
        return provideUploadHelper();
    }

    /**
     * Both values of kind lead to the same holder call, so callers get the holder's UploadHelper
     * either way.
     */
    public final UploadHelper provideUploadHelper() {
        if (kind != 0) {
            return appComponent.uploadHelper();
        }
        return appComponent.uploadHelper();
    }
}
