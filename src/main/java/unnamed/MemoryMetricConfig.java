/*
 * Holds one enablement number, fixed at construction; other code builds it through
 * MemoryMetricConfigBuilder, because the constructor is package-private.
 */
package unnamed;

/** The performance monitor's memory metric setting: enablement 3 records memory use, 2 does not. */
public final class MemoryMetricConfig {
    public final int enablement;

    MemoryMetricConfig(int enablement) {
        this.enablement = enablement;
    }

    public static MemoryMetricConfigBuilder newBuilder() {
        return new MemoryMetricConfigBuilder();
    }
}
