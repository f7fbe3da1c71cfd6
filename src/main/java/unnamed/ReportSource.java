package unnamed;

/** Where a {@link ReportPipeline} takes its reports from. */
public final class ReportSource {
}
