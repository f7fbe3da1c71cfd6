/*
 * Gives IssueSet one shared empty instance; the private constructor means no other code can create
 * a second one.
 */
package unnamed;

/** No detected issues; one instance is shared. */
public final class EmptyIssueSet implements IssueSet {
    public static final EmptyIssueSet instance = new EmptyIssueSet();

    private EmptyIssueSet() {
    }
}
