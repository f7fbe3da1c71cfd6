package unnamed;

/** The drawing engine's native side as the app holds it: one engine, alive until freed. */
public interface NativeEngineHandle {
    /** Whether the engine has been created and not yet freed. */
    boolean isReady();
}
