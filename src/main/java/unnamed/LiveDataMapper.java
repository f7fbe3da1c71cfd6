/*
 * A jto function object that forwards: each value passed to a is mapped through function, and the
 * result is stored in target with setValue.
 */
package unnamed;

/**
 * Sets a mapped value from each value of a source: added as the listener of a source to a
 * {@link MutableValue}, it sets that value to the function's result for every source value.
 */
public final class LiveDataMapper implements jto {
    private final MutableValue target;
    private final jto function;

    /** {@code kind} names the way of mapping; the one there is (1) sets the mapped value. */
    public LiveDataMapper(MutableValue target, jto function, int kind) {
        this.target = target;
        this.function = function;
    }

    @Override
    public Object a(Object value) {
        // Every source value, null included, overwrites target; a itself always returns null.
        target.setValue(function.a(value));
        return null;
    }
}
