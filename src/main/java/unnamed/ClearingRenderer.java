/*
 * Clears the target to transparent black and drives the ink engine held by the subscription,
 * sharing a RenderState with GuardedDrawer. onAttach clears the frame-ready flag and registers any
 * pending request as disabled. onDraw runs the engine work between subscription.prepare and
 * subscription.finish. onFinish re-arms the active flag, decrements the pending counter, and then
 * flushes, notifies the frame listener or runs the completion.
 */
package unnamed;

import android.opengl.GLES20;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ClearingRenderer implements RenderCallbacks {

    final SubscriptionHolder subscription;
    final RenderState renderState;

    public ClearingRenderer(SubscriptionHolder subscription, RenderState renderState) {
        this.subscription = subscription;
        this.renderState = renderState;
    }

    @Override // unnamed.RenderCallbacks
    public final void onFinish() {
        RenderState state = renderState;
        // Nothing happens while the state is inactive, so the counters stay untouched.
        if (!state.isActive()) {
            return;
        }

        // Re-arming lets GuardedDrawer.onDraw reset the state and viewport once on its next call.
        state.active.set(true);

        // Clamped decrement that returns the new value: 2 gives 1 and flushes, while 1 or 0 gives
        // 0 and falls through to the active-count check.
        int pending = state.pendingCount.updateAndGet(new DecrementOperator(0));
        if (pending != 0) {
            state.flushFrame();
        } else if (state.activeCount.get() > 0) {
            FrameListener listener = state.listener;
            if (listener != null) {
                listener.onFrame();
            }
        }

        // FrameState.ready is set at 'onAttach'
        FrameState frame = state.frameState;
        // GuardedDrawer.onAttach sets this flag to true; while it is still false from this class's
        // onAttach, the completion runs.
        if(!frame.ready) {
            state.completion.run();
        }
    }

    @Override // unnamed.RenderCallbacks
    public final void onDraw(int width, int height, Viewport viewport, float[] transformMatrix) {
        GLES20.glViewport(0, 0, viewport.width, viewport.height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);

        Collection latest = (Collection) renderState.pending.poll();

        SubscriptionHolder subscription = this.subscription;
        subscription.prepare(viewport, transformMatrix);

        EngineHolder holder = (EngineHolder) subscription.target;

        InkEngineView inkEngineView = holder.engine;

        inkEngineView.serviceActionQueue();

        inkEngineView.setFramebuffer(viewport.framebuffer);

        inkEngineView.requestRender();

        // A ready engine runs its pending frame now; otherwise the frame is only marked as needed.
        if(inkEngineView.isReady()) {
            inkEngineView.fpsController.runPendingFrame();
        } else {
            inkEngineView.fpsController.markNeedsFrame();
        }

        AtomicBoolean flag = holder.flag;
        if(flag != null) {
            flag.set(false);
        }

        subscription.finish();
    }

    @Override // unnamed.RenderCallbacks
    public final void onAttach(RequestHolder request, RenderPass pass, FrameResources resources, RenderFrame frame) {
        RenderState state = renderState;
        RequestHolder pendingRequest;

        FrameState frameState = state.frameState;
        // Cleared on every attach, even when no request is pending.
        frameState.ready = false;

        pendingRequest = state.pendingRequest;
        if (pendingRequest == null) {
            return;
        }

        SubscriptionHolder subscription = this.subscription;
        // The request is disabled and bound without a surface, frame or result callback before
        // registration.
        pass.setEnabled(pendingRequest, false);
        pass.bind(pendingRequest, null, null, null);
        subscription.register(request, pass);
        ((EngineHolder) subscription.target).engine.requestRender();
    }
}
