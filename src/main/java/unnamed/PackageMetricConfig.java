/*
 * Immutable holder of one enablement value; outside this package it is built only through the
 * builder from newBuilder.
 */
package unnamed;

/** The performance monitor's package size metric setting: enablement 3 records it, 2 does not. */
public final class PackageMetricConfig {
    public final int enablement;

    PackageMetricConfig(int enablement) {
        this.enablement = enablement;
    }

    public static MetricConfigBuilder newBuilder() {
        return new MetricConfigBuilder();
    }
}
