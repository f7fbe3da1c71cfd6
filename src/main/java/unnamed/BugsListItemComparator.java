/*
 * Orders bug list rows and tells list diffing when two rows are the same. compare first groups
 * rows by rank(), then breaks ties within a kind. Headers, footers and known issues are ordered by
 * sortTimestamp; pending, starred and voted rows by issueData.total; watchlist rows by
 * sortTimestamp or update time; the rest by issue start time; each of these puts the newest or
 * largest first. isDescending changes only how the first few kinds are grouped.
 */
package unnamed;

import java.util.Comparator;

final class BugsListItemComparator extends DiffCallback.SimpleCallback {

  /**
   * Only reorders headers, footers, known issues and issue rows; record rows rank the same either
   * way.
   */
  public boolean isDescending;

  public BugsListItemComparator(BugsListBaseAdapter adapter) {
    super(adapter);
    this.isDescending = false;
  }

  /**
   * Lower rank sorts first. When descending, issue rows in upload state 1 rank 0, above the header
   * at 1; when ascending they come after known issues, at 3.
   */
  private final int rank(BugsListItem bugsListItem) {
    if (bugsListItem.isSectionHeader()) {
      return isDescending ? 1 : 0;
    }

    if (bugsListItem.isSectionFooter()) {
      return isDescending ? 2 : 1;
    }

    if (bugsListItem.isKnownIssueType()) {
      return isDescending ? 4 : 2;
    }

    if (bugsListItem.isIssueType()) {
      if (UserInputUtil.getUploadState(bugsListItem.issue) == 1) {
        return isDescending ? 0 : 3;
      }
      if (UserInputUtil.getUploadState(bugsListItem.issue) == 2) {
        return isDescending ? 3 : 4;
      }
    }

    if (bugsListItem.isPendingType()) {
      return 5;
    }

    if (bugsListItem.isStarredType()) {
      return 6;
    }

    if (bugsListItem.isVotedType()) {
      return 7;
    }

    // Issue rows in any other upload state fall through to here and rank 9 with every unmatched
    // kind.
    return bugsListItem.isWatchlistType() ? 8 : 9;
  }

  private static final int compareByTimestamp(BugsListItem bugsListItem, BugsListItem bugsListItem2) {
    long i = bugsListItem.sortTimestamp.seconds;
    long j = bugsListItem2.sortTimestamp.seconds;
    // Negated so larger seconds come first, e.g. 200 against 100 gives -1.
    return -Long.compare(i, j);
  }

  private static final int compareByUpdateTime(BugsListItem bugsListItem, BugsListItem bugsListItem2) {
    // Ranks by issueData.total, largest first, despite the method name.
    long j = bugsListItem.issueData.total;
    long j2 = bugsListItem2.issueData.total;
    return -Long.compare(j, j2);
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    BugsListItem bugsListItem = (BugsListItem) obj;
    BugsListItem bugsListItem2 = (BugsListItem) obj2;

    int rank = rank(bugsListItem);
    int rank2 = rank(bugsListItem2);
    if (rank < rank2) {
      return -1;
    }
    if (rank > rank2) {
      return 1;
    }

    if (bugsListItem.isSectionHeader() && bugsListItem2.isSectionHeader()) {
      return compareByTimestamp(bugsListItem, bugsListItem2);
    }

    if (bugsListItem.isSectionFooter() && bugsListItem2.isSectionFooter()) {
      return compareByTimestamp(bugsListItem, bugsListItem2);
    }

    if (bugsListItem.isKnownIssueType() && bugsListItem2.isKnownIssueType()) {
      return compareByTimestamp(bugsListItem, bugsListItem2);
    }

    int compare;
    // Watchlist pairs use sortTimestamp unless both rows' updateTimestamp pass isUnknownAccount;
    // only then do their update seconds decide, newest first after the negation at the end.
    if (bugsListItem.isWatchlistType() && bugsListItem2.isWatchlistType()) {
      ibt timestamp = bugsListItem.updateTimestamp;
      if (!BugsListBaseAdapter.isUnknownAccount(timestamp)) {
        return compareByTimestamp(bugsListItem, bugsListItem2);
      }
      ibt timestamp2 = bugsListItem2.updateTimestamp;
      if (!BugsListBaseAdapter.isUnknownAccount(timestamp2)) {
        return compareByTimestamp(bugsListItem, bugsListItem2);
      }
      long j = timestamp.seconds;
      long j2 = timestamp2.seconds;
      compare = Long.compare(j, j2);
    } else if (bugsListItem.isPendingType() && bugsListItem2.isPendingType()) {
      return compareByUpdateTime(bugsListItem, bugsListItem2);
    } else if (bugsListItem.isStarredType() && bugsListItem2.isStarredType()) {
      return compareByUpdateTime(bugsListItem, bugsListItem2);
    } else if (bugsListItem.isVotedType() && bugsListItem2.isVotedType()) {
      return compareByUpdateTime(bugsListItem, bugsListItem2);
    } else {
      // Remaining equal-rank pairs use issue start time; an issue with tags is replaced by its
      // greatest tag under SelectorFunction before the start time is read.
      IssueReport issueReport = bugsListItem.issue;
      IssueReport issueReport2 = bugsListItem2.issue;
      if (issueReport.tagsList.size() > 0) {
        issueReport = (IssueReport) issueReport.tagsList.stream().max(Comparator.comparing(new SelectorFunction(9))).orElse(issueReport);
      }
      if (issueReport2.tagsList.size() > 0) {
        issueReport2 = (IssueReport) issueReport2.tagsList.stream().max(Comparator.comparing(new SelectorFunction(10))).orElse(issueReport2);
      }
      ibt timestamp = issueReport.startTime;
      if (timestamp == null) {
        timestamp = ibt.a;
      }
      long j = timestamp.seconds;
      ibt timestamp2 = issueReport2.startTime;
      if (timestamp2 == null) {
        timestamp2 = ibt.a;
      }
      long j2 = timestamp2.seconds;
      compare = Long.compare(j, j2);
    }
    // Negation makes later times sort first.
    return -compare;
  }

  @Override
  public final boolean areContentsTheSame(Object obj, Object obj2) {
    BugsListItem bugsListItem = (BugsListItem) obj;
    BugsListItem bugsListItem2 = (BugsListItem) obj2;

    // BugsListItem does not override equals, so this is identity: a rebuilt row with the same data
    // counts as changed.
    return bugsListItem.equals(bugsListItem2);
  }

  @Override
  public final boolean areItemsTheSame(Object obj, Object obj2) {
    BugsListItem bugsListItem = (BugsListItem) obj;
    BugsListItem bugsListItem2 = (BugsListItem) obj2;

    // The same key field means the same row for diffing, even if its type or data changed.
    return bugsListItem.key.equals(bugsListItem2.key);
  }
}
