/*
 * An immutable pair of a type number and an element id; neither value is checked here.
 */
package unnamed;

/** How a caller wants a visual element described: type 1 names it by its element id. */
public final class ElementRequest {
    public final int type;
    public final String elementId;

    public ElementRequest(int type, String elementId) {
        this.type = type;
        this.elementId = elementId;
    }
}
