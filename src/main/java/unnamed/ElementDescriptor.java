/*
 * Immutable: elementId is fixed at construction and may be null.
 */
package unnamed;

/** What a visual element is logged as: an element id, or none for the default descriptor. */
public final class ElementDescriptor {
    public final String elementId;

    public ElementDescriptor(String elementId) {
        this.elementId = elementId;
    }
}
