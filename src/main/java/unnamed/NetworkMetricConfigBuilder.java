/*
 * Holds the flag, false until setEnabled is called; build() copies it into a new config each time,
 * so later changes leave built configs alone.
 */
package unnamed;

/** Builds a {@link NetworkMetricConfig}; it starts off. */
public final class NetworkMetricConfigBuilder {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public NetworkMetricConfig build() {
        return new NetworkMetricConfig(enabled);
    }
}
