/*
 * Known-issues settings: query interval, issue list, link and display switch.
 */
package unnamed;

public interface KnownIssuesFlags {
    long getQueryMinimumTimeIntervalMillis();

    TraceFileList getKnownIssuesList();

    String getAllReportedIssuesLink();

    boolean isShowKnownIssues();
}
