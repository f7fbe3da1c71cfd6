/*
 * Keeps the current brush as a ToolState and replaces that ToolState with a new one on each
 * change, then commits it to the engine fragment at once. commitState passes only the color and
 * toolSize to setBrush. The setters copy every other field over unchanged.
 */
package unnamed;

import com.google.research.ink.core.SEngineSupportFragment;

/**
 * The brush of the markup screen: the tool, color and width that new strokes get. Changes take
 * effect on the engine when committed.
 */
public final class BrushController {
    private final SEngineSupportFragment engineFragment;
    /** The brush; tool, brush type, self overlap and size type hold their value plus one. */
    public ToolState state;

    public BrushController(SEngineSupportFragment engineFragment) {
        this.engineFragment = engineFragment;
        // A pen (tool 3), black, 8 wide, until the toolbar picks another.
        this.state = new ToolState(4, 0xFF000000, 1, 1, 8f, 1);
    }

    /** Hands the brush to the engine, for the strokes drawn from now on. */
    public void commitState() {
        engineFragment.a().setBrush(state.color, state.toolSize);
    }

    public void setToolType(int tool) {
        // Stores tool + 1, so tool 2 is kept as 3; the other five fields carry over from the old
        // state.
        state = new ToolState(tool + 1, state.color, state.brushType, state.selfOverlap,
            state.toolSize, state.toolSizeType);
        commitState();
    }

    public void setStrokeWidth(float width) {
        state = new ToolState(state.tool, state.color, state.brushType, state.selfOverlap, width,
            state.toolSizeType);
        commitState();
    }
}
