/*
 * Immutable pair of a tag and a work spec id, which WorkTagDao's inserter writes as one worktag
 * row.
 */
package unnamed;

/** A {@code worktag} row: one tag of one work spec. */
public final class WorkTag {
    public final String tag;
    public final String workSpecId;

    public WorkTag(String tag, String workSpecId) {
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
