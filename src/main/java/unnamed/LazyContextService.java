/*
 * Holds a config, a Lazy dependency and a Context in public final fields, and does no work itself.
 */
package unnamed;

import android.content.Context;
import dagger.Lazy;

/** A service on the app context whose dependency is built on first use. */
public final class LazyContextService {
    public final OptionalValue config;
    /**
     * A raw Lazy, whose value is never requested here.
     */
    public final Lazy dependency;
    public final Context context;

    public LazyContextService(OptionalValue config, Lazy dependency, Context context) {
        this.config = config;
        this.dependency = dependency;
        this.context = context;
    }
}
