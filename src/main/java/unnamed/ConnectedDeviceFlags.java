/*
 * Exposes connected-device settings through static accessors on a private singleton. Each accessor
 * calls getSettings, which unwraps the ConfigHolder built in the constructor around a
 * DedicatedFieldFlags.
 */
package unnamed;

public final class ConnectedDeviceFlags implements ConfigProvider2 {
    private static final ConnectedDeviceFlags INSTANCE = new ConnectedDeviceFlags();
    private final ConfigProvider2 delegate;

    public ConnectedDeviceFlags() {
        final DedicatedFieldFlags defaultConfig = new DedicatedFieldFlags();
        this.delegate = new ConfigHolder(defaultConfig);
    }

    public static ItemListA getConnectedDeviceInfo() {
        return INSTANCE.getSettings().getConnectedDeviceInfo();
    }

    public static TraceFileList getComponentId() {
        return INSTANCE.getSettings().getComponentId();
    }

    public static boolean isEnabled() {
        return INSTANCE.getSettings().isEnabled();
    }

    @Override
    public final ConnectedDeviceSettings getSettings() {
        // ConfigHolder.value must be a ConnectedDeviceSettings, or every static accessor here
        // throws ClassCastException.
        return (ConnectedDeviceSettings) ((ConfigHolder) this.delegate).value;
    }
}
