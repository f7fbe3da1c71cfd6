package unnamed;

/** Provides the {@link ReportSource}. */
public interface ReportSourceFactory extends Provider2<ReportSource> {
}
