/*
 * Groups three final references that the constructor fixes for good; the AtomicBoolean inside
 * stays mutable, so the flag can be cleared from any thread without replacing the holder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What a drawing surface's renderers draw with: the engine view, a flag cleared after every frame
 * (or null), and the render state told when the engine stops (or null).
 */
public final class EngineHolder {
    public final InkEngineView engine;
    public final AtomicBoolean flag;
    public final RenderState renderState;

    public EngineHolder(InkEngineView engine, AtomicBoolean flag, RenderState renderState) {
        this.engine = engine;
        this.flag = flag;
        this.renderState = renderState;
    }
}
