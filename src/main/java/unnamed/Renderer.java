/*
 * Pairs a BindingSet with the function that turns a RenderSpec into a value. Both are public final
 * fields, set once by the constructor.
 */
package unnamed;

import java.util.function.Function;

/** Turns a render spec into the value that its binding applies to the view. */
public final class Renderer {
    public final BindingSet binding;
    public final Function<RenderSpec, Object> render;

    public Renderer(BindingSet binding, Function<RenderSpec, Object> render) {
        this.binding = binding;
        this.render = render;
    }
}
