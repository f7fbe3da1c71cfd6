/*
 * A Runnable that acts on its target by task id; only id 9 does any work in run, and every other
 * id returns at once.
 */
package unnamed;

import com.google.research.ink.core.jni.NativeEngine;

/**
 * A task of the drawing engine's view, chosen by id. 13, on the native engine, is the frame
 * request of requestRender: posting it to the engine already wakes the frame loop, and the
 * stand-in engine renders on every frame, so it asks nothing more of the engine; 11, on the native
 * engine, draws the front layer's queued input, which that frame loop draws as well. 9, on the engine
 * view, frees the view's native engine.
 */
public final class IdTask implements Runnable {
    private final Object target;
    private final int id;

    public IdTask(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void run() {
        if (id == 9) {
            // For id 9 the target must be an InkEngineView, or the cast throws ClassCastException;
            // the free is skipped when the wrapper holds no native engine.
            InkEngine engine = ((InkEngineView) target).engineWrapper;
            if (engine.nativeEngine != null) {
                NativeEngine.nativeFreeEngine(((NativeEngine) engine.nativeEngine).nativeEnginePtr);
            }
        }
    }
}
