package unnamed;

/** The detected issues that a binding offers. */
public interface IssueSet {
}
