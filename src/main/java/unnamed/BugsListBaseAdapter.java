/*
 * Backs a scrolling list of bug rows. Each row is a BugsListItem of one kind: a user-filed issue
 * with its tags, a known issue, a watchlist, pending, starred or voted record, an in-progress
 * entry or a duplicate check. Rows live in items, and in pending mode a fuller copy lives in
 * pendingItems, trimmed into items by setItems. Callbacks and lookups find rows by key (or by tag
 * title), rebuild them as changed copies and put them back in place. The binding method fills a
 * BugItemViewHolder for each row kind, then applies the expanded or collapsed layout from
 * selectedPosition, and expands the row whose key matches pendingFocusId. Deleting works in stages
 * that share deletingItem and undoSnackbar: deleteBugTemporarily takes the row out,
 * showUndoDeleteSnackbar offers undo, and then either restoreItem puts the row back or
 * commitDeleteBug finishes the cancellation.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.betterbug.bugreports.BugReportCancellationWorker;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * List adapter for representing submitted bugs in simple info rows.
 */
public abstract class BugsListBaseAdapter extends kg implements KnownIssueListener, BugsListener, AdditionFilter {

  public static final geb logger = geb.k("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter");
  /**
   * deleteBugTemporarily sets currentUserInputId to the title of the row being deleted, and
   * restoreItem resets it to null; commitDeleteBug also hands this store to the pending-report
   * cancellation.
   */
  public final BugReportProgressManager tempDeleteStore;
  /**
   * Its bugreportId is set and cleared in step with tempDeleteStore's currentUserInputId.
   */
  public final TestProgressManager flagStore;
  public final HeartBeatStore flagHelper;
  public final CrossDeviceIssueUtil cifHelper;
  public final AppContext context;
  public final TimeToTextUtil clock;
  public final MetricsLogger eventLogger;
  public final ProfileFeatures repository;
  /**
   * The rows on screen: positions passed to the binding, selection and notify methods index into
   * this list, and every lookup below scans it by key.
   */
  public final es<BugsListItem> items;
  /**
   * Filled only by setItems in pending mode, and searched instead of items by findPendingBug in
   * that mode, so it can hold rows beyond the display limit.
   */
  protected final es<BugsListItem> pendingItems;
  /**
   * The same comparator instance is given to both lists; markEmpty changes it after construction,
   * so both lists see the change.
   */
  private final BugsListItemComparator deleteTracker;
  private final TestManager commitHelper;
  public final FileBugUtil bugStore;
  private final LayoutInflater inflater;
  /**
   * Set during binding to the holder of the selected expandable row, and cleared by p when that
   * holder is handed back.
   */
  public BugItemViewHolder currentHolder;
  /**
   * -1 means no row is selected; addOrUpdateItem and removeItem re-find the selected row by key
   * after the list changes, and deleteBugTemporarily resets it.
   */
  public int selectedPosition = -1;
  /**
   * Non-null only while a temporary delete can still be undone; commitDeleteBug does nothing while
   * it is null, and restoreItem clears it before dismissing.
   */
  public Snackbar undoSnackbar = null;
  public BugsListItemFilter headerListener = null;
  public AdditionFilter selectionDelegate = null;
  public KnownIssueStarListener dialogHost = null;
  public BugsListActivity activity = null;
  public BugsStarListener callbacks = null;
  /**
   * This flag, loadingMore and footerEnabled are passed to each view holder as it is created in g.
   */
  private boolean headersEnabled = true;
  public boolean loadingMore = false;
  private boolean footerEnabled = false;
  /**
   * Set by enablePendingItems; nothing in this class sets it back to false.
   */
  private boolean pendingMode = false;
  /**
   * When true, titles keep a five-line limit whatever the selection; when false, the selected row
   * gets five lines and the others two.
   */
  public boolean hasOverflow = false;
  /**
   * When true, the event layouts stay hidden even for issues with visible events.
   */
  public boolean emptyState = false;
  /**
   * The row most recently removed by deleteBugTemporarily; restoreItem checks its key, and
   * commitDeleteBug reads its issue and tags.
   */
  public BugsListItem deletingItem;
  /**
   * Selection that was current before the temporary delete, brought back by restoreItem.
   */
  public int savedSelection;
  /**
   * Key of a row to expand the next time it is bound; the binding clears it after expanding, and
   * removeItem clears it when a row is removed.
   */
  private String pendingFocusId;

