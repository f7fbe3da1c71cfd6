/*
 * A queued action that holds a native callback pointer. Running it checks that the engine pointer
 * is nonzero, then passes both pointers to the engine's run-and-dispose call. Cancelling does
 * nothing, and readiness is reported as false.
 */
package unnamed;

import com.google.research.ink.core.jni.NativeEngine;

public final class RunCallbackAction implements NativeAction {
    public final long callbackPointer;

    @Override // unnamed.NativeAction
    public final void cancel() {
    }

    @Override // unnamed.NativeAction
    public final boolean isReady(NativeEngineHandle nativeEngineHandle) {
        return false;
    }

    public RunCallbackAction(long callbackPointer) {
        this.callbackPointer = callbackPointer;
    }

    @Override // unnamed.NativeAction
    public final void run(NativeEngineHandle nativeEngineHandle) {
        NativeEngine nativeEngine = (NativeEngine) nativeEngineHandle;
        Preconditions2.checkState(nativeEngine.nativeEnginePtr != 0, "Attempted to run callback on native engine after free.");
        long callbackPointer = this.callbackPointer;
        nativeEngine.nativeEngineRunAndDispose(nativeEngine.nativeEnginePtr, callbackPointer);
    }
}
