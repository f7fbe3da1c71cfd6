/*
 * Wraps a RebootFlagsImpl in a ConfigHolder inside the shared CONFIG_PROVIDER. It exposes only the
 * local-time switch statically; the other reboot settings need getConfig(), which casts the held
 * value to RebootFlags.
 */
package unnamed;

public final class RebootControl implements ConfigProvider2 {
    public static final RebootControl CONFIG_PROVIDER = new RebootControl();
    private final ConfigProvider2 flags;

    public RebootControl() {
        RebootFlagsImpl impl = new RebootFlagsImpl();
        this.flags = new ConfigHolder(impl);
    }

    public static boolean isUserRebootTimestampInLocalTime() {
        RebootControl provider = CONFIG_PROVIDER;
        return provider.getConfig().isUserRebootTimestampInLocalTime();
    }

    @Override
    public final RebootFlags getConfig() {
        return (RebootFlags) ((ConfigHolder) this.flags).value;
    }
}
