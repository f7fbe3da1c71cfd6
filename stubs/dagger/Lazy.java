package dagger;

/** Stand-in for the injection library's Lazy: an object built on the first get() and kept. */
public interface Lazy<T> {
    T get();
}
