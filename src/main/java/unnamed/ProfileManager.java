package unnamed;

/** The current profile, with what its screens start activities through and read launch options from. */
public final class ProfileManager {
    /** Null when no profile is signed in. */
    public final ProfileInfo profile;
    public final IntentLauncher launcher;
    public final OptionsSource optionsSource;

    public ProfileManager(ProfileInfo profile, IntentLauncher launcher, OptionsSource optionsSource) {
        this.profile = profile;
        this.launcher = launcher;
        this.optionsSource = optionsSource;
    }
}
