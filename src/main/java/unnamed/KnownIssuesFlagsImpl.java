/*
 * Implements KnownIssuesFlags by reading four static flags registered in the static initializer.
 * Each getter calls get() on every call and casts the result to the interface's type, so long and
 * boolean results are also unboxed. All instances share the same flags.
 */
package unnamed;

public final class KnownIssuesFlagsImpl implements KnownIssuesFlags {
    public static final Flag allReportedIssuesLink;
    public static final Flag knownIssuesList;
    public static final Flag queryMinimumTimeIntervalMillis;
    public static final Flag showKnownIssues;

    static {
        FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).unlocked().withDefaults();
        allReportedIssuesLink = flagsBuilder.stringFlag("KnownIssuesControl__all_reported_issues_link", "");
        flagsBuilder.booleanFlag("KnownIssuesControl__enable_star_feature", false);
        // Parsed with ProtoParser(15), yet getKnownIssuesList casts the result to TraceFileList,
        // the same type FormControlConfig gets through ProtoParser(12).
        knownIssuesList = flagsBuilder.protoFlag("KnownIssuesControl__known_issues_list", new ProtoParser(15), "");
        // Registered with the literal 86400000L; the key names the unit as milliseconds.
        queryMinimumTimeIntervalMillis = flagsBuilder.longFlag("KnownIssuesControl__known_issues_query_minimum_time_interval_millis", 86400000L);
        showKnownIssues = flagsBuilder.booleanFlag("KnownIssuesControl__show_known_issues", false);
    }

    @Override
    public final long getQueryMinimumTimeIntervalMillis() {
        return (Long) queryMinimumTimeIntervalMillis.get();
    }

    @Override
    public final TraceFileList getKnownIssuesList() {
        return (TraceFileList) knownIssuesList.get();
    }

    @Override
    public final String getAllReportedIssuesLink() {
        return (String) allReportedIssuesLink.get();
    }

    @Override
    public final boolean isShowKnownIssues() {
        return (Boolean) showKnownIssues.get();
    }
}
