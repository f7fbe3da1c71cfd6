package unnamed;

/**
 * A function value, as a whole: what a wrapper that calls a function hands out as its identity, so
 * that two wrappers of the same function are equal (see {@link KeyedObserver}).
 */
public interface Key {
}
