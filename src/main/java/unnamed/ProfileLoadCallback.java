/*
 * Carries a profile manager, view dependencies and an update mask into a profile load. When the
 * load finishes, it writes the loaded badge straight into the manager's thumbnailBadge field.
 */
package unnamed;

/**
 * Gets the outcome of a profile load: the badge of the profile's picture, or null when the
 * profile has none. The screen is rebuilt with the {@code updateMask} bits of its state.
 */
public final class ProfileLoadCallback {
    final ProfileManager profileManager;
    final ViewDeps viewDeps;
    final int updateMask;

    public ProfileLoadCallback(ProfileManager profileManager, ViewDeps viewDeps, int updateMask) {
        this.profileManager = profileManager;
        this.viewDeps = viewDeps;
        this.updateMask = updateMask;
    }

    public void onLoaded(ThumbnailBadge badge) {
        // Replaces any earlier badge, including DEFAULT_BADGE. A null badge is stored as given, so
        // code that reads thumbnailBadge must allow for null.
        profileManager.thumbnailBadge = badge;
    }
}
