/*
 * A shared stateless action whose run and cancel do nothing. Its readiness is whatever the engine
 * handle reports, unlike the other actions here, which return false.
 */
package unnamed;

public final class NoOpNativeAction implements NativeAction {
    public static final NoOpNativeAction INSTANCE = new NoOpNativeAction();

    private NoOpNativeAction() {
    }

    @Override // unnamed.NativeAction
    public final void cancel() {
    }

    @Override // unnamed.NativeAction
    public final void run(NativeEngineHandle nativeEngineHandle) {
    }

    @Override // unnamed.NativeAction
    public final boolean isReady(NativeEngineHandle nativeEngineHandle) {
        return nativeEngineHandle.isReady();
    }
}
