/*
 * Function of two values; juk and jkq cast their jts to jsv before they use it.
 */
package unnamed;

/** A function of two values. */
public interface jts {
    Object b(Object first, Object second);
}
