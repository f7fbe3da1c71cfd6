/*
 * One-method interface through which a form asks for an issue's title.
 */
package unnamed;

/** Shows the title of the issue that a report is attached to, once it is fetched. */
public interface bma {
  void getIssueTitle(String issueId);
}
