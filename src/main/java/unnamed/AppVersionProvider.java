package unnamed;

/**
 * Static access to the AppControl__ flags. Every accessor reads through INSTANCE and nothing is
 * cached here.
 */
public final class AppVersionProvider implements ConfigProvider2 {
    public static final AppVersionProvider INSTANCE = new AppVersionProvider();
    private final ConfigProvider2 flags = new ConfigHolder(new AppControlFlagsImpl());

    /** How often the jobs that clear detected issues and drop box entries run. */
    public static long clearIntervalMillis() {
        return INSTANCE.get().getAutoDetectedEntriesClearanceIntervalMillis();
    }

    public static boolean isQueueReminderEnabled() {
        return INSTANCE.get().getEnableQueueReminder();
    }

    @Override
    public final AppControlFlags get() {
        return (AppControlFlags) ((ConfigHolder) flags).value;
    }
}
