/*
 * Gives a binding two ways to read a dependency's provider: deferred through
 * DoubleCheckProvider.lazy, or at once by calling get().
 */
package unnamed;

import dagger.Lazy;

/** Helpers with which the component's bindings read their dependencies' providers. */
public final class ProviderUtil {
    /**
     * Holds static helpers only, so the constructor is private.
     */
    private ProviderUtil() {
    }

    /** Returns a Lazy that asks the provider once, on its first get(). */
    public static Lazy lazy(Provider2 provider) {
        return DoubleCheckProvider.lazy(provider);
    }

    /** Returns the provider's object now. */
    public static Object resolve(Provider2 provider) {
        return provider.get();
    }
}
