/*
 * Background loader that builds known-issue rows from a configured list of bracketed-id strings.
 * It marks each row starred when its id is in the KEY_STARRED_KNOWN_ISSUES preference. When more
 * than the configured interval has passed since the last request, it asks IssueServiceClient for
 * the star status of every parsed id. It then replaces the stored starred set and request time and
 * updates the rows' starred flags in place before returning them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.apps.common.inject.annotation.ActivityContext;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

public final class KnownIssuesAsyncLoader extends BaseAsyncLoader<List> {

  private static final geb LOG =
      geb.k("com/google/android/apps/betterbug/bugslistbase/KnownIssuesAsyncLoader");
  private final Context context;
  private final IssueServiceClient issuesService;

  public KnownIssuesAsyncLoader(@ActivityContext Context context, IssueServiceClient issuesService) {
    super(context);
    this.context = context;
    this.issuesService = issuesService;
  }

  @Override
  public final void onStartLoading() {
    // Each start forces a new background load rather than reusing an earlier result.
    forceLoad();
  }

  @Override
  public final List loadInBackground() {
    ArrayList<BugsListItem> arrayList = new ArrayList<>();
    // With the feature off or an empty configured list, an empty list is returned and no sync
    // happens.
    if (KnownIssuesControl.isShowKnownIssues()) {
      List list = KnownIssuesControl.getKnownIssuesList().values;
      if (!list.isEmpty()) {
        SharedPreferences preferences = PrefsUtil.getPreferences(this.context);
        Set<String> stringSet = preferences.getStringSet("KEY_STARRED_KNOWN_ISSUES", new HashSet());
        HashSet<Long> hashSet = new HashSet<>();

        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
          String knownIssueEntry = it.next();
          Matcher matcher = KnownIssue.PATTERN.matcher(knownIssueEntry);
          // Entries that do not start with a bracketed number are logged and skipped, and their
          // ids are left out of the sync.
          if (!matcher.find()) {
            ((LogBuilder)
                    ((LogBuilder) LOG.e())
                        .withInjectedLogSite(
                            "com/google/android/apps/betterbug/bugslistbase/KnownIssuesAsyncLoader",
                            "loadInBackground",
                            71,
                            "KnownIssuesAsyncLoader.java"))
                .log("Cannot match the format of known issue list %s", knownIssueEntry);
          } else {
            // The digits are parsed to a long for the sync request; more digits than a long can
            // hold throw NumberFormatException.
            hashSet.add(Long.parseLong(matcher.group(1)));
            // Each row's key and sort time come from a user input made at the current instant, not
            // from the entry text.
            IssueReport createUserInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
            String str = createUserInput.titleText;
            ibt timestamp = createUserInput.startTime;
            if (timestamp == null) {
              timestamp = ibt.a;
            }
            arrayList.add(BugsListItem.ofKnownIssue(str, timestamp, new KnownIssue(matcher.group(2), matcher.group(1), stringSet.contains(matcher.group(1)))));
          }
        }
        SharedPreferences preferences2 = PrefsUtil.getPreferences(this.context);
        long currentTimeMillis = System.currentTimeMillis();
        String str2 = "KnownIssuesAsyncLoader.java";
        String str3 = "shouldSyncIssueStatusWithServer";
        String str4 = "com/google/android/apps/betterbug/bugslistbase/KnownIssuesAsyncLoader";
        ((LogBuilder) ((LogBuilder) LOG.d()).withInjectedLogSite(str4, str3, 134, str2)).log("Current timpstamp: %d", currentTimeMillis);
        // Defaults to 0, so the first load syncs unless the interval exceeds the current epoch
        // millis.
        long j = preferences2.getLong("KEY_LAST_KNOWN_ISSUES_REQUEST_TIMESTAMP_MILLIS", 0);
        ((LogBuilder) ((LogBuilder) LOG.d()).withInjectedLogSite(str4, str3, 138, str2)).log("Last timpstamp: %d", j);
        ((LogBuilder) ((LogBuilder) LOG.d()).withInjectedLogSite(str4, str3, 139, str2)).log("Minimum time interval of requrery: %d", KnownIssuesControl.getQueryMinimumTimeIntervalMillis());
        // The test is strictly greater: with a 3,600,000 ms interval, a gap of exactly 3,600,000
        // skips the sync and 3,600,001 triggers it.
        if (currentTimeMillis - j > KnownIssuesControl.getQueryMinimumTimeIntervalMillis()) {
          IssueServiceClient issueServiceClient = this.issuesService;
          MessageBuilder builder = ItemList2.DEFAULT_INSTANCE.t();
          builder.addAllIds(hashSet);
          AttachmentList3 syncIssuesStatus = issueServiceClient.syncIssuesStatus((ItemList2) builder.build());
          // On a null reply nothing is stored and the request time is unchanged, so the next load
          // tries again.
          if (syncIssuesStatus != null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            preferences.edit().putLong("KEY_LAST_KNOWN_ISSUES_REQUEST_TIMESTAMP_MILLIS", currentTimeMillis2).apply();
            List list2 = syncIssuesStatus.attachments;
            // Built from the reply alone, so ids the reply omits are dropped from the stored
            // starred set; a later disabled entry for the same id removes an earlier enabled one.
            HashSet<String> hashSet2 = new HashSet<>();
            Iterator<Stats> it3 = list2.iterator();
            while (it3.hasNext()) {
              Stats next = it3.next();
              if (next.enabled) {
                hashSet2.add(Long.toString(next.count));
              } else {
                hashSet2.remove(Long.toString(next.count));
              }
            }
            preferences.edit().putStringSet("KEY_STARRED_KNOWN_ISSUES", hashSet2).apply();

            // Only rows whose getKey equals a reply count are updated, taking the first match; the
            // others keep their preference-based flag.
            int size = arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
              BugsListItem bugsListItem = arrayList.get(i2);
              for (Stats stats : (List<Stats>) list2) {
                if (Long.toString(stats.count).equals(bugsListItem.getKey())) {
                  bugsListItem.knownIssue.isStarred = stats.enabled;
                  break;
                }
              }
            }
          }
        } else {
          ((LogBuilder) ((LogBuilder) LOG.d()).withInjectedLogSite("com/google/android/apps/betterbug/bugslistbase/KnownIssuesAsyncLoader", "loadInBackground", 89, "KnownIssuesAsyncLoader.java")).log("No need to sync issue status, current data count: %d", arrayList.size());
        }
      }
    }
    return arrayList;
  }
}
