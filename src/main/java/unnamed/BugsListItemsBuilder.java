/*
 * Gathers the issue search list on the view model's executor and passes the combined list to
 * ItemsUpdateTask.i. Each bit of sourceFlags enables one source, and results are appended in a
 * fixed order: bit 1, then 2, 4, 8, 16 and 32. For example, sourceFlags 5 yields the bit-1 issues
 * followed by the reportedBugsSource items, and the known-issues source is skipped because 5 & 2
 * is 0. With no bits set, an empty list is passed on.
 */
package unnamed;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BugsListItemsBuilder implements Runnable {
    public final ItemsUpdateTask task;
    public BugsListItemsBuilder(ItemsUpdateTask itemsUpdateTask) {
        this.task = itemsUpdateTask;
    }

    @Override
    public final void run() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ItemsUpdateTask itemsUpdateTask = this.task;
        SearchIssueViewModel searchIssueViewModel = itemsUpdateTask.viewModel;
        // The bit-1 list is narrowed by the dock and other filter flags, by feature flags and by
        // FilterPredicate with the view model, and is then deduplicated by ServiceApi2.
        if ((searchIssueViewModel.sourceFlags & 1) != 0) {
            List load = ((AppListLoaderProvider) searchIssueViewModel.dockStatusSource).get().load();
            if (FeatureFlags.isDockLogCollectionEnabled() && (searchIssueViewModel.isDockFiltered || searchIssueViewModel.isOtherFiltered)) {
                load = (List) load.stream().filter(new SwitchPredicate(9)).collect(Collectors.toList());
            }
            if (ProfileFeatures.hasInternalFeature() && searchIssueViewModel.isDockFiltered && load != null) {
                Stream filter = load.stream().filter(new SwitchPredicate(10));
                int i = fze.d;
                load = (List) filter.collect(fxi.a);
            }
            if (load != null && !load.isEmpty()) {
                List list = (List) load.stream().filter(new FilterPredicate(searchIssueViewModel, 9)).collect(Collectors.toList());
                if (searchIssueViewModel.isDockFiltered) {
                    list = UserInputUtil.filterValid(list);
                } else if (searchIssueViewModel.isOtherFiltered) {
                    Stream filter2 = list.stream().filter(new SwitchablePredicate(20));
                    int i2 = fze.d;
                    list = (fze) filter2.collect(fxi.a);
                }
                List deduplicateEvents = ServiceApi2.deduplicateEvents(list);
                if (searchIssueViewModel.hasUniqueFilter) {
                    Stream filter3 = deduplicateEvents.stream().filter(new SwitchPredicate(11));
                    int i3 = fze.d;
                    List list2 = (List) filter3.collect(fxi.a);
                    deduplicateEvents = new ArrayList();
                    list2.forEach(new SwitchConsumer(deduplicateEvents, 9));
                }
                // One timestamp is taken for the whole loop, so every item is judged stale against
                // the same instant. Stale items are counted rather than listed, and the count is
                // logged.
                long now = Instant.now().toEpochMilli();
                Iterator it = deduplicateEvents.iterator();
                int i4 = 0;
                while (it.hasNext()) {
                    BugsListItem ofIssue = BugsListItem.ofIssue((IssueReport) it.next());
                    if (ServiceApi2.isStale(ofIssue, now)) {
                        i4++;
                    } else {
                        arrayList2.add(ofIssue);
                    }
                }
                ((gdz) ((gdz) SearchIssueViewModel.logger.d()).i("com/google/android/apps/betterbug/bugsearch/SearchIssueViewModel", "createBugsListItemsForUserInputIssue", 200, "SearchIssueViewModel.java")).r("Skipped %d old my reported issues.", i4);
            }
        }
        // arrayList2 is filled only inside the bit-1 branch, so without that bit nothing is added
        // here.
        arrayList.addAll(arrayList2);
        ArrayList arrayList3 = new ArrayList();
        // Known issues need both KnownIssuesControl.isShowKnownIssues and bit 2, and their loaded
        // list is added as-is. Bits 4 to 32 instead go through createBugsListItems, each with its
        // own number.
        arrayList.addAll((!KnownIssuesControl.isShowKnownIssues() || (searchIssueViewModel.sourceFlags & 2) == 0) ? arrayList3 : ((KnownIssuesAsyncLoaderFactory) searchIssueViewModel.userInputSource).get().load());
        arrayList.addAll((searchIssueViewModel.sourceFlags & 4) == 0 ? new ArrayList() : BugsListItem.createBugsListItems(searchIssueViewModel.application.getApplicationContext(), ((RecentFiledIssuesLoaderFactory) searchIssueViewModel.reportedBugsSource).get().load(), 3));
        arrayList.addAll((searchIssueViewModel.sourceFlags & 8) == 0 ? new ArrayList() : BugsListItem.createBugsListItems(searchIssueViewModel.application.getApplicationContext(), ((TopPlatformIssuesLoaderFactory) searchIssueViewModel.draftBugsSource).get().load(), 4));
        arrayList.addAll((searchIssueViewModel.sourceFlags & 16) == 0 ? new ArrayList() : BugsListItem.createBugsListItems(searchIssueViewModel.application.getApplicationContext(), ((TopAppIssuesLoaderFactory) searchIssueViewModel.starredBugsSource).get().load(), 5));
        arrayList.addAll((searchIssueViewModel.sourceFlags & 32) == 0 ? new ArrayList() : BugsListItem.createBugsListItems(searchIssueViewModel.application.getApplicationContext(), ((TopDroidfoodIssuesLoaderFactory) searchIssueViewModel.savedBugsSource).get().load(), 6));
        itemsUpdateTask.i(arrayList);
    }
}
