/*
 * Declares a single method that turns a resolved value into a callback object.
 */
package unnamed;

/** Makes the callback that receives a card's color for a resolved value. */
public interface ColorCallbackFactory {
    Object create(Object value);
}
