/*
 * Holder that groups the optional config, the report provider and the logger for metrics
 * reporting, and does nothing with them itself.
 */
package unnamed;

/**
 * Reports metrics through the logger, with the optional configuration and the provider of the
 * report.
 */
public final class MetricsReporter {
    public final OptionalValue config;
    public final Provider2 reportProvider;
    public final MetricsLogger logger;

    public MetricsReporter(OptionalValue config, Provider2 reportProvider, MetricsLogger logger) {
        this.config = config;
        this.reportProvider = reportProvider;
        this.logger = logger;
    }
}
