/*
 * Holds the search-and-upvote settings. The static block creates one flag builder over a package
 * namespace, declares each flag with its default, and keeps sixteen of them in fields. The getters
 * unbox those fields to long, String or boolean. Every field is assigned only inside the static
 * block, so all are set before any getter can run. Each getter reads only its own field, so
 * exposing another setting needs both a field assigned in the block and a getter.
 */
package unnamed;

public final class SearchAndUpvoteFlags implements SearchAndUpvoteConfig {
    /**
     * Five boolean switches, each declared below with a false default.
     */
    public static final Flag enableRecentFiledIssuesFlag;
    public static final Flag enableSearchAndUpvoteFlag;
    public static final Flag enableTop1pAppIssuesFlag;
    public static final Flag enableTopDroidfoodIssuesFlag;
    public static final Flag enableTopPlatformIssuesFlag;
    public static final Flag recentFiledIssuesQueryConfig;
    /**
     * Max-results and page-size pairs default to 2000 and 500, so the cap is four page sizes.
     */
    public static final Flag recentFiledIssuesMaxResultsConfig;
    /**
     * Minimum-interval flags hold milliseconds; the default of 7200000 is 2 hours.
     */
    public static final Flag recentFiledIssuesMinIntervalConfig;
    public static final Flag recentFiledIssuesPageSizeConfig;
    public static final Flag top1pAppIssuesQueryConfig;
    public static final Flag topDroidfoodIssuesQueryConfig;
    public static final Flag topPlatformIssuesQueryConfig;
    public static final Flag watchListIssuesMaxResultsConfig;
    public static final Flag watchListIssuesMinIntervalConfig;
    public static final Flag watchListIssuesPageSizeConfig;
    /**
     * The display limit defaults to 10.
     */
    public static final Flag watchlistDisplayLimitConfig;

    @Override
    public final long getRecentFiledIssuesMaxResults() {
        // (Long) unboxing throws NullPointerException if a flag returns null, and every long and
        // boolean getter below shares this.
        return (Long) recentFiledIssuesMaxResultsConfig.get();
    }

    @Override
    public final long getRecentFiledIssuesMinIntervalMillis() {
        return (Long) recentFiledIssuesMinIntervalConfig.get();
    }

    @Override
    public final long getRecentFiledIssuesPageSize() {
        return (Long) recentFiledIssuesPageSizeConfig.get();
    }

    @Override
    public final long getWatchListIssuesMaxResults() {
        return (Long) watchListIssuesMaxResultsConfig.get();
    }

    @Override
    public final long getWatchListIssuesMinIntervalMillis() {
        return (Long) watchListIssuesMinIntervalConfig.get();
    }

    @Override
    public final long getWatchListIssuesPageSize() {
        return (Long) watchListIssuesPageSizeConfig.get();
    }

    @Override
    public final long getWatchlistDisplayLimit() {
        return (Long) watchlistDisplayLimitConfig.get();
    }

    @Override
    public final String getRecentFiledIssuesQuery() {
        // The String getters only cast and do not unbox, so a null value passes straight through
        // to the caller.
        return (String) recentFiledIssuesQueryConfig.get();
    }

    @Override
    public final String getTop1pAppIssuesQuery() {
        return (String) top1pAppIssuesQueryConfig.get();
    }

    @Override
    public final String getTopDroidfoodIssuesQuery() {
        return (String) topDroidfoodIssuesQueryConfig.get();
    }

    @Override
    public final String getTopPlatformIssuesQuery() {
        return (String) topPlatformIssuesQueryConfig.get();
    }

    @Override
    public final boolean isRecentFiledIssuesEnabled() {
        return (Boolean) enableRecentFiledIssuesFlag.get();
    }

    @Override
    public final boolean isSearchAndUpvoteEnabled() {
        return (Boolean) enableSearchAndUpvoteFlag.get();
    }

    @Override
    public final boolean isTop1pAppIssuesEnabled() {
        return (Boolean) enableTop1pAppIssuesFlag.get();
    }

    @Override
    public final boolean isTopDroidfoodIssuesEnabled() {
        return (Boolean) enableTopDroidfoodIssuesFlag.get();
    }

    @Override
    public final boolean isTopPlatformIssuesEnabled() {
        return (Boolean) enableTopPlatformIssuesFlag.get();
    }

    static {
        // The builder returned after configure().withDefaults() is the one on which every flag
        // below is declared, so all of them share that namespace and configuration.
        FlagsBuilder builder =
                new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).configure().withDefaults();

