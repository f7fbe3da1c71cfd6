/*
 * Root provider interface whose two accessors each default to the other.
 */
package unnamed;

/**
 * Root of the injection provider types: something that hands out an object on each get(). The
 * code names this type under several names ({@code jpz}, {@code iow}, {@code DependencyProvider},
 * {@link Provider2}); each is a supertype of the next, so any provider fits every field that holds
 * one. Its method is called get() in one version of the code and a() in another: a provider
 * implements one of the two, and the other hands on to it.
 */
public interface jpz<T> {
    /** Returns the object, building it or reading a cached one as the provider chooses. */
    default T get() {
        // get and a call each other by default, so an implementation must override at least one of
        // them.
        return a();
    }

    /** The same as {@link #get()}. */
    default T a() {
        return get();
    }
}
