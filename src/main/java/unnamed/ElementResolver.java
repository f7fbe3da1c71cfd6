/*
 * Keeps the store it was built with, unchanged for its whole life.
 */
package unnamed;

/** Looks up visual elements in the store. */
public final class ElementResolver {
    public final ElementStore store;

    public ElementResolver(ElementStore store) {
        this.store = store;
    }
}
