/*
 * Wraps one fixed value as a Provider whose get returns that same stored value each time, null
 * included.
 */
package unnamed;

/** A binding bound to one value given when the component is built (an optional binding's value). */
public final class ValueHolder<T> implements Provider<T> {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
