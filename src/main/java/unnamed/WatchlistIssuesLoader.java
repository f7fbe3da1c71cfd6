/*
 * Loads watchlist issue records in the background, returning a cached list unless the requery
 * interval stored in shared preferences has elapsed. Subclasses supply the cache, preference key,
 * query, enabled check, per-record database write and old-data cleanup; a() calls them in a fixed
 * order. When a request is due, a GetIssuesRequest is built from the query, the signed-in account
 * name and the configured limits, then sent through uploadHelper.teresaUploader. A successful
 * response rewrites the voted and starred id sets, stamps the request time, runs cleanup when the
 * cache was non-empty and writes each record. Any failure returns the cached list instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Abstract async loader for Watchlist issue data.
 */
abstract class WatchlistIssuesLoader extends ahl<List<Record>> {

  /**
   * Used by a() for its own steps; the request-building steps log through UploadHelper.logger
   * instead.
   */
  private static final geb logger =
      geb.k("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader");

  /**
   * Besides going to the superclass, this context is where a() reads and writes the last-request
   * timestamp in default shared preferences.
   */
  final Context context;

  /**
   * Supplies the sign-in state (signedInAccount), the request sender (teresaUploader) and the
   * context whose preferences receive the voted and starred id sets.
   */
  final UploadHelper uploadHelper;

  final DatabaseHelper watchlistStore;

  public WatchlistIssuesLoader(
      @ActivityContext Context context,
      UploadHelper uploadHelper,
      DatabaseHelper watchlistStore) {
    super(context);
    this.context = context;
    this.uploadHelper = uploadHelper;
    this.watchlistStore = watchlistStore;
  }

  @Override
  public final void h() {
    // Delegates straight to c() with no extra checks.
    c();
  }

  /** Gets the cached data from the watchlist database. */
  public abstract List<Record> getCachedIssues();

  /** Gets the name of the preference key. */
  public abstract String getPreferenceKey();

  /** Gets the query. */
  public abstract String getQuery();

  /** Updates issue in database. */
  public abstract boolean updateIssueInDatabase(Record watchlistIssue);

  /** Checks whether this loader is enabled. */
  public abstract boolean isEnabled();

  /** Removes old data from the database */
  public abstract void removeOldData();

  /** Gets the maximum results for the query. */
  public long getMaxResults() {
    // Read from the config on every call, so a changed value applies at the next load; a() narrows
    // it to int, so values beyond the int range wrap.
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getWatchListIssuesMaxResults();
  }

  /** Gets the requery interval. */
  public long getRequeryInterval() {
    // a() compares this value with the milliseconds elapsed since the stored timestamp, so it is
    // treated as a millisecond count.
    return FeedbackFlagsControl.CONFIG_PROVIDER
        .getConfig()
        .getWatchListIssuesMinIntervalMillis();
  }

  /** Gets the page size for query. */
  public long getPageSize() {
    // Also narrowed to int in a() before it goes into the request.
    return FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getWatchListIssuesPageSize();
  }

