/*
 * The same shape as Function1, taking two objects instead of one.
 */
package unnamed;

/** A function of two arguments. */
public interface Function2 {
    Object invoke(Object first, Object second);
}
