/*
 * Provider that returns the instance held in a on every get call.
 */
package unnamed;

/** A provider bound to one instance given when the component is built; the instance is field a. */
public final class ios<T> implements iow<T> {
    public final T a;

    public ios(T a) {
        this.a = a;
    }

    @Override
    public T get() {
        return a;
    }
}
