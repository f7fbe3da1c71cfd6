/*
 * Wraps a ReportOptionsFlagsImpl in a ConfigHolder inside the shared CONFIG_PROVIDER. Its values
 * can be reached only through getConfig(), which casts the held value to ReportOptionsFlags.
 */
package unnamed;

public final class ReportOptionsControl implements ConfigProvider2 {
    public static final ReportOptionsControl CONFIG_PROVIDER = new ReportOptionsControl();
    private final ConfigProvider2 flags;

    public ReportOptionsControl() {
        ReportOptionsFlagsImpl impl = new ReportOptionsFlagsImpl();
        this.flags = new ConfigHolder(impl);
    }

    @Override
    public final ReportOptionsFlags getConfig() {
        return (ReportOptionsFlags) ((ConfigHolder) this.flags).value;
    }
}