  /**
   * The parameter names do not match the fields they fill: flagHelper goes to commitHelper,
   * userInputIdStore to flagStore, and flagStore to flagHelper.
   */
  protected BugsListBaseAdapter(
      AppContext context,
      TimeToTextUtil clock,
      MetricsLogger eventHelper,
      ProfileFeatures repository,
      TestManager flagHelper,
      FileBugUtil fileBugUtil,
      BugReportProgressManager tempDeleteStore,
      TestProgressManager userInputIdStore,
      HeartBeatStore flagStore,
      CrossDeviceIssueUtil cifHelper) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.clock = clock;
    eventLogger = eventHelper;
    this.repository = repository;
    // Built before the two lists because both take it as their ordering argument.
    deleteTracker = new BugsListItemComparator(this);
    items = new es<>(BugsListItem.class, deleteTracker);
    pendingItems = new es<>(BugsListItem.class, deleteTracker);
    commitHelper = flagHelper;
    bugStore = fileBugUtil;
    this.tempDeleteStore = tempDeleteStore;
    this.flagStore = userInputIdStore;
    this.flagHelper = flagStore;
    this.cifHelper = cifHelper;
    q(true);
  }

  /**
   * True only when icl.c accepts the timestamp's seconds and nanos pair and the timestamp is not
   * equal to icl.a_2.
   */
  public static boolean isUnknownAccount(ibt ts) {
    return icl.c(ts.seconds, ts.nanos)
        && !ts.equals(icl.a_2);
  }

  /**
   * Linear scan by key that returns the first matching position. It returns -1 when the Optional
   * is empty or no row has that key, so a lost selection becomes no selection.
   */
  private int indexOfItem(Optional id) {
    if (id.isEmpty()) {
      return -1;
    }
    int count = items.f;
    for (int i = 0; i < count; i++) {
      if (items.b(i).key.equals(id.get())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Turns a position into that row's key, or into an empty Optional when it is -1 or out of range.
   * Callers take the key before the list changes and look it up again afterwards; for example,
   * with the selection at 3 and row 1 removed, the selected key is found at 2.
   */
  private Optional optionalIdAt(int position) {
    if (position >= 0 && position < items.f) {
      return Optional.of(items.b(position).key);
    }
    return Optional.empty();
  }

  /**
   * Known issues use their own title, and the four record kinds use the record name. Filed issues
   * choose by IssueType: the comment and notebook-edit kinds wrap actualText in a format string,
   * and the plain kinds show actualText.
   */
  protected final String getItemTitle(BugsListItem item) {
    if (item.isKnownIssueType()) {
      return item.knownIssue.title;
    } else if (item.isWatchlistType() || item.isPendingType() ||
        item.isStarredType() || item.isVotedType()) {
      return item.issueData.name;
    } else {
      IssueReport bug = item.issue;
      IssueType type = IssueType.forNumber(bug.issueType);
      // The switch keys on the enum's ordinal, not its wire number, so reordering IssueType
      // constants changes which branch runs. A null from forNumber is treated as UNRECOGNIZED
      // before the ordinal is taken. Ordinal 6 throws, and any ordinal not listed yields an empty
      // title.
      switch ((type == null ? IssueType.UNRECOGNIZED : type).ordinal()) {
        case 1:
          return context.getString(R.string.cbb_comment_notification_title, bug.actualText);
        case 2:
          return context.getString(R.string.cbb_notebook_edit_notification_title, bug.actualText);
        case 0:
        case 3:
        case 4:
        case 5:
          // An issue with empty actualText shows the untitled string rather than a blank title.
          if (!bug.actualText.isEmpty()) {
            return bug.actualText;
          } else {
            return context.getString(R.string.cbb_untitled);
          }
        case 6:
          throw new IllegalArgumentException("Unrecognized type: "
              + (type == null ? IssueType.UNRECOGNIZED : type).getNumber());
        default:
          return "";
      }
    }
  }

  /**
   * Finishes the delete that deleteBugTemporarily started, and acts only while undoSnackbar is
   * set, so it depends on deletingItem having been stored first.
   */
  public final void commitDeleteBug() {
    logger.d().q("Commit delete bug");
    if (undoSnackbar != null) {
      // Notifications are cancelled by title, both for the bug and for every tag in its tagsList.
      NotificationHelper.cancelNotificationByTag(context.getApplicationContext(), deletingItem.issue.titleText);
      NotificationHelper.cancelReplyNotification(context.getApplicationContext(), deletingItem.issue.titleText);
      for (IssueReport notification: deletingItem.issue.tagsList) {
        NotificationHelper.cancelNotificationByTag(context.getApplicationContext(), notification.titleText);
        NotificationHelper.cancelReplyNotification(context.getApplicationContext(), notification.titleText);
      }
      // Starts the recording-cancel service at most once: when the bug's own notification is
      // active, and otherwise for the first tag found with one; the labelled break ends the search
      // there.
      if (NotificationHelper.isPrimaryInputNotificationActive(context.getApplicationContext(), deletingItem.issue.titleText)) {
        context.startService(BetterBugHelper.cancelRecordingIntent());
      } else {
        SEARCH:
        for (IssueReport notification: deletingItem.issue.tagsList) {
          if (NotificationHelper.isPrimaryInputNotificationActive(context.getApplicationContext(), notification.titleText)) {
            context.startService(BetterBugHelper.cancelRecordingIntent());
            break SEARCH;
          }
        }
      }
      // Same at-most-once search as above, for the secondary input notification and the
      // capture-cancel service.
      if (NotificationHelper.isSecondaryInputNotificationActive(context.getApplicationContext(), deletingItem.issue.titleText)) {
        context.startService(ScreenCaptureHelper.cancelCapturingIntent());
      } else {
        SEARCH:
        for (IssueReport notification: deletingItem.issue.tagsList) {
          if (NotificationHelper.isSecondaryInputNotificationActive(context.getApplicationContext(), notification.titleText)) {
            context.startService(ScreenCaptureHelper.cancelCapturingIntent());
            break SEARCH;
          }
        }
      }
      // The bug's title comes first, then each tag title in order; a bug with two tags sends three
      // titles.
      List<String> temporaryBugReportTitles = new ArrayList<>();
      temporaryBugReportTitles.add(deletingItem.issue.titleText);
      for (IssueReport tag : deletingItem.issue.tagsList) {
        temporaryBugReportTitles.add(tag.titleText);
      }
      logger.d().t("Commit deleting: %s", temporaryBugReportTitles);
      context.startForegroundService(BugReportIntents3.createBugIdListIntent(new ArrayList<>(temporaryBugReportTitles)));
      undoSnackbar.d();
      // The network test is cancelled and TEST_CANCEL is logged once, when the bug or any one of
      // its tags has a non-empty summaryText.
      if (!deletingItem.issue.summaryText.isEmpty()) {
        commitHelper.cancelNetworkTest();
        eventLogger.logEvent(LogEventCode.TEST_CANCEL);
      } else {
        for (IssueReport tag : deletingItem.issue.tagsList) {
          if (!tag.summaryText.isEmpty()) {
            commitHelper.cancelNetworkTest();
            eventLogger.logEvent(LogEventCode.TEST_CANCEL);
            break;
          }
        }
      }
      // Unlike the test cancel, the tag loop has no break: when the bug's own timezoneName is
      // empty, every tag with a non-empty one gets its own cancellation call.
      if (!deletingItem.issue.timezoneName.isEmpty()) {
        BugReportCancellationWorker.removePendingBugReportReferenceAndCancel(
            context.getApplicationContext(),
            tempDeleteStore,
            eventLogger,
            deletingItem.issue.timezoneName,
            deletingItem.issue.titleText);
      } else {
        for (IssueReport tag: deletingItem.issue.tagsList) {
          if (!tag.timezoneName.isEmpty()) {
            BugReportCancellationWorker.removePendingBugReportReferenceAndCancel(
                context.getApplicationContext(),
                tempDeleteStore,
                eventLogger,
                tag.timezoneName,
                tag.titleText);
          }
        }
      }
      IssueStatus status = IssueStatus.forNumber(deletingItem.issue.status);
      // This switch also keys on ordinals, so the IssueStatus constant order matters. It runs after
      // every cancellation above has already started, so the throw on ordinal 16 comes after those
      // side effects. Ordinals not listed log nothing.
      switch ((status == null ? IssueStatus.UNRECOGNIZED : status).ordinal()) {
        case 1:
          eventLogger.logEvent(LogEventCode.DELETE_COMPLETED_BUG);
          return;
        case 4:
          eventLogger.logEvent(LogEventCode.DELETE_PROCESSING_BUG);
          return;
        case 14:
          eventLogger.logEvent(LogEventCode.DELETE_AI_ANALYSIS_PENDING_BUG);
          return;
        case 15:
          eventLogger.logEvent(LogEventCode.DELETE_HUMAN_REVIEW_PENDING_BUG);
          return;
        case 6:
          eventLogger.logEvent(LogEventCode.DELETE_FIXED_BUG);
          return;
        case 7:
          eventLogger.logEvent(LogEventCode.DELETE_CLOSED_BUG);
          return;
        case 8:
          eventLogger.logEvent(LogEventCode.DELETE_DUPLICATED_BUG);
          return;
        case 0:
          eventLogger.logEvent(LogEventCode.DELETE_DRAFT_BUG);
          return;
        case 9:
          eventLogger.logEvent(LogEventCode.DELETE_QUEUED_SCOTTY_BUG);
          return;
        case 10:
          eventLogger.logEvent(LogEventCode.DELETE_PENDING_SCOTTY_BUG);
          return;
        case 11:
          eventLogger.logEvent(LogEventCode.DELETE_FAILED_BUG);
          return;
        case 2:
          eventLogger.logEvent(LogEventCode.DELETE_IN_TRANSIT_BUG);
          return;
        case 3:
          eventLogger.logEvent(LogEventCode.DELETE_QUEUED_BUG);
          return;
        case 5:
          eventLogger.logEvent(LogEventCode.DELETE_TEST_PENDING_BUG);
          return;
        case 12:
          eventLogger.logEvent(LogEventCode.DELETE_RECORDING_BUG);
          return;
        case 13:
          eventLogger.logEvent(LogEventCode.DELETE_CAPTURING_BUG);
          return;
        case 16:
          throw new IllegalArgumentException("Unknown type: "
              + (status == null ? IssueStatus.UNRECOGNIZED : status).getNumber());
      }
    }
  }

  /**
   * Only issue rows can be deleted; other kinds return at once. The row must be found in items
   * before anything changes.
   */
  public final void deleteBugTemporarily(BugsListItem item, int position) {
    logger.d().q("Delete bug temporarily");
    if (!item.isIssueType()) {
      return;
    }
    int index;
    // Which lookup runs depends on whether items.b is null. In the first branch, a miss in the
    // first range falls through to a second search, whose result is shifted by items.e minus
    // items.c; for example, a hit at 2 with c = 0 and e = 5 becomes 7.
    if (items.b != null) {
      index = items.a(item, items.a, 0, items.e, 4);
      if (index == -1) {
        index = items.a(item, items.b, items.c, items.d, 4);
        if (index == -1) {
          logger.f().q("Item to temporarily delete not in the list!");
          return;
        } else {
          index = index - items.c + items.e;
        }
      }
    } else {
      index = items.a(item, items.a, 0, items.f, 4);
    }
    // The index only confirms that the item is present; the removal below uses the position
    // argument from the caller.
    if (index == -1) {
      logger.f().q("Item to temporarily delete not in the list!");
      return;
    }
    // Both stores get the bug's title so the pending delete can be seen elsewhere; restoreItem
    // resets both to null.
    tempDeleteStore.currentUserInputId.set(item.issue.titleText);
    flagStore.bugreportId.set(item.issue.titleText);
    // Removing a QUEUED bug makes the host activity reload recent issues, when an activity is
    // attached.
    if (activity != null && IssueStatus.forNumber(item.issue.status) == IssueStatus.QUEUED) {
      activity.loadRecentIssues();
    }
    // The old selection is kept for undo and then cleared, because removing a row shifts the
    // positions after it.
    savedSelection = selectedPosition;
    deletingItem = item;
    items.k(position);
    b.f(position, 1);
    selectedPosition = -1;
  }

  /**
   * Rows are checked in order. A key match focuses that row. A tag-title match on an issue row
   * focuses the parent instead, and pendingFocusId becomes the parent's titleText, which the
   * binding compares with row keys. With no match, pendingFocusId keeps the id, so the row expands
   * whenever a row with that key is bound later.
   */
  public final void scrollToBug(String id) {
    pendingFocusId = id;
    int count = items.f;
    for (int i = 0; i < count; i++) {
      if (items.b(i).key.equals(id)) {
        i(i);
        return;
      } else if (items.b(i).isIssueType()) {
        IssueReport parent = items.b(i).issue;
        int commentCount = parent.tagsList.size();
        for (int j = 0; j < commentCount; j++) {
          if (parent.tagsList.get(j).titleText.equals(id)) {
            pendingFocusId = parent.titleText;
            i(i);
            return;
          }
        }
      }
    }
  }

  @Override
  public final void onBugSelected(WatchlistIssue event) {
    for (int i = 0; i < items.f; ++i) {
      BugsListItem item = items.b(i);
      if (!item.isWatchlistType() && !item.isPendingType() && !item.isStarredType()
          && !item.isVotedType()) {
        return;
      }
      Record issue = item.isWatchlistType() ? item.issueData :
          item.isPendingType() ? item.issueData :
              item.isStarredType() ? item.issueData :
                  item.isVotedType() ? item.issueData : null;
      if (issue == null || !Long.toString(issue.timestamp).equals(event.issueId)) {
        continue;
      }
      BugsListItem updated = null;
      if (item.isWatchlistType()) {
        // The record is copied into a builder from issue.a(5, null) and r before one field is
        // changed; the same copy-then-build pattern appears in updateStatus and removeItem.
        hzp builder = (hzp) issue.a(5, null);
        builder.r(issue);
        boolean watching = event.starred;
        if (!builder.b.I()) {
          builder.o();
        }
        Record record = (Record) builder.b;
        record.bitField0_ |= 0x40;
        record.done = watching;
        updated = BugsListItem.ofWatchlistIssue(item.key, item.sortTimestamp,
            (Record) builder.l());
      } else if (item.isPendingType()) {
        hzp builder = (hzp) issue.a(5, null);
        builder.r(issue);
        boolean watching = event.starred;
        if (!builder.b.I()) {
          builder.o();
        }
        Record record = (Record) builder.b;
        record.bitField0_ |= 0x40;
        record.done = watching;
        updated = BugsListItem.ofPendingIssue(item.key, item.sortTimestamp,
            (Record) builder.l());
      } else if (item.isStarredType()) {
        hzp builder = (hzp) issue.a(5, null);
        builder.r(issue);
        boolean watching = event.starred;
        if (!builder.b.I()) {
          builder.o();
        }
        Record record = (Record) builder.b;
        record.bitField0_ |= 0x40;
        record.done = watching;
        updated = BugsListItem.ofStarredIssue(item.key, item.sortTimestamp,
            (Record) builder.l());
      } else if (item.isVotedType()) {
        hzp builder = (hzp) issue.a(5, null);
        builder.r(issue);
        boolean watching = event.starred;
        if (!builder.b.I()) {
          builder.o();
        }
        Record record = (Record) builder.b;
        record.bitField0_ |= 0x40;
        record.done = watching;
        updated = BugsListItem.ofVotedIssue(item.key, item.sortTimestamp,
            (Record) builder.l());
      }
      // Only the first matching row is replaced and refreshed.
      if (updated != null) {
        items.i(i, updated);
        i(i);
        return;
      }
    }
  }

  @Override
  public final void onBugDeselected(WatchlistIssue event) {
    for (int i = 0; i < items.f; ++i) {
      BugsListItem item = items.b(i);
      if (!item.isWatchlistType() && !item.isPendingType() && !item.isStarredType()
          && !item.isVotedType()) {
        return;
      }
      Record issue = item.isWatchlistType() ? item.issueData :
          item.isPendingType() ? item.issueData :
              item.isStarredType() ? item.issueData :
                  item.isVotedType() ? item.issueData : null;
      if (issue == null || !Long.toString(issue.timestamp).equals(event.issueId)) {
        continue;
      }
      BugsListItem updated = null;
      if (items.b(i).isWatchlistType()) {
        hzp builder = (hzp) issue.a(5, null);
        builder.r(issue);
        boolean starred = event.voted;
        if (!builder.b.I()) {
          builder.o();
        }
        Record record = (Record) builder.b;
        record.bitField0_ |= 0x20;
        record.ok = starred;
        updated = BugsListItem.ofWatchlistIssue(item.key, item.sortTimestamp,
            (Record) builder.l());
      } else if (items.b(i).isPendingType()) {
        hzp builder = (hzp) issue.a(5, null);
        builder.r(issue);
        boolean starred = event.voted;
        if (!builder.b.I()) {
          builder.o();
        }
        Record record = (Record) builder.b;
        record.bitField0_ |= 0x20;
        record.ok = starred;
        updated = BugsListItem.ofPendingIssue(item.key, item.sortTimestamp,
            (Record) builder.l());
      } else if (items.b(i).isStarredType()) {
        hzp builder = (hzp) issue.a(5, null);
        builder.r(issue);
        boolean starred = event.voted;
        if (!builder.b.I()) {
          builder.o();
        }
        Record record = (Record) builder.b;
        record.bitField0_ |= 0x20;
        record.ok = starred;
        updated = BugsListItem.ofStarredIssue(item.key, item.sortTimestamp,
            (Record) builder.l());
      } else if (items.b(i).isVotedType()) {
        hzp builder = (hzp) issue.a(5, null);
        builder.r(issue);
        boolean starred = event.voted;
        if (!builder.b.I()) {
          builder.o();
        }
        Record record = (Record) builder.b;
        record.bitField0_ |= 0x20;
        record.ok = starred;
        updated = BugsListItem.ofVotedIssue(item.key, item.sortTimestamp,
            (Record) builder.l());
      }
      if (updated != null) {
        items.i(i, updated);
        i(i);
        return;
      }
    }
  }

  @Override
  public final boolean accepts(IssueReport issue) {
    if (selectionDelegate != null) {
      return selectionDelegate.accepts(issue);
    }
    return true;
  }

  /**
   * In pending mode, the whole list goes to pendingItems and only its head is copied into items.
   * For example, with a display limit of 20, a 35-row list shows 20 rows and a 5-row list shows
   * all 5. Otherwise the list goes straight into items.
   */
  public final void setItems(List items) {
    if (pendingMode) {
      pendingItems.d();
      try {
        pendingItems.e();
        pendingItems.c(items);
      } finally {
        // f runs in finally, so it is reached even if loading the rows throws.
        pendingItems.f();
      }

      es<BugsListItem> pending = pendingItems;
      // The configured limit is cast to int before being compared with the pending row count.
      int visibleCount = Math.min((int) FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().getWatchlistDisplayLimit(), pending.f);
      es<BugsListItem> visible = this.items;
      visible.d();
      try {
        visible.e();
        for (int i = 0; i < visibleCount; i++) {
          BugsListItem item = pending.b(i);
          visible.j(item);
        }
      } finally {
        this.items.f();
      }
    } else {
      es<BugsListItem> visible = this.items;
      visible.d();
      try {
        visible.e();
        visible.c(items);
      } finally {
        this.items.f();
      }
    }
  }

  /**
   * Builds the undo snackbar with the undo action and a dismiss callback, and stores it in
   * undoSnackbar before showing it.
   */
  public final void showUndoDeleteSnackbar(View anchor) {
    logger.d().q("show undo delete snackbar");
    Snackbar snackbar =
        MiscUtils.makeSnackbar(anchor, R.string.cbb_you_deleted_a_bug_report, 0);
    snackbar.k = 8000;
    snackbar.n(R.string.action_undo,
        new ClickDispatcher(this, 9, null));
    SnackbarDismissCallback dismissCallback = new SnackbarDismissCallback(this);
    // The callback list may not exist yet, so it is created before the dismiss callback is added.
    if (snackbar.r == null) {
      snackbar.r = new ArrayList<>();
    }
    snackbar.r.add(dismissCallback);
    // Stored before showing, so that commitDeleteBug and restoreItem can already see it.
    undoSnackbar = snackbar;
    snackbar.h();
  }

  public final boolean hasUndoSnackbar() {
    return undoSnackbar != null;
  }

  /**
   * Must be called before setItems for rows to go through pendingItems; it also switches
   * findPendingBug to search pendingItems.
   */
  public final void enablePendingItems() {
    pendingMode = true;
  }

  public final void disableHeaders() {
    headersEnabled = false;
  }

  public final void enableFooter() {
    footerEnabled = true;
  }

  /**
   * Sets isDescending on the comparator that both lists share.
   */
  public final void markEmpty() {
    deleteTracker.isDescending = true;
  }

  /**
   * When a subclass returns false, the details view is hidden on every bind, after the row-kind
   * binding has run.
   */
  public abstract boolean shouldShowHeader();

  @Override
  public final int a() {
    return items.f;
  }

  @Override
  public final void onKnownIssueClicked(KnownIssue issue) {
    int count = items.f;
    int position = -1;
    for (int i = 0; i < count; i++) {
      if (!items.b(i).isKnownIssueType()) {
        break;
      }
      KnownIssue existing = items.b(i).knownIssue;
      if (existing.issueId.equals(issue.issueId)) {
        position = i;
        items.i(i, BugsListItem.ofKnownIssue(items.b(i).key,
            items.b(i).sortTimestamp, issue));
        break;
      }
    }
    if (position != -1) {
      i(position);
    }
  }

  /**
   * Puts back the item with this key that deleteBugTemporarily took out, as the undo action does:
   * the pending delete is dropped from both stores, the undo snackbar goes and the earlier
   * selection comes back. Any other key leaves the list as it is.
   */
  public final void restoreItem(String id) {
    if (deletingItem == null || !deletingItem.key.equals(id)) {
      return;
    }
    tempDeleteStore.currentUserInputId.set(null);
    flagStore.bugreportId.set(null);
    selectedPosition = savedSelection;
    items.j(deletingItem);
    h();
    // Cleared before the dismiss, so commitDeleteBug no longer deletes the restored item.
    Snackbar snackbar = undoSnackbar;
    undoSnackbar = null;
    if (snackbar != null) {
      snackbar.d();
    }
  }

  /**
   * A row with the same key is replaced in place and refreshed. Otherwise the item is inserted,
   * and selectedPosition is recomputed by the key of the previously selected row.
   */
  public void addOrUpdateItem(BugsListItem item) {
    int count = items.f;
    for (int i = 0; i < count; i++) {
      BugsListItem existing = items.b(i);
      if (existing.key.equals(item.key)) {
        items.i(i, item);
        i(i);
        return;
      }
    }
    // The selected key is taken before the insert, because the insert can shift that row to a new
    // position.
    Optional selected = optionalIdAt(selectedPosition);
    items.j(item);
    int position = indexOfItem(selected);
    selectedPosition = position;
  }

  /**
   * For each id, every issue row is checked: a key match gets its status replaced, and otherwise
   * the first tag whose title matches gets the new status, and the parent is rebuilt around it.
   * Other row kinds are skipped, and an id can update rows in several places.
   */
  public void updateStatus(List ids, IssueStatus status) {
    for (String id: (List<String>) ids) {
      int count = items.f;
      for (int i = 0; i < count; i++) {
        if (!items.b(i).isIssueType()) {
          continue;
        }
        IssueReport issue = items.b(i).issue;
        // Bug case
        if (items.b(i).key.equals(id)) {
          hzp builder = (hzp) issue.a(5, null);
          builder.r(issue);
          if (!builder.b.I()) {
            builder.o();
          }
          ((IssueReport) builder.b).status = status.getNumber();
          items.i(i, BugsListItem.ofIssue((IssueReport) builder.l()));
        } else {
          // Comment case.
          hzp builder = (hzp) issue.a(5, null);
          builder.r(issue);
          int commentCount = issue.tagsList.size();
          for (int j = 0; j < commentCount; j++) {
            IssueReport comment = issue.tagsList.get(j);
            if (comment.titleText.equals(id)) {
              hzp subbuilder = (hzp) comment.a(5, null);
              subbuilder.r(comment);
              if (!subbuilder.b.I()) {
                subbuilder.o();
              }
              ((IssueReport) subbuilder.b).status = status.getNumber();
              // The rebuilt tag goes back at the same index j, so the tag order is kept.
              builder.setTag(j, (IssueReport) subbuilder.l());
              items.i(i, BugsListItem.ofIssue((IssueReport) builder.l()));
              break;
            }
          }
        }
      }
    }
  }

  @Override
  public final long f(int position) {
    return items.b(position).key.hashCode();
  }

  @Override
  public final lc g(ViewGroup container, int viewType) {
    View item = inflater.inflate(R.layout.cbb_list_item, null);
    return new BugItemViewHolder(this, item, headersEnabled, loadingMore, footerEnabled);
  }

  @Override
  public final void n(lc holder, int position) {
    BugItemViewHolder viewHolder = (BugItemViewHolder) holder;
    BugsListItem item = items.b(position);
    BugsListBaseAdapter adapter = viewHolder.adapter;
    // With hasOverflow set, the title is fixed at five lines, and the selection branches below
    // leave it unchanged.
    if (adapter.hasOverflow) {
      viewHolder.titleView.setMaxLines(5);
    }
    viewHolder.item = item;
    if (item.isIssueType()) {
      IssueReport issue = item.issue;
      // Expandable holders feed their fifth and fourth comment lists, and other holders their
      // first and second, each list getting the visible attachments or the visible events together
      // with the issue.
      if (viewHolder.expandable) {
        AdditionsListAdapter attachmentsAdapter = viewHolder.fifthCommentList;
        attachmentsAdapter.submitItems(ServiceApi2.getVisibleAttachments(issue));
        attachmentsAdapter.issue = issue;
        AdditionsListAdapter eventsAdapter = viewHolder.fourthCommentList;
        eventsAdapter.submitItems(ServiceApi2.collectVisibleEvents(issue));
        eventsAdapter.issue = issue;
      } else {
        AdditionsListAdapter attachmentsAdapter = viewHolder.firstCommentList;
        attachmentsAdapter.submitItems(ServiceApi2.getVisibleAttachments(issue));
        attachmentsAdapter.issue = issue;
        AdditionsListAdapter eventsAdapter = viewHolder.secondCommentList;
        eventsAdapter.submitItems(ServiceApi2.collectVisibleEvents(issue));
        eventsAdapter.issue = issue;
      }
    }
    // In-progress rows hide the chips, buttons and comment layouts and show only a status line,
    // plus a summary with the time elapsed since sortTimestamp's seconds.
    if (viewHolder.item.isInProgressType()) {
      ImageView iconView = viewHolder.icon;
      iconView.setImageResource(2131231100);
      iconView.setContentDescription(adapter.context.getString(2131952265));
      iconView.setColorFilter(viewHolder.getStatusColor(false));
      viewHolder.setActionVisibility(!viewHolder.readOnly);
      viewHolder.actionLabel.setVisibility(View.GONE);
      viewHolder.setStarButtonVisible(false);
      viewHolder.setVoteButtonVisible(false);
      viewHolder.setLinkButtonVisible(false);
      viewHolder.statusChip.setVisibility(View.GONE);
      viewHolder.priorityChip.setVisibility(View.GONE);
      viewHolder.severityChip.setVisibility(View.GONE);
      viewHolder.componentChip.setVisibility(View.GONE);
      viewHolder.detailsView.setVisibility(View.GONE);
      viewHolder.hotlistChip.setVisibility(View.GONE);
      viewHolder.assigneeChip.setVisibility(View.GONE);
      viewHolder.labelsView.setVisibility(View.GONE);
      viewHolder.progressIndicator.setVisibility(View.GONE);
      TextView statusView = viewHolder.statusView;
      statusView.setText(2131952317);
      statusView.setTextColor(adapter.context.getColor(2131099703));
      statusView.setVisibility(View.VISIBLE);
      viewHolder.statusDetailView.setVisibility(View.GONE);
      TextView summaryView = viewHolder.summaryView;
      summaryView.setText(adapter.context.getString(2131952312,
          adapter.clock.getElapsedText(viewHolder.item.sortTimestamp.seconds)));
      summaryView.setVisibility(View.VISIBLE);
      viewHolder.timestampView.setVisibility(View.GONE);
      viewHolder.countView.setVisibility(View.GONE);
      viewHolder.fifthLayout.setVisibility(View.GONE);
      viewHolder.fourthLayout.setVisibility(View.GONE);
      viewHolder.expandLayout.setVisibility(View.GONE);
      viewHolder.companionLayout.setVisibility(View.GONE);
      viewHolder.firstAuthorView.setVisibility(View.GONE);
      viewHolder.footerView.setVisibility(View.GONE);
      viewHolder.titleView.setText(viewHolder.item.inProgressIssue.title);
    } else if (viewHolder.item.isDuplicateCheckType()) {
      ImageView iconView = viewHolder.icon;
      iconView.setImageResource(2131231100);
      iconView.setContentDescription(adapter.context.getString(2131952265));
      iconView.setColorFilter(viewHolder.getStatusColor(false));
      viewHolder.setActionVisibility(!viewHolder.readOnly);
      viewHolder.actionLabel.setVisibility(View.GONE);
      viewHolder.setStarButtonVisible(false);
      viewHolder.setVoteButtonVisible(false);
      viewHolder.setLinkButtonVisible(false);
      viewHolder.statusChip.setVisibility(View.GONE);
      viewHolder.priorityChip.setVisibility(View.GONE);
      viewHolder.severityChip.setVisibility(View.GONE);
      viewHolder.componentChip.setVisibility(View.GONE);
      viewHolder.detailsView.setVisibility(View.GONE);
      viewHolder.hotlistChip.setVisibility(View.GONE);
      viewHolder.assigneeChip.setVisibility(View.GONE);
      viewHolder.labelsView.setVisibility(View.GONE);
      viewHolder.progressIndicator.setVisibility(View.GONE);
      DuplicateCheck duplicateCheck = viewHolder.item.duplicateCheck;
      int duplicateStatus = duplicateCheck.duplicateStatus;
      if (DuplicateStatus.forNumber(duplicateStatus) == DuplicateStatus.DUPLICATE) {
        TextView statusView = viewHolder.statusView;
        DuplicateIssue duplicate = duplicateCheck.duplicate;
        // A missing duplicate or modified time falls back to the DEFAULT_INSTANCE values.
        // timeMillis is divided by 1000 to get seconds, and the minimum interval is divided by
        // 60000 to get minutes; for example, 300000 ms becomes 5.
        TimeInfo modified = (duplicate == null ? DuplicateIssue.DEFAULT_INSTANCE : duplicate).modified;
        statusView.setText(adapter.context.getString(2131952318,
            Integer.valueOf(TimeToTextUtil.getMinutesFromNow(
                (modified == null ? TimeInfo.DEFAULT_INSTANCE : modified).timeMillis / 1000L,
                (int) (AutoDetectingControlAccess.getDeduplicationAnalysisRequestMinimumTimeIntervalMillis() / 60000L)))));
        statusView.setTextColor(adapter.context.getColor(2131099729));
      } else if (DuplicateStatus.forNumber(duplicateStatus) == DuplicateStatus.NO_DUPLICATE) {
        TextView statusView = viewHolder.statusView;
        statusView.setText(2131952319);
        statusView.setTextColor(adapter.context.getColor(2131099729));
      } else {
        TextView statusView = viewHolder.statusView;
        statusView.setText(2131952317);
        statusView.setTextColor(adapter.context.getColor(2131099703));
      }
      viewHolder.statusView.setVisibility(View.VISIBLE);
      viewHolder.statusDetailView.setVisibility(View.GONE);
      TextView summaryView = viewHolder.summaryView;
      summaryView.setText(adapter.context.getString(2131952312,
          adapter.clock.getElapsedText(viewHolder.item.sortTimestamp.seconds)));
      summaryView.setVisibility(View.VISIBLE);
      viewHolder.timestampView.setVisibility(View.GONE);
      viewHolder.countView.setVisibility(View.GONE);
      viewHolder.fifthLayout.setVisibility(View.GONE);
      viewHolder.fourthLayout.setVisibility(View.GONE);
      viewHolder.expandLayout.setVisibility(View.GONE);
      viewHolder.companionLayout.setVisibility(View.GONE);
      viewHolder.firstAuthorView.setVisibility(View.GONE);
      viewHolder.footerView.setVisibility(View.GONE);
      DuplicateIssue duplicate = viewHolder.item.duplicateCheck.duplicate;
      viewHolder.titleView.setText((duplicate == null ? DuplicateIssue.DEFAULT_INSTANCE : duplicate).title);
    } else if (viewHolder.item.isKnownIssueType()) {
      boolean starred = viewHolder.item.knownIssue.isStarred;
      ImageView iconView = viewHolder.icon;
      iconView.setImageResource(starred ? 2131231162 : 2131231161);
      iconView.setContentDescription(starred
          ? adapter.context.getString(2131952297)
          : adapter.context.getString(2131952251));
      iconView.setColorFilter(viewHolder.getStatusColor(true));
      viewHolder.setActionVisibility(true);
      TextView actionButton = viewHolder.actionLabel;
      actionButton.setText(2131951695);
      actionButton.setContentDescription(adapter.context.getString(2131952244));
      viewHolder.setStarButtonVisible(false);
      viewHolder.setVoteButtonVisible(false);
      viewHolder.setDrawableStart(actionButton, 2131231154);
      actionButton.setVisibility(View.VISIBLE);
      viewHolder.setLinkButtonVisible(true);
      viewHolder.statusChip.setVisibility(View.GONE);
      viewHolder.priorityChip.setVisibility(View.GONE);
      viewHolder.severityChip.setVisibility(View.GONE);
      viewHolder.componentChip.setVisibility(View.GONE);
      viewHolder.detailsView.setVisibility(View.GONE);
      viewHolder.hotlistChip.setVisibility(View.GONE);
      viewHolder.assigneeChip.setVisibility(View.GONE);
      viewHolder.labelsView.setVisibility(View.GONE);
      viewHolder.progressIndicator.setVisibility(View.GONE);
      viewHolder.statusView.setVisibility(View.GONE);
      viewHolder.statusDetailView.setVisibility(View.GONE);
      viewHolder.summaryView.setVisibility(View.GONE);
      viewHolder.timestampView.setVisibility(View.GONE);
      viewHolder.countView.setVisibility(View.GONE);
      viewHolder.fifthLayout.setVisibility(View.GONE);
      viewHolder.fourthLayout.setVisibility(View.GONE);
      viewHolder.expandLayout.setVisibility(View.GONE);
      viewHolder.companionLayout.setVisibility(View.GONE);
      viewHolder.firstAuthorView.setVisibility(View.GONE);
      viewHolder.footerView.setVisibility(View.GONE);
      viewHolder.titleView.setText(viewHolder.item.knownIssue.title);
    } else if (viewHolder.item.isWatchlistType()) {
      Record issueData = viewHolder.item.issueData;
      viewHolder.setIconAndDescription(issueData, 2131231172, 2131952274);
      viewHolder.setActionVisibility(true);
      viewHolder.bindVoteItem(issueData);
      viewHolder.statusChip.setVisibility(View.GONE);
    } else if (viewHolder.item.isPendingType()) {
      Record issueData = viewHolder.item.issueData;
      viewHolder.setIconAndDescription(issueData, 2131231123, 2131952279);
      viewHolder.setActionVisibility(true);
      viewHolder.bindVoteItem(issueData);
    } else if (viewHolder.item.isStarredType()) {
      Record issueData = viewHolder.item.issueData;
      viewHolder.setIconAndDescription(issueData, 2131231123, 2131952277);
      viewHolder.setActionVisibility(true);
      viewHolder.bindVoteItem(issueData);
    } else if (viewHolder.item.isVotedType()) {
      Record issueData = viewHolder.item.issueData;
      viewHolder.setIconAndDescription(issueData, 2131231123, 2131952278);
      viewHolder.setActionVisibility(true);
      viewHolder.bindVoteItem(issueData);
    } else {
      viewHolder.refreshViewForUserReportedIssueItem();
    }
    if (!adapter.shouldShowHeader()) {
      viewHolder.detailsView.setVisibility(View.GONE);
    }
    // Expandable holders switch between the selected and unselected layouts; non-expandable
    // holders hide the container and use the second pair of layouts instead.
    if (viewHolder.expandable) {
      viewHolder.container.setVisibility(View.VISIBLE);
      viewHolder.setAvatarVisible(true);
      viewHolder.showCommentsLayout();
      viewHolder.recyclerLayout.setVisibility(View.GONE);
      viewHolder.secondLayout.setVisibility(View.GONE);
      // The selected row is found by comparing the holder's b() with selectedPosition, and its
      // holder is kept in currentHolder.
      if (viewHolder.b() == adapter.selectedPosition) {
        if (!adapter.hasOverflow) {
          viewHolder.titleView.setMaxLines(5);
        }
        viewHolder.container.setAlpha(1);
        viewHolder.container.setVisibility(View.VISIBLE);
        adapter.currentHolder = viewHolder;
        if (viewHolder.item.isIssueType()) {
          IssueReport parent = viewHolder.item.issue;
          // A DUPLICATED bug shows the companion layout and replaces the summary with the
          // already-starred text built from noteText.
          if (IssueStatus.forNumber(parent.status) == IssueStatus.DUPLICATED) {
            viewHolder.companionLayout.setVisibility(View.VISIBLE);
            viewHolder.summaryView.setText(adapter.context.getString(R.string.cbb_already_starred, parent.noteText));
          }
          // The response count appears only when the bug has more than one tag.
          viewHolder.countView.setVisibility(parent.tagsList.size() > 1 ? View.VISIBLE : View.GONE);
          viewHolder.countView.setText(adapter.context.getString(R.string.cbb_responses_title));
          viewHolder.fifthLayout.setVisibility(ServiceApi2.countVisibleAttachments(parent) > 0 ? View.VISIBLE : View.GONE);
          // emptyState hides the event layout even when the issue has visible events.
          viewHolder.fourthLayout.setVisibility(adapter.emptyState ? View.GONE : ServiceApi2.countVisibleEvents(parent) > 0 ? View.VISIBLE : View.GONE);
          viewHolder.expandLayout.setVisibility(View.GONE);
          viewHolder.bindCommentPreview(parent);
        } else if (viewHolder.item.isWatchlistType() || viewHolder.item.isPendingType() ||
            viewHolder.item.isStarredType() || viewHolder.item.isVotedType()) {
          viewHolder.expandLayout.setVisibility(View.GONE);
        }
        viewHolder.eligibleLayout.setVisibility(View.GONE);
        HeartBeatStore.applyIconVariantB(adapter.context, viewHolder.avatarView);
      } else {
        // Unselected rows drop to two title lines unless hasOverflow holds them at five.
        if (!adapter.hasOverflow) {
          viewHolder.titleView.setMaxLines(2);
        }
        viewHolder.container.setVisibility(View.GONE);
        HeartBeatStore.applyIconVariantA(adapter.context, viewHolder.avatarView);
        if (viewHolder.item.isIssueType()) {
          IssueReport parent = viewHolder.item.issue;
          viewHolder.countView.setVisibility(parent.tagsList.size() > 1 ? View.VISIBLE : View.GONE);
          viewHolder.countView.setText(adapter.context.getString(R.string.cbb_responses_content_description));
          if (ServiceApi2.countVisibleAttachments(parent) == 0) {
            viewHolder.expandLayout.setVisibility(View.GONE);
          } else {
            viewHolder.showCommentsLayout();
            // Only the first tag decides whether the author view shows.
            viewHolder.firstAuthorView.setVisibility(ServiceApi2.isPendingSubmission(parent.tagsList.get(0)) ? View.VISIBLE : View.GONE);
            viewHolder.bindCommentPreview(parent);
          }
          // The eligible layout shows only for unselected issue rows that UserInputUtil marks as
          // completed and eligible.
          viewHolder.eligibleLayout.setVisibility(UserInputUtil.isCompletedAndEligible(viewHolder.item.issue) ? View.VISIBLE : View.GONE);
        } else if (viewHolder.item.isWatchlistType() || viewHolder.item.isPendingType() ||
            viewHolder.item.isStarredType() || viewHolder.item.isVotedType()) {
          viewHolder.expandLayout.setVisibility(View.GONE);
          viewHolder.eligibleLayout.setVisibility(View.GONE);
        }

      }

    } else {
      // Outside expandable mode, attachments and events use the recycler and second layouts, each
      // shown only when the issue has at least one visible entry.
      viewHolder.container.setVisibility(View.GONE);
      viewHolder.setAvatarVisible(false);
      viewHolder.expandLayout.setVisibility(View.GONE);
      if (viewHolder.item.isIssueType()) {
        viewHolder.recyclerLayout.setVisibility(ServiceApi2.countVisibleAttachments(viewHolder.item.issue) > 0 ? View.VISIBLE : View.GONE);
        viewHolder.secondLayout.setVisibility(adapter.emptyState ? View.GONE : ServiceApi2.countVisibleEvents(viewHolder.item.issue) > 0 ? View.VISIBLE : View.GONE);
      } else {
        viewHolder.recyclerLayout.setVisibility(View.GONE);
        viewHolder.secondLayout.setVisibility(View.GONE);
      }
      viewHolder.eligibleLayout.setVisibility(View.GONE);
    }
    // Focus is checked after everything else is bound, so expandItem acts on a filled holder;
    // clearing pendingFocusId means the row expands only once.
    String bugReportId = items.b(position).key;
    if (bugReportId.equals(pendingFocusId)) {
      viewHolder.expandItem();
      pendingFocusId = null;
    }
  }

  @Override
  public final void p(lc holder) {
    // Drops currentHolder when that holder is the one handed back, so no reference to it is kept.
    BugItemViewHolder viewHolder = (BugItemViewHolder) holder;
    if (viewHolder == currentHolder) {
      currentHolder = null;
    }
  }

  /**
   * A row whose key matches is removed, the selection is re-found by key, and the pending focus is
   * cleared. Otherwise the first issue row holding a tag with that title is rebuilt without the
   * tags that FilterPredicate rejects. Only the first match is handled.
   */
  public void removeItem(String id) {
    int count = items.f;
    for (int i = 0; i < count; i++) {
      if (items.b(i).key.equals(id)) {
        Optional selected = optionalIdAt(selectedPosition);
        items.k(i);
        int position = indexOfItem(selected);
        selectedPosition = position;
        pendingFocusId = null;
        h();
        return;
      } else if (items.b(i).isIssueType()) {
        IssueReport parent = items.b(i).issue;
        int commentCount = parent.tagsList.size();
        for (int j = 0; j < commentCount; j++) {
          if (parent.tagsList.get(j).titleText.equals(id)) {
            hzp builder = (hzp) parent.a(5, null);
            builder.r(parent);
            if (!builder.b.I()) {
              builder.o();
            }
            ((IssueReport) builder.b).tagsList = ibg.a;
            builder.addAllTags((Iterable) parent.tagsList.stream()
                .filter(new FilterPredicate(id, 17)).collect(Collectors.toList()));
            items.i(i, BugsListItem.ofIssue((IssueReport) builder.l()));
            h();
            return;
          }
        }
      }
    }
  }

  public final int getPendingCount() {
    return pendingItems.f;
  }

  /**
   * Searches pendingItems in pending mode, so rows past the display limit can be found, and items
   * otherwise. Only issue, known-issue and the four record kinds are matched; rows of other kinds,
   * such as in-progress or duplicate-check, are never returned.
   */
  public final BugsListItem findPendingBug(String id) {
    if (pendingMode) {
      int count = pendingItems.f;
      for (int i = 0; i < count; i++) {
        if (pendingItems.b(i).isIssueType() || pendingItems.b(i).isKnownIssueType()
            || pendingItems.b(i).isWatchlistType() || pendingItems.b(i).isPendingType()
            || pendingItems.b(i).isStarredType() || pendingItems.b(i).isVotedType()) {
          if (pendingItems.b(i).getKey().equals(id)) {
            return pendingItems.b(i);
          }
        }
      }
    } else {
      int count = items.f;
      for (int i = 0; i < count; i++) {
        if (items.b(i).isIssueType() || items.b(i).isKnownIssueType()
            || items.b(i).isWatchlistType() || items.b(i).isPendingType()
            || items.b(i).isStarredType() || items.b(i).isVotedType()) {
          if (items.b(i).getKey().equals(id)) {
            return items.b(i);
          }
        }
      }
    }
    return null;
  }

  /**
   * Returns the first hit in list order: an issue row whose key matches, or else a tag in that row
   * whose title matches, before moving on to the next row.
   */
  public final IssueReport findCommentById(String commentId) {
    int count = items.f;
    for (int i = 0; i < count; i++) {
      if (items.b(i).isIssueType()) {
        // Bug found.
        if (items.b(i).key.equals(commentId)) {
          return items.b(i).issue;
        }
        // Comment case.
        IssueReport bug = items.b(i).issue;
        int commentCount = bug.tagsList.size();
        for (int j = 0; j < commentCount; j++) {
          if (bug.tagsList.get(j).titleText.equals(commentId)) {
            return bug.tagsList.get(j);
          }
        }
      }
    }
    return null;
  }

  /**
   * Matches only issue rows, and compares with ServiceApi2.isMatchingId rather than equals; tags
   * are not searched.
   */
  public final IssueReport findBugById(String bugId) {
    int count = items.f;
    for (int i = 0; i < count; i++) {
      if (items.b(i).isIssueType()) {
        if (ServiceApi2.isMatchingId(items.b(i).getKey(), bugId)) {
          return items.b(i).issue;
        }
      }
    }
    return null;
  }
}
