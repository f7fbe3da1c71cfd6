/*
 * An immutable flag built through MetricConfigBuilder. The constructor is package-private, so code
 * in other packages goes through newBuilder.
 */
package unnamed;

/** The performance monitor's setting for recording battery use: on or off. */
public final class BatteryMetricConfig {
    public final boolean enabled;

    BatteryMetricConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static MetricConfigBuilder newBuilder() {
        return new MetricConfigBuilder();
    }
}
