/*
 * The public field is set directly, and build copies its current value into a new config.
 */
package unnamed;

/** Builds a {@link MemoryMetricConfig}; the enablement starts at 2, off. */
public final class MemoryMetricConfigBuilder {
    public int enablement = 2;

    public MemoryMetricConfig build() {
        return new MemoryMetricConfig(enablement);
    }
}
