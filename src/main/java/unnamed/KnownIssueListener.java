/*
 * Callback invoked with the known issue that was clicked.
 */
package unnamed;

public interface KnownIssueListener {
  public void onKnownIssueClicked(KnownIssue knownIssue);
}
