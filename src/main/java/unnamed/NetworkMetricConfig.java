/*
 * An immutable on/off switch for recording network requests. Outside the package it is made
 * through newBuilder(), since the constructor is package-private.
 */
package unnamed;

/** The performance monitor's setting for recording network requests: on or off. */
public final class NetworkMetricConfig {
    public final boolean enabled;

    NetworkMetricConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public static NetworkMetricConfigBuilder newBuilder() {
        return new NetworkMetricConfigBuilder();
    }
}
