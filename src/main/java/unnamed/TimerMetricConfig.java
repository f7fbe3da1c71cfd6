/*
 * Holds one immutable on-off flag; code outside the package gets a FlagConfigBuilder from
 * newBuilder, since the constructor is package-private.
 */
package unnamed;

/** The performance monitor's setting for recording timed events: on or off. */
public final class TimerMetricConfig {
    public final boolean enabled;

    TimerMetricConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static FlagConfigBuilder newBuilder() {
        return new FlagConfigBuilder();
    }
}
