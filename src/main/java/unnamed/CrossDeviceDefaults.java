/*
 * One shared settings constant with allowWakeUp true; the class cannot be instantiated.
 */
package unnamed;

/** The default {@link CrossDeviceSettings}. */
public final class CrossDeviceDefaults {
    public static final CrossDeviceSettings DEFAULT = new CrossDeviceSettings(true);

    private CrossDeviceDefaults() {
    }
}
