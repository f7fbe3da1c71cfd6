/*
 * A one-argument function over Object that is also a Key.
 */
package unnamed;

/** A function of one value. */
public interface Transform extends Key {
    Object apply(Object value);
}
