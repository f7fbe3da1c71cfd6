/*
 * Collects the enabled flag, which starts false, and builds an immutable config from it.
 */
package unnamed;

/** Builds a {@link JankMetricConfig}; it starts off. */
public final class JankMetricConfigBuilder {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Each call builds a new config from the current flag.
     */
    public JankMetricConfig build() {
        return new JankMetricConfig(enabled);
    }
}
