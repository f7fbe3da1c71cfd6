/*
 * Declares the one callback that receives each handed-on value.
 */
package unnamed;

/** Receives the values that a card click hands on. */
public interface Sink {
    void accept(Object value);
}
