/*
 * Draws at most one queued entry per onDraw through the ink engine, sharing a RenderState with
 * ClearingRenderer. onAttach marks the frame ready and stores the frame resources. It also applies
 * the request's transform and binds a ResultStore, so produced frames replace the state's current
 * frame. onDraw does a one-time reset when the active flag is set and decrements the active
 * counter. It then consumes one queue entry under the queue lock and notifies the frame listener
 * while the counter stays above zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;

public final class GuardedDrawer implements RenderCallbacks {

    final RenderState renderState;
    final SubscriptionHolder subscription;

    public GuardedDrawer(RenderState renderState, SubscriptionHolder subscription) {
        this.renderState = renderState;
        this.subscription = subscription;
    }

    @Override // unnamed.RenderCallbacks
    public final void onFinish() {

    }

    @Override // unnamed.RenderCallbacks
    public final void onDraw(int width, int height, Viewport viewport, float[] transformMatrix) {
        RenderState renderState = this.renderState;

        // compareAndSet consumes the flag that ClearingRenderer.onFinish sets, so the reset and
        // viewport update happen once per re-arm, even if several draws race.
        if (renderState.active.compareAndSet(true, false)) {
            renderState.reset();
            RenderState.setViewport(width, height);
        }

        // Clamped decrement; the value after it decides the listener call at the end, e.g. 1
        // becomes 0 and no listener runs.
        int currentActiveCount = renderState.activeCount.updateAndGet(new DecrementOperator(1));

        PendingQueue queue = renderState.queue;

        SubscriptionHolder subscription = this.subscription;

        Object lock = queue.lock;
        ((Lock) lock).lock();
        try {
            // Draws only while queued entries remain.
            if (queue.index < ((ArrayList) queue.items).size()) {
                Object items = queue.items;
                // Advancing the index consumes the entry, so the next onDraw handles the following
                // one; the getClass call fails on a null entry.
                int index = queue.index++;
                ((Unit) ((ArrayList) items).get(index)).getClass();
                Object target = subscription.target;
                InkEngineView inkEngineView = ((EngineHolder) target).engine;
                if (inkEngineView.isReady()) {
                    subscription.prepare(viewport, transformMatrix);
                    inkEngineView.serviceActionQueue();
                    // Readiness is checked again after servicing the action queue; only a
                    // still-ready engine gets the framebuffer and the posted task.
                    if (inkEngineView.isReady()) {
                        inkEngineView.setFramebuffer(viewport.framebuffer);
                        InkEngine engine = inkEngineView.engineWrapper;
                        NativeEngineHandle handle = engine.nativeEngine;
                        Preconditions2.checkNotNull(handle);
                        engine.post(new IdTask(handle, 11));
                        InkEngineView.disableVsync();
                    }
                    // An engine that is no longer ready ends the holder's own render state, if it
                    // has one.
                    if (!inkEngineView.isReady()) {
                        RenderState ren2State = ((EngineHolder) target).renderState;
                        if (ren2State != null) {
                            ren2State.onFinish();
                        }
                    }
                    subscription.finish();
                }
            }
        } finally {
            ((Lock) lock).unlock();
        }

        // The listener is notified after the queue lock is released.
        if (currentActiveCount > 0) {
            FrameListener listener = this.renderState.listener;
            if (listener != null) {
                listener.onFrame();
            }
        }
    }

    @Override // unnamed.RenderCallbacks
    public final void onAttach(RequestHolder request, RenderPass pass, FrameResources resources, RenderFrame frame) {
        RenderState renderState = this.renderState;
        // Setting this keeps ClearingRenderer.onFinish from running its completion.
        renderState.frameState.ready = true;
        renderState.resources = resources;
        RenderTransform transform = (RenderTransform) request.payload;
        pass.config.setTransform(transform);

        ResultStore renderer = new ResultStore(renderState);
        pass.bind(request, resources.surface, frame, renderer);

        SubscriptionHolder subscription = this.subscription;
        subscription.register(request, pass);
        ((EngineHolder) subscription.target).engine.requestRender();
    }
}
