/*
 * Holds one watchlist issue: title and id are fixed once made, while voted and starred stay
 * mutable so the same object can be changed in place and changed back.
 */
package unnamed;

/**
 * One issue of the user's watchlist as the star and vote handlers pass it on: its title and id,
 * and whether the user voted for it and starred it. The handlers set the flags before the request
 * is sent and flip them back when it fails.
 */
public final class WatchlistIssue {
    public final String title;
    public final String issueId;
    public boolean voted;
    public boolean starred;

    public WatchlistIssue(String title, String issueId, boolean voted, boolean starred) {
        this.title = title;
        this.issueId = issueId;
        this.voted = voted;
        this.starred = starred;
    }
}
