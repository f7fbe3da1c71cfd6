/*
 * Matches a report entry only when it came from the initiating device and carries the same
 * cross-device issue UUID as the report given at construction.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Keeps the initiating device's input of the given report's cross-device issue (kind 10, the only
 * kind).
 */
public final class IssueReportFilters implements Predicate {
    private final IssueReport report;

    public IssueReportFilters(IssueReport report, int kind) {
        this.report = report;
    }

    @Override
    public boolean test(Object entry) {
        IssueReport input = (IssueReport) entry;
        // && short-circuits, so the UUID is compared only for initiating-device entries; entries
        // must be IssueReport instances, or the cast above throws ClassCastException.
        return input.initiatingDevice && input.crossDeviceIssueUuid.equals(report.crossDeviceIssueUuid);
    }
}
