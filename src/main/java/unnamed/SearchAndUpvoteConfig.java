package unnamed;

/** The search-and-upvote flags; SearchAndUpvoteFlags reads them. */
public interface SearchAndUpvoteConfig {
    long getRecentFiledIssuesMaxResults();
    long getRecentFiledIssuesMinIntervalMillis();
    long getRecentFiledIssuesPageSize();
    long getWatchListIssuesMaxResults();
    long getWatchListIssuesMinIntervalMillis();
    long getWatchListIssuesPageSize();
    long getWatchlistDisplayLimit();
    String getRecentFiledIssuesQuery();
    String getTop1pAppIssuesQuery();
    String getTopDroidfoodIssuesQuery();
    String getTopPlatformIssuesQuery();
    boolean isRecentFiledIssuesEnabled();
    boolean isSearchAndUpvoteEnabled();
    boolean isTop1pAppIssuesEnabled();
    boolean isTopDroidfoodIssuesEnabled();
    boolean isTopPlatformIssuesEnabled();
}
