/*
 * Wraps one RenderSpec, which is fixed once the request is built.
 */
package unnamed;

/** A request to render a spec into the screen. */
public final class RenderRequest {
    public final RenderSpec spec;

    public RenderRequest(RenderSpec spec) {
        this.spec = spec;
    }
}
