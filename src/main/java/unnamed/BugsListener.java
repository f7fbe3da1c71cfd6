/*
 * Callbacks for when a watchlist issue is selected or deselected.
 */
package unnamed;

public interface BugsListener {
  public void onBugSelected(WatchlistIssue watchlistIssue);

  public void onBugDeselected(WatchlistIssue watchlistIssue);
}