        // Declarations run in the order written; only those assigned to fields are the ones the
        // getters read.
        builder.stringFlag("SearchAndUpvoteControl__dogfood_issues_query", "componentid:(1037876 | 1059700) status:open -type:vulnerability");
        builder.longFlag("SearchAndUpvoteControl__dogfood_issues_query_max_results", 2000L);
        // 7200000 ms is 120 minutes, or 2 hours, the same default every minimum-interval flag in
        // this block uses.
        builder.longFlag("SearchAndUpvoteControl__dogfood_issues_query_minimum_time_interval_millis", 7200000L);
        // Every page-size flag in this block defaults to 500, and every max-results flag defaults
        // to 2000.
        builder.longFlag("SearchAndUpvoteControl__dogfood_issues_query_page_size", 500L);
        builder.booleanFlag("SearchAndUpvoteControl__enable_dogfood_issues_query", false);
        // Every enable_ flag in this block, whether stored or not, defaults to false.
        enableRecentFiledIssuesFlag = builder.booleanFlag("SearchAndUpvoteControl__enable_recent_filed_issues_query", false);
        enableSearchAndUpvoteFlag = builder.booleanFlag("SearchAndUpvoteControl__enable_search_and_upvote_feature", false);
        enableTop1pAppIssuesFlag = builder.booleanFlag("SearchAndUpvoteControl__enable_top_1p_app_issues_query", false);
        enableTopDroidfoodIssuesFlag = builder.booleanFlag("SearchAndUpvoteControl__enable_top_droidfood_issues_query", false);
        enableTopPlatformIssuesFlag = builder.booleanFlag("SearchAndUpvoteControl__enable_top_platform_issues_query", false);
        builder.booleanFlag("SearchAndUpvoteControl__enable_top_trending_issues_query", false);
        builder.booleanFlag("SearchAndUpvoteControl__enable_trending_issues_query", false);
        recentFiledIssuesQueryConfig = builder.stringFlag("SearchAndUpvoteControl__recent_filed_issues_query", "created:7d reporter:me");
        recentFiledIssuesMaxResultsConfig = builder.longFlag("SearchAndUpvoteControl__recent_filed_issues_query_max_results", 2000L);
        recentFiledIssuesMinIntervalConfig = builder.longFlag("SearchAndUpvoteControl__recent_filed_issues_query_minimum_time_interval_millis", 7200000L);
        recentFiledIssuesPageSizeConfig = builder.longFlag("SearchAndUpvoteControl__recent_filed_issues_query_page_size", 500L);
        top1pAppIssuesQueryConfig = builder.stringFlag("SearchAndUpvoteControl__top_1p_app_issues_query", "");
        topDroidfoodIssuesQueryConfig = builder.stringFlag("SearchAndUpvoteControl__top_droidfood_issues_query", "hotlistid:(5309546|6025431|6025258) status:open");
        topPlatformIssuesQueryConfig = builder.stringFlag("SearchAndUpvoteControl__top_platform_issues_query", "");
        builder.stringFlag("SearchAndUpvoteControl__top_trending_issues_query", "hotlistid:(480521|3484288) (duplicatecount>10|votecount>10) -type:vulnerability created:7d");
        builder.longFlag("SearchAndUpvoteControl__top_trending_issues_query_max_results", 2000L);
        builder.longFlag("SearchAndUpvoteControl__top_trending_issues_query_minimum_time_interval_millis", 7200000L);
        builder.longFlag("SearchAndUpvoteControl__top_trending_issues_query_page_size", 500L);
        builder.stringFlag("SearchAndUpvoteControl__trending_issues_query", "hotlistid:3439620 -hotlistid:(480521|3484288) -componentid:(1013045 | 1037876 | 1059700) -type:vulnerability created:30d");
        builder.longFlag("SearchAndUpvoteControl__trending_issues_query_max_results", 2000L);
        builder.longFlag("SearchAndUpvoteControl__trending_issues_query_minimum_time_interval_millis", 7200000L);
        builder.longFlag("SearchAndUpvoteControl__trending_issues_query_page_size", 500L);
        watchListIssuesMaxResultsConfig = builder.longFlag("SearchAndUpvoteControl__watch_list_issues_query_max_results", 2000L);
        watchListIssuesMinIntervalConfig = builder.longFlag("SearchAndUpvoteControl__watch_list_issues_query_minimum_time_interval_millis", 7200000L);
        watchListIssuesPageSizeConfig = builder.longFlag("SearchAndUpvoteControl__watch_list_issues_query_page_size", 500L);
        // A display limit of 10 is far below the watch-list query's 2000 max-results default.
        watchlistDisplayLimitConfig = builder.longFlag("SearchAndUpvoteControl__watchlist_display_limit_count", 10L);
    }
}
