/*
 * Wraps a KnownIssuesFlagsImpl in a ConfigHolder inside the shared CONFIG_PROVIDER and exposes
 * three of its four values as static helpers. The all-reported-issues link can be reached only
 * through getConfig().
 */
package unnamed;

public final class KnownIssuesControl implements ConfigProvider2 {
    public static final KnownIssuesControl CONFIG_PROVIDER = new KnownIssuesControl();
    private final ConfigProvider2 flags;

    public KnownIssuesControl() {
        KnownIssuesFlagsImpl impl = new KnownIssuesFlagsImpl();
        this.flags = new ConfigHolder(impl);
    }

    public static long getQueryMinimumTimeIntervalMillis() {
        KnownIssuesControl provider = CONFIG_PROVIDER;
        return provider.getConfig().getQueryMinimumTimeIntervalMillis();
    }

    public static TraceFileList getKnownIssuesList() {
        KnownIssuesControl provider = CONFIG_PROVIDER;
        return provider.getConfig().getKnownIssuesList();
    }

    public static boolean isShowKnownIssues() {
        KnownIssuesControl provider = CONFIG_PROVIDER;
        return provider.getConfig().isShowKnownIssues();
    }

    @Override
    public final KnownIssuesFlags getConfig() {
        // Unwraps the holder set in the constructor and casts its value to KnownIssuesFlags on
        // each call.
        return (KnownIssuesFlags) ((ConfigHolder) this.flags).value;
    }
}
