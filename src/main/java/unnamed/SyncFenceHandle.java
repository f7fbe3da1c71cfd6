/*
 * Wraps a native sync handle as a final long, with no release logic.
 */
package unnamed;

/** An EGL sync object, by its native handle. */
public final class SyncFenceHandle {
    public final long nativeHandle;

    public SyncFenceHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }
}
