/*
 * Reads ApiManager.instance while holding ApiManager.LOCK, so the check is ordered with any code
 * that sets it under the same lock.
 */
package unnamed;

/** Checks before a cross-device client is used. */
public final class CrossDeviceChecks {
    private CrossDeviceChecks() {
    }

    /** Throws IllegalStateException unless a client has set up the {@link ApiManager}. */
    public static void ensureInitialized() {
        synchronized (ApiManager.LOCK) {
            if (ApiManager.instance == null) {
                throw new IllegalStateException("The cross-device client is not initialized");
            }
        }
    }
}
