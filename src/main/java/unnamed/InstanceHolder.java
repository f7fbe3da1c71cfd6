/*
 * Provider that always returns the one instance given to its constructor and never creates
 * another.
 */
package unnamed;

/** A binding bound to one instance given when the component is built. */
public final class InstanceHolder<T> implements Provider<T> {
    public final T instance;

    public InstanceHolder(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
