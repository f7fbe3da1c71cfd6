/*
 * Its one method returns the registry that holds the owner's state and observers.
 */
package unnamed;

/** Something with a lifecycle (a screen): values observed for it follow its states. */
public interface LifecycleOwner {
    LifecycleRegistryBase getLifecycle();
}
