/*
 * Immutable holder of one boolean fixed at construction; CrossDeviceDefaults supplies a shared
 * instance with it set to true.
 */
package unnamed;

/** How a cross-device session runs: whether this device may wake the other device's app. */
public final class CrossDeviceSettings {
    public final boolean allowWakeUp;

    public CrossDeviceSettings(boolean allowWakeUp) {
        this.allowWakeUp = allowWakeUp;
    }
}
