/*
 * Declares one method that takes a color source and the callback its colors go to.
 */
package unnamed;

/** Hands the colors of a source to a callback. */
public interface ColorObserver {
    void observe(ColorSource source, Consumer3 callback);
}
