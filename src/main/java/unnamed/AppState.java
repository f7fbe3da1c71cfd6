/*
 * Holds a non-volatile flag, so access it only while holding LOCK.
 */
package unnamed;

/** Process-wide record that the Application's onCreate has run, guarded by LOCK. */
public final class AppState {
    public static final Object LOCK = new Object();
    public static boolean created;

    private AppState() {
    }
}
