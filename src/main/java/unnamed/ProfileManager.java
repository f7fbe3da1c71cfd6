/*
 * Holds the current profile and two fixed collaborators, the launcher and the options source. It
 * also has public fields that other code fills after construction: the account, context,
 * availability check, loader, color source and picture badge. A ProfileLoadCallback writes its
 * result into thumbnailBadge, so that field changes from outside this class. The second
 * constructor makes a manager that has no profile and keeps only a context.
 */
package unnamed;

/** The current profile, with what its screens start activities through and read launch options from. */
public final class ProfileManager {
    /** Null when no profile is signed in. */
    public final ProfileInfo profile;
    public final IntentLauncher launcher;
    public final OptionsSource optionsSource;
    /** The badge that a profile picture shows while its profile loads. */
    public static final ThumbnailBadge DEFAULT_BADGE = new ThumbnailBadge(0);
    /** The account message whose profile is loaded, or null. */
    public MessageItem account;
    public android.content.Context context;
    public ServicesAvailability apiAvailability;
    public ProfileLoader loader;
    /** The loaded profile's colors and picture badge; null when there is no profile load. */
    public ColorSource colorSource;
    public ThumbnailBadge thumbnailBadge;

    public ProfileManager(ProfileInfo profile, IntentLauncher launcher, OptionsSource optionsSource) {
        this.profile = profile;
        this.launcher = launcher;
        this.optionsSource = optionsSource;
    }

    /** The manager that the component builds before any profile is signed in; it keeps only the context. */
    public ProfileManager(EventBuilder converter, Scheduler scheduler, EventBuilder parser, android.content.Context context, ContextHolder holder) {
        // Passes three nulls, so profile, launcher and optionsSource are all null; a null profile
        // is what marks that no one is signed in.
        this(null, null, null);
        this.context = context;
    }
}
