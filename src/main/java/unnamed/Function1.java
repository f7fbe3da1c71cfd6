/*
 * A single-method interface that takes one object and returns one.
 */
package unnamed;

/** A function of one argument. */
public interface Function1 {
    Object invoke(Object argument);
}
