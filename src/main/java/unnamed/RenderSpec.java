/*
 * Holds the value to render, fixed at construction.
 */
package unnamed;

/** What to render: the value to hand to the renderer. */
public final class RenderSpec {
    public final Object value;

    public RenderSpec(Object value) {
        this.value = value;
    }
}
