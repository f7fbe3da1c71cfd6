/*
 * Keeps one process-wide AutoDetectingSettings, built at class load from a new components object
 * wrapped in a ConfigHolder; the static isAutoDetectingEnabled forwards to it.
 */
package unnamed;

public final class AutoDetectingSettingsAccess implements ConfigProvider2 {
    public static final AutoDetectingSettingsAccess INSTANCE;
    private final ConfigProvider2 delegate;

    static {
        INSTANCE = new AutoDetectingSettingsAccess();
    }

    public AutoDetectingSettingsAccess() {
        BuganizerComponents components = new BuganizerComponents();
        this.delegate = new ConfigHolder(components);
    }

    public static boolean isAutoDetectingEnabled() {
        return INSTANCE.get().isAutoDetectingEnabled();
    }

    @Override
    public final AutoDetectingSettings get() {
        // Depends on the delegate being the ConfigHolder set in the constructor.
        return (AutoDetectingSettings) ((ConfigHolder) this.delegate).value;
    }
}
