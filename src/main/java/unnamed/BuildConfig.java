package unnamed;

/** Values fixed when the app is built. */
public final class BuildConfig {
    /** The build's feature flag word; no feature is switched on by it. */
    public static final int FLAG = 0;

    private BuildConfig() {
    }
}
