package unnamed;

/** The detected issues of one source. */
public final class SourcedIssueSet implements IssueSet {
    public final IssueSource source;

    public SourcedIssueSet(IssueSource source) {
        this.source = source;
    }
}
