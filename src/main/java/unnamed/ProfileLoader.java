package unnamed;

/** Loads the profile's colors; the callback gets the result. */
public interface ProfileLoader {
    /** Starts the load and returns the source of the colors, which fills when the load is done. */
    ColorSource load(ProfileLoadCallback callback);
}