  @Override
  public List<Record> a() {
    // A disabled loader returns gcw.a before any cache read, preference access or network call.
    if (!isEnabled()) {
      logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
              "loadInBackground", 51, "WatchlistIssuesAsyncLoader.java")
          .t("Disabled query: %s", getQuery());
      return gcw.a;
    }
    // TextUtils.isEmpty also treats null as empty, so a null or "" query stops here, returning
    // gcw.a without reading the cache.
    if (TextUtils.isEmpty(getQuery())) {
      logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
              "loadInBackground", 56, "WatchlistIssuesAsyncLoader.java")
          .q("No valid query");
      return gcw.a;
    }

    logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
            "loadInBackground", 60, "WatchlistIssuesAsyncLoader.java")
        .q("Prepare to read all issues");
    // Read before the timing decision because this list is the result whenever no request is made
    // or the request fails, and its emptiness decides whether removeOldData runs.
    List<Record> oldIssues =
        getCachedIssues();

    // Decide whether enough time has passed since the last request.
    SharedPreferences preferences = PrefsUtil.getDefaultSharedPreferences(context);
    long currentTimeMillis = System.currentTimeMillis();
    logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
            "needToRequest", 111, "WatchlistIssuesAsyncLoader.java")
        .s("Current timpstamp: %d", currentTimeMillis);
    // A missing key reads as 0, so on the first run the elapsed time equals the whole current
    // epoch time, which exceeds any realistic interval and forces a request.
    long lastTimestamp = preferences.getLong(getPreferenceKey(), 0L);
    logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
            "needToRequest", 115, "WatchlistIssuesAsyncLoader.java")
        .s("Last timpstamp: %d", lastTimestamp);
    logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
            "needToRequest", 116, "WatchlistIssuesAsyncLoader.java")
        .s("Minimum time interval of requrery: %d", getRequeryInterval());
    // Strictly greater: with interval 3,600,000 and last 1,000,000, now 4,700,000 gives 3,700,000
    // and requests, while now 4,600,000 gives exactly 3,600,000 and returns the cache.
    if (currentTimeMillis - lastTimestamp > getRequeryInterval()) {
      logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
              "loadInBackground", 69, "WatchlistIssuesAsyncLoader.java")
          .t("Request to get issues for query: %s", getQuery());
      String query = getQuery();
      // Casting long to int keeps only the low 32 bits, so config values above Integer.MAX_VALUE
      // become different, possibly negative, ints.
      int maxResults = (int) getMaxResults();
      int pageSize = (int) getPageSize();
      UploadHelper.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
              "getWatchlistIssues", 1809, "UploadHelper.java")
          .F("Request to get issues, query = %s , max results = %d , page size = %d",
              query, maxResults, pageSize);
      SignInManager signInHelper = uploadHelper.signedInAccount;
      Optional<List<Record>> newIssues;
      // Not signed in yields an empty Optional, which later returns the cached list and leaves the
      // timestamp unchanged, so the next load tries again.
      if (!signInHelper.isSignedIn()) {
        UploadHelper.logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                "getWatchlistIssues", 1813, "UploadHelper.java")
            .q("Caller should enforce valid signed in state for getting issues");
        newIssues = Optional.empty();
      } else {
        UploadHelper.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                "getWatchlistIssues", 1816, "UploadHelper.java")
            .q("Call getLastSignedInEmail");
        String signedInEmail = signInHelper.getLastSignedInAccountName();
        // A signed-in state with no account name is treated like a failure: nothing is sent.
        if (signedInEmail == null) {
          UploadHelper.logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                  "getWatchlistIssues", 1819, "UploadHelper.java")
              .q("signedInEmail is null");
          newIssues = Optional.empty();
        } else {
          UploadHelper.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                  "getWatchlistIssues", 1822, "UploadHelper.java")
              .q("Prepare GetIssuesRequest");
          // Before each write, I() is checked on the builder's current message and o() is called
          // when it is false; request is then re-read from builder.b so the write targets whatever
          // object builder.b holds at that point.
          hzp builder = GetIssuesRequest.DEFAULT_INSTANCE.t();
          if (!builder.b.I()) {
            builder.o();
          }
          GetIssuesRequest request = (GetIssuesRequest) builder.b;
          // Rejects a null query.
          query.getClass();
          // Each assignment sets its own bit in bitField0: 1 for query, 8 for the email, 2 for
          // maxResults and 4 for pageSize, set in that order.
          request.bitField0 |= 1;
          request.query = query;
          if (!builder.b.I()) {
            builder.o();
          }
          request = (GetIssuesRequest) builder.b;
          request.bitField0 |= 8;
          request.signedInEmail = signedInEmail;
          if (!builder.b.I()) {
            builder.o();
          }
          request = (GetIssuesRequest) builder.b;
          request.bitField0 |= 2;
          request.maxResults = maxResults;
          if (!builder.b.I()) {
            builder.o();
          }
          request = (GetIssuesRequest) builder.b;
          request.bitField0 |= 4;
          request.pageSize = pageSize;
          // l() on the builder produces the finished request that is sent below.
          GetIssuesRequest builtRequest = (GetIssuesRequest) builder.l();
          UploadHelper.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                  "getWatchlistIssues", 1830, "UploadHelper.java")
              .q("Call getIssues");
          // A null response, from any cause, is handled like a missing sign-in: empty Optional,
          // cache returned, timestamp untouched.
          GetIssuesResponse response = (GetIssuesResponse)
              uploadHelper.teresaUploader.executeWithAuthRetry(new DelegatingFunction(builtRequest, 2), "getIssues");
          if (response == null) {
            UploadHelper.logger.f().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                    "getWatchlistIssues", 1833, "UploadHelper.java")
                .q("Failed to get issues");
            newIssues = Optional.empty();
          } else {
            UploadHelper.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                    "getWatchlistIssues", 1836, "UploadHelper.java")
                .q("Call getIssueDatasList");
            List<Record> issueDatas = response.issueDatas;
            UploadHelper.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                    "getWatchlistIssues", 1838, "UploadHelper.java")
                .q("Call initPreference");
            Context helperContext = uploadHelper.context;
            // Both sets start empty on each response, so they reflect only records in this
            // response.
            Set<String> votedIssues = new HashSet<>();
            Set<String> starredIssues = new HashSet<>();
            // A record's timestamp, as a decimal string, is its id; ok adds it to the voted set
            // and done to the starred set. With duplicate ids the last record wins: timestamp 42
            // with ok true, then 42 with ok false, leaves "42" out.
            for (Record issueData : issueDatas) {
              if (issueData.ok) {
                votedIssues.add(Long.toString(issueData.timestamp));
              } else {
                votedIssues.remove(Long.toString(issueData.timestamp));
              }
              if (issueData.done) {
                starredIssues.add(Long.toString(issueData.timestamp));
                continue;
              }
              starredIssues.remove(Long.toString(issueData.timestamp));
            }
            // putStringSet replaces each stored set entirely, so an id missing from this response
            // loses its voted or starred mark; apply() writes asynchronously.
            PrefsUtil.getDefaultSharedPreferences(helperContext).edit()
                .putStringSet("KEY_VOTED_WATCHLIST_ISSUES", votedIssues)
                .putStringSet("KEY_STARRED_WATCHLIST_ISSUES", starredIssues)
                .apply();
            UploadHelper.logger.d().i("com/google/android/apps/betterbug/upload/serverutil/UploadHelper",
                    "getWatchlistIssues", 1840, "UploadHelper.java")
                .q("Return watchlistIssues");
            newIssues = Optional.of(issueDatas);
          }
        }
      }
      logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
              "loadInBackground", 73, "WatchlistIssuesAsyncLoader.java")
          .q("Prepare to update preference if necessary");
      // Only a present Optional, meaning a non-null response, reaches the update path; an empty
      // server list still counts as present.
      if (newIssues.isPresent()) {
        logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
                "loadInBackground", 75, "WatchlistIssuesAsyncLoader.java")
            .q("Prepare to update preference");
        // A fresh System.currentTimeMillis() is stored, taken after the response, and before any
        // database write, so failed record writes do not cause a retry before the next interval.
        PrefsUtil.getDefaultSharedPreferences(context).edit()
            .putLong(getPreferenceKey(), System.currentTimeMillis())
            .apply();

        logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
                "loadInBackground", 88, "WatchlistIssuesAsyncLoader.java")
            .q("Prepare to remove old data");
        // Cleanup runs only when the earlier cache read found records, and before the new records
        // are written.
        if (!oldIssues.isEmpty()) {
          logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
                  "loadInBackground", 90, "WatchlistIssuesAsyncLoader.java")
              .q("Remove old data");
          removeOldData();
        }

        List<Record> newIssuesList = newIssues.get();
        logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
                "loadInBackground", 95, "WatchlistIssuesAsyncLoader.java")
            .q("Prepare to update database with list of issue data");
        // A failed write is logged and the loop continues; the record still stays in the returned
        // list.
        for (Record watchlistIssue : newIssuesList) {
          if (!updateIssueInDatabase(watchlistIssue)) {
            logger.e().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
                    "loadInBackground", 99, "WatchlistIssuesAsyncLoader.java")
                .t("Failed to update issue data in database: %s",
                    watchlistIssue.name);
          }
        }
        logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
                "loadInBackground", 103, "WatchlistIssuesAsyncLoader.java")
            .r("Loaded %d issue data from server.", newIssuesList.size());
        // Returns the server list itself, not a re-read of the database.
        return newIssuesList;
      } else {
        logger.f().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
                "loadInBackground", 84, "WatchlistIssuesAsyncLoader.java")
            .q("No valid new issue data");
        // Falls back to the cache read at the start; the timestamp is left as it was.
        return oldIssues;
      }
    } else {
      logger.d().i("com/google/android/apps/betterbug/watchlist/WatchlistIssuesAsyncLoader",
              "loadInBackground", 63, "WatchlistIssuesAsyncLoader.java")
          .A("No need to request to get new data for query: %s, current data count: %d",
              getQuery(), oldIssues.size());
      // Interval not yet elapsed: the cached list is returned without any network call or
      // preference write.
      return oldIssues;
    }
  }
}
