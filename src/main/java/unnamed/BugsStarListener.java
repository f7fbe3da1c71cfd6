/*
 * Callbacks reporting a watchlist issue's star change and update result.
 */
package unnamed;

public interface BugsStarListener {
  public void onBugStarChanged(WatchlistIssue watchlistIssue, boolean isStarred);

  public void onBugStarUpdated(WatchlistIssue watchlistIssue, boolean isUpdated);
}
