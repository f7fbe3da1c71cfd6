/*
 * Receives the owner with each state, so one observer can serve several owners.
 */
package unnamed;

/** Told each state that a {@link LifecycleRegistryBase}'s owner moves to. */
public interface LifecycleStateObserver {
    void onStateChanged(LifecycleOwner owner, LifecycleState state);
}
