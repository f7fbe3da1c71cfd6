/*
 * Wraps an injection provider in a dagger Lazy through DoubleCheckProvider.lazy.
 */
package unnamed;

import dagger.Lazy;

/** Turns injection providers into lazy values. */
public final class ioq {
    private ioq() {
    }

    /** A Lazy that asks the provider once, on its first get(), and keeps the object. */
    public static <T> Lazy<T> b(iow<T> provider) {
        // A provider that is already a Provider2 is passed on as it is; any other provider gets a
        // Provider2 adapter that calls its get when asked.
        if (provider instanceof Provider2) {
            return DoubleCheckProvider.lazy((Provider2<T>) provider);
        }
        return DoubleCheckProvider.lazy(new Provider2<T>() {
            @Override
            public T get() {
                return provider.get();
            }
        });
    }
}
