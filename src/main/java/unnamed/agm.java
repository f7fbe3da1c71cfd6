/*
 * All three values are fixed at construction; agt declares no methods, so the class adds only this
 * state.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;

/**
 * The default factory of a fragment's view models: they are made with the application, the
 * fragment's saved state and its arguments as default values.
 */
public final class agm implements agt {
    private final Application application;
    private final aq owner;
    private final Bundle defaultArgs;

    public agm(Application application, aq owner, Bundle defaultArgs) {
        this.application = application;
        this.owner = owner;
        this.defaultArgs = defaultArgs;
    }
}
