/*
 * Holds the large-screen flags in a ConfigHolder inside the shared CONFIG_PROVIDER. There are no
 * static helpers, so callers reach the values only through getConfig(), which casts the held
 * object to LargeScreenFlags.
 */
package unnamed;

public final class LargeScreenControl implements ConfigProvider2 {
    public static final LargeScreenControl CONFIG_PROVIDER = new LargeScreenControl();
    private final ConfigProvider2 flags;

    public LargeScreenControl() {
        LargeScreenFlagsImpl impl = new LargeScreenFlagsImpl();
        this.flags = new ConfigHolder(impl);
    }

    @Override
    public final LargeScreenFlags getConfig() {
        return (LargeScreenFlags) ((ConfigHolder) this.flags).value;
    }
}
