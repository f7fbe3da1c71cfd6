/*
 * Holds a Lazy dependency, a config and an Executor in public final fields, and does no work
 * itself.
 */
package unnamed;

import dagger.Lazy;
import java.util.concurrent.Executor;

/** A service on an executor whose dependency is built on first use. */
public final class LazyExecutorService {
    /**
     * A raw Lazy, whose value is never requested here.
     */
    public final Lazy dependency;
    public final OptionalValue config;
    public final Executor executor;

    public LazyExecutorService(Lazy dependency, OptionalValue config, Executor executor) {
        this.dependency = dependency;
        this.config = config;
        this.executor = executor;
    }
}
