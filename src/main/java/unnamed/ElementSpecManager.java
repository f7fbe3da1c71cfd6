/*
 * Keeps the source it was built with, fixed for its whole life.
 */
package unnamed;

/** Hands out the specs of the visual elements of one source. */
public final class ElementSpecManager {
    public final ElementSpecSource source;

    public ElementSpecManager(ElementSpecSource source) {
        this.source = source;
    }
}
