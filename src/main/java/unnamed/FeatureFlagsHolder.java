/*
 * One shared holder owning one FeatureFlags2, so every caller of getFlags gets the same object and
 * sees the same enabled field.
 */
package unnamed;

/** Hands out the survey library's flag reader. */
public final class FeatureFlagsHolder {
    public static final FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();
    private final FeatureFlags2 flags = new FeatureFlags2();

    public FeatureFlags2 getFlags() {
        return flags;
    }
}
