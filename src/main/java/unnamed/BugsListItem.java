/*
 * Holds one bugs list row as a type code plus the payload for that kind, built through static
 * factories. createBugsListItems turns server Record messages into watchlist, pending, starred or
 * voted rows. It copies each record with flags showing whether its timestamp is in the user's
 * saved voted and starred sets. getKey derives a per-kind identity that KnownIssuesAsyncLoader
 * matches against sync replies, while the comparator's diffing uses the key field instead.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * One row of the bugs list. type codes: 0 issue, 1 known issue, 2 section header, 3 watchlist, 4
 * pending, 5 starred, 6 voted, 7 section footer, 8 duplicate check running, 9 duplicate check
 * answered. Each factory fills only the fields its kind uses
 * and leaves the others null.
 */
public final class BugsListItem {

  private static final geb LOG =
      geb.k("com/google/android/apps/betterbug/bugslistbase/BugsListItem");
  public final int type;
  public final KnownIssue knownIssue;
  public final FeedbackDetails extraInfo;
  public final DeviceStateMessage extraDetails;
  /**
   * Title of the generated user input for record and known-issue rows; areItemsTheSame compares
   * this field, not getKey.
   */
  public final String key;
  /**
   * For record rows this is the record's end, or ibt.a when unset; issue and known-issue rows get
   * TimestampFactory.EMPTY_TIMESTAMP.
   */
  public final ibt updateTimestamp;
  /**
   * Newest-first sort key used by BugsListItemComparator.
   */
  public final ibt sortTimestamp;
  public final IssueReport issue;
  /**
   * The server record behind watchlist, pending, starred and voted rows; null for other kinds.
   */
  public final Record issueData;
  /** The issue under duplicate check, for type 8 rows. */
  public DuplicateIssue inProgressIssue;
  /** The duplicate check's answer, for type 9 rows. */
  public DuplicateCheck duplicateCheck;

  /**
   * Arguments are stored as given; the first timestamp becomes sortTimestamp and the second
   * updateTimestamp.
   */
  public BugsListItem(
      String str,
      ibt timestamp,
      ibt timestamp2,
      int i,
      IssueReport issueReport,
      KnownIssue knownIssue,
      FeedbackDetails feedbackDetails,
      Record record,
      DeviceStateMessage deviceStateMessage) {
    this.key = str;
    this.sortTimestamp = timestamp;
    this.updateTimestamp = timestamp2;
    this.type = i;
    this.issue = issueReport;
    this.knownIssue = knownIssue;
    this.extraInfo = feedbackDetails;
    this.issueData = record;
    this.extraDetails = deviceStateMessage;
  }

  public static BugsListItem ofKnownIssue(
      String str, ibt timestamp, KnownIssue knownIssue) {
    return new BugsListItem(str, timestamp, TimestampFactory.EMPTY_TIMESTAMP, 1, null, knownIssue, null, null, null);
  }

  /**
   * The four record factories differ only in the type code; each takes updateTimestamp from
   * record.end.
   */
  public static BugsListItem ofWatchlistIssue(
      String str, ibt timestamp, Record record) {
    ibt timestamp2 = record.end;
    if (timestamp2 == null) {
      timestamp2 = ibt.a;
    }
    return new BugsListItem(str, timestamp, timestamp2, 3, null, null, null, record, null);
  }

  public static BugsListItem ofStarredIssue(
      String str, ibt timestamp, Record record) {
    ibt timestamp2 = record.end;
    if (timestamp2 == null) {
      timestamp2 = ibt.a;
    }
    return new BugsListItem(str, timestamp, timestamp2, 5, null, null, null, record, null);
  }

  public static BugsListItem ofVotedIssue(
      String str, ibt timestamp, Record record) {
    ibt timestamp2 = record.end;
    if (timestamp2 == null) {
      timestamp2 = ibt.a;
    }
    return new BugsListItem(str, timestamp, timestamp2, 6, null, null, null, record, null);
  }

  public static BugsListItem ofPendingIssue(
      String str, ibt timestamp, Record record) {
    ibt timestamp2 = record.end;
    if (timestamp2 == null) {
      timestamp2 = ibt.a;
    }
    return new BugsListItem(str, timestamp, timestamp2, 4, null, null, null, record, null);
  }

  /**
   * The key is the issue's titleText and the sort time its startTime, falling back to ibt.a when
   * unset.
   */
  public static BugsListItem ofIssue(IssueReport issue) {
    String str = issue.titleText;
    ibt timestamp = issue.startTime;
    if (timestamp == null) {
      timestamp = ibt.a;
    }
    return new BugsListItem(str, timestamp, TimestampFactory.EMPTY_TIMESTAMP, 0, issue, null, null, null, null);
  }

