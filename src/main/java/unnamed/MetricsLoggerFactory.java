package unnamed;

/** Provides the {@link MetricsLogger}. */
public interface MetricsLoggerFactory extends Provider2<MetricsLogger> {
}
