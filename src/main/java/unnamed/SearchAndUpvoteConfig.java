/*
 * Extends FeedbackFlags and answers three of its methods from its own flags through default
 * methods. getDefaultFeedbackText returns the recent-filed-issues query. isCustomFeedbackEnabled
 * returns the recent-filed-issues switch, and isOtherFeedbackEnabled returns the search-and-upvote
 * switch. An implementation needs to supply only the flags listed here.
 */
package unnamed;

/**
 * The search-and-upvote flags; SearchAndUpvoteFlags reads them. The feedback helpers read three
 * of them under other names: the recent-filed-issues query and switch, and the feature switch.
 */
public interface SearchAndUpvoteConfig extends FeedbackFlags {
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

    /**
     * An implementation that overrides any of these defaults cuts the link between that
     * FeedbackFlags method and its flag.
     */
    @Override
    default String getDefaultFeedbackText() {
        return getRecentFiledIssuesQuery();
    }

    @Override
    default boolean isCustomFeedbackEnabled() {
        return isRecentFiledIssuesEnabled();
    }

    @Override
    default boolean isOtherFeedbackEnabled() {
        return isSearchAndUpvoteEnabled();
    }
}
