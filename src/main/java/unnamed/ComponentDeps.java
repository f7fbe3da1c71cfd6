/*
 * An immutable bundle handed to a messages screen. Some parts are public final fields and the rest
 * are reached through accessors. The optional parts are held as providers rather than values, so
 * asking for them is up to the caller. prepare is the only method with an effect, because it calls
 * the preload provider.
 */
package unnamed;

/**
 * The dependencies of a messages screen: its resources, account, profile and services, and the
 * providers of the optional parts (content, options, session) that may be absent.
 */
public final class ComponentDeps {
    /** The screen's settings ({@link SettingsSource}), absent when the screen has none. */
    public final OptionalValue settings;
    /** Each provider hands out an {@link OptionalValue}. */
    public final jpz preloadProvider;
    /**
     * This class never calls these providers; only whoever builds the screen parts reads them.
     */
    public final jpz contentSourceProvider;
    public final jpz optionsProvider;
    public final jpz sessionProvider;
    /** Hands out the {@link BugTracker} that carries out the cards' queries. */
    public final jpz bugTracker;
    /**
     * Each private field below is exposed only through its accessor method of the same name.
     */
    private final ResourceProvider resources;
    private final ConfigSource configSource;
    private final OptionalValue displayName;
    private final AccountSource accountSource;
    private final MessageServices services;
    private final ProfileManager profileManager;

    /**
     * The constructor only stores its twelve arguments and checks none for null. A null argument
     * therefore shows up only later, when that field is used.
     */
    public ComponentDeps(OptionalValue settings, jpz preloadProvider, jpz contentSourceProvider, jpz optionsProvider,
            jpz sessionProvider, ResourceProvider resources, ConfigSource configSource, OptionalValue displayName,
            AccountSource accountSource, MessageServices services, ProfileManager profileManager, jpz bugTracker) {
        this.settings = settings;
        this.preloadProvider = preloadProvider;
        this.contentSourceProvider = contentSourceProvider;
        this.optionsProvider = optionsProvider;
        this.sessionProvider = sessionProvider;
        this.resources = resources;
        this.configSource = configSource;
        this.displayName = displayName;
        this.accountSource = accountSource;
        this.services = services;
        this.profileManager = profileManager;
        this.bugTracker = bugTracker;
    }

    public ResourceProvider resources() {
        return resources;
    }

    public ConfigSource configSource() {
        return configSource;
    }

    /** The user's display name, absent when it is not known. */
    public OptionalValue displayName() {
        return displayName;
    }

    public AccountSource accountSource() {
        return accountSource;
    }

    /** Starts the preload (its provider builds it on first use) and returns it. */
    public Object prepare() {
        // Each call goes through preloadProvider, so the object returned is whatever that provider
        // gives; nothing is cached in this class.
        return preloadProvider.get();
    }

    public MessageServices services() {
        return services;
    }

    public ProfileManager profileManager() {
        return profileManager;
    }
}
