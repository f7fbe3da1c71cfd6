/*
 * Rebuilds the bugs list when the full set of user inputs finishes loading. A non-empty list is
 * first summarised for metrics: drafts become timestamped entries in a query, and the queued count
 * is saved to preferences. The inputs are then filtered for a pending undelete, deduplicated, and
 * split into my reported, action required and pending lists that replace the three adapters'
 * items. Old reported issues are dropped, and an optional expand id is scrolled into view. A null
 * or empty list instead shows every section and sets the activity's pending and ready flags.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public final class UserInputLoadedHandler implements LoadableListener {
    /**
     * Activity whose adapters, flags and intent each load updates.
     */
    public final BugsListActivity activity;

    public UserInputLoadedHandler(BugsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        BugsListActivity activity = this.activity;
        // A null value takes the same final path as an empty list.
        List userInputs = (List) o;
        if (userInputs != null && !userInputs.isEmpty()) {
            MessageBuilder queryBuilder = IssueListQuery.DEFAULT_INSTANCE.createBuilder();
            MessageBuilder entryListBuilder = EntryListMessage.defaultInstance.createBuilder();
            List drafts = new ArrayList<>(userInputs.size());
            for (IssueReport issue : (List<IssueReport>) userInputs) {
                // A status number with no matching enum is treated as UNRECOGNIZED, so that input
                // is never counted as a draft.
                IssueStatus status = IssueStatus.forNumber(issue.status);
                if (status == null) {
                    status = IssueStatus.UNRECOGNIZED;
                }
                if (status == IssueStatus.DRAFT) {
                    MessageBuilder draftBuilder = TimestampedStatusMessage.defaultInstance.createBuilder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    TimestampMessage startTime = issue.startTime;
                    // A missing start time falls back to the default timestamp message instead of
                    // failing.
                    if (startTime == null) {
                        startTime = TimestampMessage.DEFAULT_INSTANCE;
                    }
                    // Seconds become milliseconds for the draft's timestamp; a start time of 90
                    // seconds is stored as 90000.
                    long startMillis = unit.toMillis(startTime.seconds);
                    if (!draftBuilder.instance.isMutable()) {
                        draftBuilder.copyOnWrite();
                    }
                    ((TimestampedStatusMessage) draftBuilder.instance).timestamp = startMillis;
                    IssueFilterSettings summary = UserInputUtil.buildSummary(issue);
                    if (!draftBuilder.instance.isMutable()) {
                        draftBuilder.copyOnWrite();
                    }
                    TimestampedStatusMessage draft = (TimestampedStatusMessage) draftBuilder.instance;
                    // getClass() throws NullPointerException if buildSummary returned null, before
                    // the field is set.
                    summary.getClass();
                    draft.status = summary;
                    // Bit 1 of presenceBits marks status as set, alongside the field itself.
                    draft.presenceBits |= 1;
                    drafts.add((TimestampedStatusMessage) draftBuilder.build());
                }
            }

            // The queued count is taken from the unfiltered inputs and stored under
            // KEY_QUEUED_USER_INPUT_COUNT; apply() writes it asynchronously.
            int queuedCount = (int) userInputs.stream().filter(new SwitchPredicate(12)).count();
            AppLogger logger = BugsListActivity.LOGGER;
            (logger.atInfo())
                    .withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputLoaded", 1339,
                    "BugsListActivity.java").log("loading queued user input count = %d", queuedCount);
            PrefsUtil.getDefaultPrefs(activity.getApplication().getApplicationContext()).edit().putInt("KEY_QUEUED_USER_INPUT_COUNT", queuedCount).apply();
            if (!entryListBuilder.instance.isMutable()) {
                entryListBuilder.copyOnWrite();
            }
            EntryListMessage entryList = (EntryListMessage) entryListBuilder.instance;
            ProtoList entries = entryList.entries;
            // The entry list may be unmodifiable, so it is replaced with a mutable copy before the
            // drafts are appended.
            if (!entries.isModifiable()) {
                entryList.entries = ProtoMessage.mutableCopy(entries);
            }
            ProtoLists.addAll(drafts, entryList.entries);
            if (!queryBuilder.instance.isMutable()) {
                queryBuilder.copyOnWrite();
            }
            IssueListQuery query = (IssueListQuery) queryBuilder.instance;
            EntryListMessage builtEntryList = (EntryListMessage) entryListBuilder.build();
            builtEntryList.getClass();
            query.labelFilter = builtEntryList;
            // Bit 8 marks the entry list (labelFilter) as set.
            query.flags |= 8;
            activity.metricsLogger.logQuery((IssueListQuery) queryBuilder.build());
            // Metric 13 receives the total number of loaded inputs before any filtering; the empty
            // path logs 0 for it.
            activity.metricsLogger.logCount(13, userInputs.size());
            String expandId = BetterBugIntentsAndImages.getExpandId(activity.getIntent());
            // An empty stored id means nothing awaits undelete, so the list stays as loaded.
            String undeleteId = PrefsUtil.getDefaultPrefs(activity).getString("KEY_ON_PAUSE_LIST_ITEM_TO_UNDELETE_ID", "");
            if (!TextUtils.isEmpty(undeleteId)) {
                (logger.atInfo())
                        .withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputLoaded", 1362,
                        "BugsListActivity.java").log("Filter out deleted bug");
                // Only inputs that pass the FilterPredicate built from the stored id and 12 are
                // kept.
                userInputs = (List) userInputs.stream().filter(new FilterPredicate(undeleteId, 12)).collect(Collectors.toList());
            }

            List sortedInputs = ServiceApi2.deduplicateEvents(userInputs);
            int flags = AnswerList.FLAGS;
            AttachmentList2 reportedBuilder = new AttachmentList2();
            AttachmentList2 actionRequiredBuilder = new AttachmentList2();
            AttachmentList2 pendingBuilder = new AttachmentList2();
            // A single timestamp serves the whole pass, so every reported item is judged stale
            // against the same moment.
            long now = Instant.now().toEpochMilli();
            int expandSection = -1;
            int skipped = 0;
            for (IssueReport issue : (List<IssueReport>) sortedInputs) {
                int section = ServiceApi2.getIssueStatus(issue);
                BugsListItem item = BugsListItem.ofIssue(issue);
                int itemSection;
                // Section 0 goes to reported unless stale, 1 goes to action required, and any
                // other value goes to pending with itemSection 2. A stale reported item is counted
                // in skipped and leaves the loop before the expand check, so it can never be the
                // expand target.
                if (section == 0) {
                    if (ServiceApi2.isStale(item, now)) {
                        skipped++;
                        continue;
                    }
                    reportedBuilder.add(item);
                    itemSection = section;
                } else if (section != 1) {
                    pendingBuilder.add(item);
                    itemSection = 2;
                } else {
                    actionRequiredBuilder.add(item);
                    itemSection = section;
                }

                // Check bug id
                if (issue.titleText.equals(expandId)) {
                    // A match on the issue's own id records section as returned and skips the tag
                    // scan.
                    expandSection = section;
                    continue;
                }
                // Otherwise the first tag whose id matches records itemSection; when expandId is
                // null nothing matches and expandSection stays -1.
                for (int index = 0; index < issue.tagsList.size(); index++) {
                    if (issue.tagsList.get(index).titleText.equals(expandId)) {
                        expandSection = itemSection;
                        break;
                    }
                }
            }

            (logger.atInfo())
                    .withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onUserInputLoaded", 1402,
                    "BugsListActivity.java").log("Skipped %d old my reported issues.", skipped);
            AnswerList reportedItems = reportedBuilder.build();
            AnswerList actionRequiredItems = actionRequiredBuilder.build();
            AnswerList pendingItems = pendingBuilder.build();
            activity.bugsListAdapter.setItems(reportedItems);
            activity.otherBugsListAdapter.setItems(actionRequiredItems);
            activity.queuedBugsAdapter.setItems(pendingItems);
            // expandSection picks the adapter that scrolls to the id, and -1 or any value outside
            // 0 to 2 only logs a warning; in every case the extra is then removed from the intent.
            if (expandId != null) {
                if (expandSection != 0) {
                    if (expandSection != 1) {
                        if (expandSection != 2) {
                            (logger.atWarning())
                                    .withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity",
                                    "onUserInputLoaded", 1414, "BugsListActivity.java")
                                    .log("Cannot get right section for expanded bug item.");
                        } else {
                            activity.queuedBugsAdapter.scrollToBug(expandId);
                        }
                    } else {
                        activity.otherBugsListAdapter.scrollToBug(expandId);
                    }
                } else {
                    activity.bugsListAdapter.scrollToBug(expandId);
                }
                activity.getIntent().removeExtra("EXTRA_EXPAND_ID");
            }

            // While search is expanded all three sections are shown; otherwise
            // updateSectionVisibility decides.
            if (activity.searchExpanded) {
                activity.showSecondSection();
                activity.showFirstSection();
                activity.showThirdSection();
            } else {
                activity.updateSectionVisibility();
            }
            // isReady is set only after the adapters hold the new items.
            activity.isReady = true;
            if (activity.openedFromSuggestionReminder) {
                // The reminder flag is cleared first, so the bottom sheet check runs once per
                // opening.
                activity.openedFromSuggestionReminder = false;
                BugsListBaseAdapter adapter = activity.otherBugsListAdapter;
                ArrayList adapterItems = new ArrayList<>();
                int index = 0;
                es<BugsListItem> itemList;
                // Copies the adapter's items.
                while (true) {
                    // The adapter's items are copied by index into a plain list so they can be
                    // streamed.
                    itemList = adapter.items;
                    if (index >= itemList.f) {
                        break;
                    }
                    adapterItems.add(itemList.b(index));
                    index++;
                }

                List pendingIssues = (List) adapterItems.stream().map(new SelectorFunction(8)).filter(new IssuePredicate(1)).collect(CollectorUtil.LIST_COLLECTOR);
                // The bottom sheet appears only when exactly one issue passes the filter; zero or
                // several matches show nothing.
                if (pendingIssues.size() == 1) {
                    IssueReport issue = (IssueReport) pendingIssues.get(0);
                    (BugsListBaseAdapter.logger.atInfo())
                            .withLogSite("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter",
                            "showAiAnalysisBottomSheetIfOnlyOneHumanReviewPendingIssue", 3233,
                            "BugsListBaseAdapter.java")
                            .log("Only one human review pending issue [%s], [id: %s]", issue.actualText, issue.titleText);
                    GeminiStyleBottomSheet bottomSheet = new GeminiStyleBottomSheet();
                    bottomSheet.selectedIssue = issue;
                    // The sheet carries the selected issue and its event list passed through
                    // fze.o, and is shown as a unique sheet through adapter.context.bS().
                    bottomSheet.knownIssues = fze.o(issue.eventList);
                    bottomSheet.showUniqueBottomSheet(adapter.context.bS());
                }
            }

            // Each non-empty load ends by broadcasting a dismiss intent built with 18000.
            activity.sendBroadcast(NotificationReceiver.createDismissIntent(activity, 18000));
            return;
        }

        // With nothing loaded, metric 13 logs zero, all sections are shown, and hasPendingUpdate,
        // isDrawerOpen and hasPendingScroll are set before isReady.
        activity.metricsLogger.logCount(13, 0L);
        activity.showSecondSection();
        activity.showFirstSection();
        activity.showThirdSection();
        activity.hasPendingUpdate = true;
        activity.isDrawerOpen = true;
        activity.hasPendingScroll = true;
        activity.isReady = true;
    }
}
