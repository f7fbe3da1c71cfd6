/*
 * Adds no behaviour; everything comes from LifecycleRegistryBase.
 */
package unnamed;

/** A {@link LifecycleRegistryBase} under the name that the key-event screens use. */
public final class LifecycleTracker extends LifecycleRegistryBase {
    public LifecycleTracker(LifecycleOwner owner) {
        super(owner);
    }
}
