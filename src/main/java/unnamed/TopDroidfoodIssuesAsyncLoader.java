/*
 * Configures the watchlist loader for top droidfood issues. The query string and the enabled
 * switch are read from the feedback flag config on each call. Cached results go to the
 * TopDroidfoodIssue table of watchlistStore. Paging limits, requery interval and the background
 * load are not overridden, so they stay as WatchlistIssuesLoader defines them.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.util.List;

/** A loader to display the top droidfood issues with pagination. */
public final class TopDroidfoodIssuesAsyncLoader extends WatchlistIssuesLoader {
  public TopDroidfoodIssuesAsyncLoader(
      @ActivityContext Context context,
      UploadHelper uploadHelper,
      DatabaseHelper bubbleViewLauncher,
      EntryListConverter parser) {
    super(context, uploadHelper, bubbleViewLauncher);
  }

  @Override
  public String getQuery() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getTopDroidfoodIssuesQuery();
  }

  @Override
  public String getPreferenceKey() {
    return "KEY_LAST_TOP_DROIDFOOD_ISSUES_REQUEST_TIMESTAMP_MILLIS";
  }

  @Override
  public List<Record> getCachedIssues() {
    // Decodes the TopDroidfoodIssueColumns data column of the table that updateIssueInDatabase
    // fills and removeOldData empties.
    return ProtoListParser.parseRecords(
        watchlistStore.queryTopDroidfoodIssue(), TopDroidfoodIssueColumns.data);
  }

  @Override
  public void removeOldData() {
    watchlistStore.clearTopDroidfoodIssue();
  }

  @Override
  public boolean isEnabled() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().isTopDroidfoodIssuesEnabled();
  }

  @Override
  public boolean updateIssueInDatabase(Record watchlistIssue) {
    return watchlistStore.insertTopDroidfoodIssue(watchlistIssue);
  }
}
