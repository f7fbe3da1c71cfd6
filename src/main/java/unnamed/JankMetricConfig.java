/*
 * Holds the on or off switch for recording dropped frames, built through JankMetricConfigBuilder.
 */
package unnamed;

/** The performance monitor's setting for recording dropped frames: on or off. */
public final class JankMetricConfig {
    public final boolean enabled;

    /**
     * Package-private, so code outside this package gets a config only through newBuilder and
     * build.
     */
    JankMetricConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static JankMetricConfigBuilder newBuilder() {
        return new JankMetricConfigBuilder();
    }
}
