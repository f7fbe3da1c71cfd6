/*
 * Supplies a watchlist loader for the user's recently filed issues. Its query, page size, result
 * cap and requery interval come from the feedback flag config, and its cached rows live in the
 * recent-filed-issue table of watchlistStore. loadInBackground runs the superclass load only while
 * custom feedback is enabled. It then drops each record whose timestamp, written as a decimal
 * string, equals the build name of a resolved user input of a bug-like type.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.util.List;

/** A loader to display recently filed issues with pagination. */
public final class RecentFiledIssuesAsyncLoader extends WatchlistIssuesLoader {
  private static final LoggerFactory logger =
      LoggerFactory.getLogger("com/google/android/apps/betterbug/watchlist/RecentFiledIssuesAsyncLoader");

  public RecentFiledIssuesAsyncLoader(
      @ActivityContext Context context,
      UploadHelper uploadHelper,
      DatabaseHelper bubbleViewLauncher,
      EntryListConverter parser) {
    super(context, uploadHelper, bubbleViewLauncher);
  }

  /**
   * These three limits are read from the search-and-upvote flags on every call, not stored in the
   * loader.
   */
  @Override
  public long getMaxResults() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getRecentFiledIssuesMaxResults();
  }

  @Override
  public long getRequeryInterval() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getRecentFiledIssuesMinIntervalMillis();
  }

  @Override
  public long getPageSize() {
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getRecentFiledIssuesPageSize();
  }

  @Override
  public String getQuery() {
    return FeedbackFlagsControl.getDefaultFeedbackText();
  }

  @Override
  public String getPreferenceKey() {
    // Each loader returns its own distinct key string, so the four loaders never share this stored
    // value.
    return "KEY_LAST_RECENT_FILED_ISSUES_REQUEST_TIMESTAMP_MILLIS";
  }

  @Override
  public List<Record> loadInBackground() {
    // The same flag backs isEnabled; when it is off, the shared empty list is returned without
    // calling the superclass or reading the store.
    if (!FeedbackFlagsControl.isCustomFeedbackEnabled()) {
      logger.atInfo().log("Disabled query: %s", FeedbackFlagsControl.getDefaultFeedbackText());
      return AnswerList.EMPTY;
    }

    List<Record> watchlistIssues = super.loadInBackground();
    // User inputs are read once per load and then rescanned for every record, so the work grows as
    // records times inputs.
    List<IssueReport> recentIssueUserInputs =
        ProtoListParser.parseUserInputs(watchlistStore.queryAllUserInput());

    // Filtering out issues that have been resolved and when the build number equals to the
    // record time.
    fyz<Record> filteredList = new fyz<>();
    for (Record watchlistIssue : watchlistIssues) {
      boolean skip = false;
      for (IssueReport userInput : recentIssueUserInputs) {
        // Unknown issue numbers become UNRECOGNIZED, which is not one of the five types tested
        // below, so such inputs can never cause a skip.
        IssueType issueType = IssueType.forNumber(userInput.issueType);
        if (issueType == null) {
          issueType = IssueType.UNRECOGNIZED;
        }
        // Example: a record with timestamp 1700 is dropped when a resolved FILE_NEW_BUG input has
        // buildName "1700"; an empty buildName never matches any record.
        if ((issueType == IssueType.FILE_NEW_BUG
                || issueType == IssueType.ANDROID_ISSUE
                || issueType == IssueType.APP_ISSUE
                || issueType == IssueType.CROSS_DEVICE_ISSUE
                || issueType == IssueType.FEATURE_REQUEST)
            && UserInputUtil.isResolved(userInput)
            && !userInput.buildName.isEmpty()
            && userInput.buildName.equals(Long.toString(watchlistIssue.timestamp))) {
          skip = true;
          // A single matching input is enough, so the remaining inputs are not checked.
          break;
        }
      }
      if (skip) {
        continue;
      }
      filteredList.h(watchlistIssue);
    }
    return filteredList.g();
  }

  @Override
  public List<Record> getCachedIssues() {
    // Rows are decoded from the RecentFiledIssueColumns data column of the same table that
    // updateIssueInDatabase writes and removeOldData clears.
    return ProtoListParser.parseRecords(
        watchlistStore.queryRecentFiledIssue(), RecentFiledIssueColumns.data);
  }

  @Override
  public void removeOldData() {
    watchlistStore.clearRecentFiledIssue();
  }

  @Override
  public boolean isEnabled() {
    return FeedbackFlagsControl.isCustomFeedbackEnabled();
  }

  @Override
  public boolean updateIssueInDatabase(Record watchlistIssue) {
    return watchlistStore.insertRecentFiledIssue(watchlistIssue);
  }
}
