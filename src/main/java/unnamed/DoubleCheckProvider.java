/*
 * A private constructor leaves wrap and lazy as the only ways to make one. get first reads the
 * volatile instance and takes the lock only while that instance is still UNSET.
 */
package unnamed;

import dagger.Lazy;

/**
 * Scopes a binding: the delegate is asked once, on the first get(), and every later get() returns
 * that same object. The first call is locked, so two threads never build two objects.
 */
public final class DoubleCheckProvider<T> implements Provider<T>, Lazy<T> {
    /**
     * A private marker, so that even a null returned by the delegate counts as built and is
     * cached.
     */
    private static final Object UNSET = new Object();

    private volatile Provider2<T> delegate;
    private volatile Object instance = UNSET;

    private DoubleCheckProvider(Provider2<T> delegate) {
        this.delegate = delegate;
    }

    /** Wraps a provider so that it builds its object once; a wrapped provider is returned as is. */
    public static <T> Provider2<T> wrap(Provider2<T> delegate) {
        // Prevents double wrapping, since a second layer would only add another lock.
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new DoubleCheckProvider<>(delegate);
    }

    /** Returns a Lazy that builds the provider's object on its first get(). */
    public static <T> Lazy<T> lazy(Provider2<T> delegate) {
        // Any Lazy is returned unchanged, not only an instance of this class.
        if (delegate instanceof Lazy) {
            return (Lazy<T>) delegate;
        }
        return new DoubleCheckProvider<>(delegate);
    }

    @Override
    public T get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    // If the delegate throws, instance stays UNSET and the delegate is kept, so
                    // the next get tries again.
                    result = delegate.get();
                    instance = result;
                    // The delegate is no longer needed and may hold a large graph.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
