/*
 * Callback invoked with a known issue and its new starred state.
 */
package unnamed;

public interface KnownIssueStarListener {
  public void onKnownIssueStarChanged(KnownIssue knownIssue, boolean isStarred);
}