  /**
   * Returns an empty list when the other-feedback flag is off or list is null; i picks the row
   * kind: 3 watchlist, 4 pending, 5 starred, and any other value voted.
   */
  public static List createBugsListItems(Context context, List list, int i) {
    ArrayList arrayList = new ArrayList();
    if (FeedbackFlagsControl.isOtherFeedbackEnabled() && list != null) {
      ((LogBuilder) ((LogBuilder) LOG.d())
              .withInjectedLogSite(
                  "com/google/android/apps/betterbug/bugslistbase/BugsListItem",
                  "createBugsListItems",
                  268,
                  "BugsListItem.java"))
          .log("Issue data size %d", list.size());
      for (Record record : (List<Record>) list) {
        ibt start = record.start;
        if (start == null) {
          start = ibt.a;
        }
        // Seconds become millis, e.g. 90 s gives 90,000 ms, for a user input whose title and start
        // time become the row's key and sort time.
        IssueReport createUserInput = UserInputUtil.createUserInput(TimeUnit.SECONDS.toMillis(start.seconds));
        // Preferences are read again for every record rather than once for the whole list.
        Set stringSet = new HashSet(PrefsUtil.getPreferences(context).getStringSet("KEY_VOTED_WATCHLIST_ISSUES", new HashSet()));
        MessageBuilder builder = (MessageBuilder) record.a(5, null);
        builder.mergeFrom(record);
        // Membership is tested by the record's timestamp as a decimal string, e.g. 42 matches
        // "42".
        boolean contains = stringSet.contains(Long.toString(record.timestamp));
        if (!builder.instance.I()) {
          builder.copyOnWrite();
        }
        Record record2 = (Record) builder.instance;
        // Bit 32 marks ok as present; ok holds whether the record is in the voted set.
        record2.bitField0_ |= 32;
        record2.ok = contains;
        // The second builder starts from this copy, so the final record carries both the voted and
        // the starred flag.
        Record record3 = (Record) builder.build();
        Set stringSet2 = new HashSet(PrefsUtil.getPreferences(context).getStringSet("KEY_STARRED_WATCHLIST_ISSUES", new HashSet()));
        MessageBuilder builder2 = (MessageBuilder) record3.a(5, null);
        builder2.mergeFrom(record3);
        boolean contains2 = stringSet2.contains(Long.toString(record3.timestamp));
        if (!builder2.instance.I()) {
          builder2.copyOnWrite();
        }
        Record record4 = (Record) builder2.instance;
        // Bit 64 marks done as present; done holds whether the record is in the starred set.
        record4.bitField0_ |= 64;
        record4.done = contains2;
        Record record5 = (Record) builder2.build();
        if (i == 3) {
          String str4 = createUserInput.titleText;
          ibt timestamp = createUserInput.startTime;
          if (timestamp == null) {
            timestamp = ibt.a;
          }
          arrayList.add(ofWatchlistIssue(str4, timestamp, record5));
        } else if (i == 4) {
          String str5 = createUserInput.titleText;
          ibt timestamp2 = createUserInput.startTime;
          if (timestamp2 == null) {
            timestamp2 = ibt.a;
          }
          arrayList.add(ofPendingIssue(str5, timestamp2, record5));
        } else if (i == 5) {
          String str6 = createUserInput.titleText;
          ibt timestamp3 = createUserInput.startTime;
          if (timestamp3 == null) {
            timestamp3 = ibt.a;
          }
          arrayList.add(ofStarredIssue(str6, timestamp3, record5));
        } else {
          String str7 = createUserInput.titleText;
          ibt timestamp4 = createUserInput.startTime;
          if (timestamp4 == null) {
            timestamp4 = ibt.a;
          }
          arrayList.add(ofVotedIssue(str7, timestamp4, record5));
        }
      }
    }
    return arrayList;
  }

  /**
   * Known-issue rows use issueId and issue rows use buildName; record rows use their timestamp as
   * a decimal string, e.g. 42 gives "42"; headers, footers and types 8 and 9 get null.
   */
  public final String getKey() {
    if (isKnownIssueType()) {
      return this.knownIssue.issueId;
    }
    if (isIssueType()) {
      return this.issue.buildName;
    }
    if (isWatchlistType()) {
      return Long.toString(this.issueData.timestamp);
    }
    if (isPendingType()) {
      return Long.toString(this.issueData.timestamp);
    }
    if (isStarredType()) {
      return Long.toString(this.issueData.timestamp);
    }
    if (isVotedType()) {
      return Long.toString(this.issueData.timestamp);
    }
    return null;
  }

  public final boolean isSectionHeader() {
    return this.type == 2;
  }

  public final boolean isSectionFooter() {
    return this.type == 7;
  }

  public final boolean isKnownIssueType() {
    return this.type == 1;
  }

  public final boolean isWatchlistType() {
    return this.type == 3;
  }

  public final boolean isStarredType() {
    return this.type == 5;
  }

  public final boolean isVotedType() {
    return this.type == 6;
  }

  public final boolean isPendingType() {
    return this.type == 4;
  }

  public final boolean isIssueType() {
    return this.type == 0;
  }

  /** Type 8: an issue whose duplicate check is still running; it carries inProgressIssue. */
  public final boolean isInProgressType() {
    return this.type == 8;
  }

  /** Type 9: an issue whose duplicate check has answered; it carries duplicateCheck. */
  public final boolean isDuplicateCheckType() {
    return this.type == 9;
  }
}
