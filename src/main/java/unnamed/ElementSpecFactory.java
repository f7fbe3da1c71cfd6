/*
 * Builds element specs by log id through the static create. When it is built with a spec source,
 * it wraps that source in a manager.
 */
package unnamed;

/** Makes the visual elements that views are bound to. */
public final class ElementSpecFactory {
    /** The manager of the specs of the source this factory was built on; null for the static use. */
    public ElementSpecManager manager;

    private ElementSpecFactory() {
    }

    public ElementSpecFactory(ElementSpecSource source) {
        this.manager = new ElementSpecManager(source);
    }

    /** A new element with the log id, not yet described. */
    public static VisualElementSpec create(int elementId) {
        // Each call makes a new spec; nothing is cached.
        return new VisualElementSpec(elementId);
    }
}
