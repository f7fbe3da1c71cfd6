/*
 * Holds one final flag; newBuilder returns a FlagConfigBuilder, and the constructor is
 * package-private.
 */
package unnamed;

/** The performance monitor's setting for recording crashes: on or off. */
public final class CrashMetricConfig {
    public final boolean enabled;

    CrashMetricConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static FlagConfigBuilder newBuilder() {
        return new FlagConfigBuilder();
    }
}
