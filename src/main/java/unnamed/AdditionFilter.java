/*
 * A single yes-or-no test, applied to each issue report before it joins a list.
 */
package unnamed;

/** Decides whether an issue report may be added to a list. */
public interface AdditionFilter {
    boolean accepts(IssueReport issue);
}
