/*
 * Configures the watchlist loader for top platform issues. The query string and the enabled switch
 * are read from the feedback flag config on each call. Cached results go to the TopPlatformIssue
 * table of watchlistStore. Paging limits, requery interval and the background load are not
 * overridden, so they stay as WatchlistIssuesLoader defines them.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.util.List;

/** A loader to display the top platform issues with pagination. */
public final class TopPlatformIssuesAsyncLoader extends WatchlistIssuesLoader {
  public TopPlatformIssuesAsyncLoader(
      @ActivityContext Context context,
      UploadHelper uploadHelper,
      DatabaseHelper bubbleViewLauncher,
      EntryListConverter parser) {
    super(context, uploadHelper, bubbleViewLauncher);
  }

  @Override
  public String getQuery() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getTopPlatformIssuesQuery();
  }

  @Override
  public String getPreferenceKey() {
    return "KEY_LAST_TOP_PLATFORM_ISSUES_REQUEST_TIMESTAMP_MILLIS";
  }

  @Override
  public List<Record> getCachedIssues() {
    // Decodes the TopPlatformIssueColumns data column of the table that updateIssueInDatabase
    // fills and removeOldData empties.
    return ProtoListParser.parseRecords(watchlistStore.queryTopPlatformIssue(), TopPlatformIssueColumns.data);
  }

  @Override
  public void removeOldData() {
    watchlistStore.clearTopPlatformIssue();
  }

  @Override
  public boolean isEnabled() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().isTopPlatformIssuesEnabled();
  }

  @Override
  public boolean updateIssueInDatabase(Record watchlistIssue) {
    return watchlistStore.insertTopPlatformIssue(watchlistIssue);
  }
}
