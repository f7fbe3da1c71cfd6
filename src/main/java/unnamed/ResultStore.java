/*
 * Frame callback that GuardedDrawer.onAttach hands to RenderPass.bind; each accepted frame becomes
 * the render state's current frame.
 */
package unnamed;

final class ResultStore extends FunctionBase implements Consumer3 {
    final RenderState renderState;

    public ResultStore(RenderState renderState) {
        super(1);
        this.renderState = renderState;
    }

    // Replaces the current frame of the render state, closing the previous one.
    @Override // unnamed.Consumer3
    public final Object accept(Object obj) {
        RenderFrame renderFrame = (RenderFrame) obj;
        // A null frame throws here, before the previous frame is closed or replaced.
        renderFrame.getClass();
        RenderState renderState = this.renderState;
        RenderFrame renderFrame2 = renderState.currentFrame;
        if (renderFrame2 != null) {
            renderFrame2.close();
        }
        renderState.currentFrame = renderFrame;
        return Unit.INSTANCE;
    }
}
