/*
 * Extension listener that asks the callback for the two EGL fence-sync extensions and has nothing
 * to release.
 */
package unnamed;

public final class FenceSyncExtensions implements Listener {
    @Override // unnamed.Listener
    public final void addExtensions(Callback callback) {
        callback.requireExtension("EGL_KHR_fence_sync");
        callback.requireExtension("EGL_ANDROID_native_fence_sync");
    }

    @Override // unnamed.Listener
    public final void onRelease() {
    }
}
