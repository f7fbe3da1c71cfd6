/*
 * Declaration order matters: LifecycleRegistryBase compares states with compareTo and walks
 * values() in this order.
 */
package unnamed;

/** The states of a fragment's or a screen's lifecycle, in order. */
public enum LifecycleState {
    /**
     * Declared first, so it compares below every other state.
     */
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
