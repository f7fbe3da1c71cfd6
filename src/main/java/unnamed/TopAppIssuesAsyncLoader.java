/*
 * Configures the watchlist loader for top 1p app issues. Its query and enabled switch come from
 * the feedback flag config, and its cache uses the Top1pAppIssue table of watchlistStore. Page
 * size, result cap, requery interval and the load itself are not overridden, so they stay as
 * WatchlistIssuesLoader defines them.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.util.List;

/** A loader to display the top 1p app issues with pagination. */
public final class TopAppIssuesAsyncLoader extends WatchlistIssuesLoader {
  public TopAppIssuesAsyncLoader(
      @ActivityContext Context context,
      UploadHelper uploadHelper,
      DatabaseHelper bubbleViewLauncher,
      EntryListConverter parser) {
    super(context, uploadHelper, bubbleViewLauncher);
  }

  @Override
  public String getQuery() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getTop1pAppIssuesQuery();
  }

  @Override
  public String getPreferenceKey() {
    return "KEY_LAST_TOP_1P_APP_ISSUES_REQUEST_TIMESTAMP_MILLIS";
  }

  @Override
  public List<Record> getCachedIssues() {
    // Reads back exactly what updateIssueInDatabase inserts, decoded from the Top1pAppIssueColumns
    // data column, until removeOldData clears the table.
    return ProtoListParser.parseRecords(watchlistStore.queryTop1pAppIssue(), Top1pAppIssueColumns.data);
  }

  @Override
  public void removeOldData() {
    watchlistStore.clearTop1pAppIssue();
  }

  @Override
  public boolean isEnabled() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().isTop1pAppIssuesEnabled();
  }

  @Override
  public boolean updateIssueInDatabase(Record watchlistIssue) {
    return watchlistStore.insertTop1pAppIssue(watchlistIssue);
  }
}
