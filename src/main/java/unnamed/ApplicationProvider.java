/*
 * Hands out the Application held by a ComponentHolder as a Provider2, asking the holder again on
 * every get call.
 */
package unnamed;

import android.app.Application;

public final class ApplicationProvider implements Provider2 {
    private final ComponentHolder appComponent;
    public ApplicationProvider(ComponentHolder appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Application get() {
        return appComponent.application();
    }
}
