/*
 * One Observer class serves many callbacks for several activities: the id fixed at construction
 * picks the branch of onChanged that runs, and each branch casts both the posted value and the
 * held activity to the concrete types it expects. Ids 0 to 3 drive the progress state, the
 * loading-view fade and auth-failure display on any base activity. Ids 4 and 5 update
 * SearchIssueActivity's search adapter, and id 6 fills ShowAllIssuesActivity. Ids 7 to 15 drive
 * sections of BugsListActivity, and all remaining ids fill bug-report sections of
 * BugIntentDialogActivity. An observer must be created with an id that matches its activity's
 * type, or the cast in its branch fails.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.apps.betterbug.bugsearch.SearchIssueActivity;
import com.google.android.apps.betterbug.bugsearch.ShowAllIssuesActivity;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

import java.util.ArrayList;
import java.util.List;

public final class ViewStateObserver
  implements Observer
{
  /**
   * Selects the branch in onChanged and never changes after construction.
   */
  private final int observerId;
  /**
   * Branches downcast this to the activity subclass that their id belongs to.
   */
  public final BetterBugBaseActivity activity;
  
  public ViewStateObserver(BetterBugBaseActivity paramBetterBugActivity, int paramInt)
  {
    this.observerId = paramInt;
    this.activity = paramBetterBugActivity;
  }
  
  @Override
  public final void onChanged(Object paramObject)
  {
    switch (this.observerId)
    {
    case 0: 
    {
      Boolean enabled = (Boolean)paramObject;
      // A null value is ignored, so the progress display keeps its current state.
      if (enabled == null) {
        return;
      }
      this.activity.showProgress(enabled);
      return;
    }
    case 1: 
    {
      boolean visible = (Boolean)paramObject;
      BetterBugBaseActivity host = this.activity;
      View loadingView = host.loadingView;
      // Fade animators for the loading view are created lazily
      if ((loadingView != null) && (host.progressAnimator == null) && (host.secondaryAnimator == null))
      {
        // Both animators change the loading view's alpha over 250 ms, from 0 to 1 to fade in and
        // from 1 to 0 to fade out. They are stored on the activity, so every observer on that
        // activity shares the same pair. While loadingView is null, none are made, and the
        // loadingView checks below keep the animators from being touched.
        host.progressAnimator = ObjectAnimator.ofFloat(loadingView, "alpha", new float[] { 0.0F, 1.0F }).setDuration(250L);
        host.secondaryAnimator = ObjectAnimator.ofFloat(host.loadingView, "alpha", new float[] { 1.0F, 0.0F }).setDuration(250L);
      }
      if (visible)
      {
        // Fading in is skipped if it is already running; otherwise a running fade-out is ended
        // first, which jumps it to alpha 0, so two animators never write alpha at once.
        if ((host.loadingView != null) && (!host.progressAnimator.isRunning()))
        {
          if (host.secondaryAnimator.isRunning()) {
            host.secondaryAnimator.end();
          }
          host.progressAnimator.start();
        }
        return;
      }
      // Mirror of the fade-in: a second false during a fade-out is ignored, and a running fade-in
      // is ended at alpha 1 before the fade-out starts.
      if ((host.loadingView != null) && (!host.secondaryAnimator.isRunning()))
      {
        if (host.progressAnimator.isRunning()) {
          host.progressAnimator.end();
        }
        host.secondaryAnimator.start();
      }
      return;
    }
    case 2: 
      // Cases 2 and 3 pass the same load result to showAuthFailure and differ only in the boolean
      // argument.
      this.activity.showAuthFailure((LoadResult)paramObject, true);
      return;
    case 3: 
      this.activity.showAuthFailure((LoadResult)paramObject, false);
      return;
    case 4: 
    {
      List list = (List)paramObject;
      BetterBugBaseActivity host = this.activity;
      // The clear button is hidden only while the search field is unfocused and empty. The list
      // may come before the first frame has made the options menu and its search view.
      if (FeedbackFlagsControl.isOtherFeedbackEnabled())
      {
        SearchIssueActivity searchActivity = (SearchIssueActivity)host;
        if (searchActivity.searchView != null && !searchActivity.searchView.a.hasFocus())
        {
          EditText searchEditText = searchActivity.searchEditText;
          if ((searchEditText == null) || (TextUtils.isEmpty(searchEditText.getText()))) {
            searchActivity.searchView.e.setVisibility(View.GONE);
          }
        }
      }
      SearchIssueActivity searchActivity = (SearchIssueActivity)host;
      // The loaded flag and the hiding of progress and the placeholder view come before the empty
      // check, so an empty list still clears the loading display while the adapter keeps its
      // earlier items.
      searchActivity.isLoaded = true;
      host.showProgress(false);
      host.findViewById(2131362496).setVisibility(View.GONE);
      if (list.isEmpty())
      {
        SearchIssueActivity.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/bugsearch/SearchIssueActivity", "onBugsListItemLoaded", 231, "SearchIssueActivity.java").log("No data");
        return;
      }
      // With no search view, the query stays null and is treated as empty below.
      String query = null;
      SearchView searchView = searchActivity.searchView;
      if (searchView != null) {
        query = ((EditText)searchView.findViewById(2131362961)).getText().toString();
      }
      BugSearchAdapter adapter = searchActivity.adapter;
      // The adapter's stored list always receives the whole new list. What is shown is that whole
      // list when the query is empty, or otherwise the result of filterBugs for the query.
      List bugs = adapter.bugs;
      bugs.clear();
      bugs.addAll(list);
      if (TextUtils.isEmpty(query)) {
        adapter.setItems(list);
      } else {
        adapter.setItems(adapter.filterBugs(query));
      }
      SearchIssueActivity.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/bugsearch/SearchIssueActivity", "onBugsListItemLoaded", 241, "SearchIssueActivity.java").log("Loading all bugs list items.");
      return;
    }
    case 5: 
    {
      BetterBugBaseActivity host = this.activity;
      BugUserInputChange change = (BugUserInputChange)paramObject;
      SearchIssueActivity searchActivity = (SearchIssueActivity)host;
      // Changes that arrive while the activity is finishing, and null changes, are dropped.
      if ((searchActivity.isFinishing()) || (change == null)) {
        return;
      }
      // At most one update is applied for each change: the first matching type wins, and an
      // unmatched type changes nothing.
      if (change.isTypeEleven())
      {
        IssueReport userInput = change.userInput;
        // The merge takes a list of adapters, so the single search adapter is wrapped in a new
        // list before the merged issue is added to it or replaces its existing entry.
        ArrayList adapters = new ArrayList<>();
        adapters.add(searchActivity.adapter);
        IssueReport merged = ServiceApi2.mergeWithBugEvents(userInput, adapters);
        searchActivity.adapter.addOrUpdateItem(BugsListItem.ofIssue(merged));
        return;
      }
      if (change.isTypeTwelve())
      {
        searchActivity.adapter.removeItem(change.deletedId);
        return;
      }
      if (change.hasType(13))
      {
        // Types 13, 14 and 15 each set the ids in specificStatusIds to a different IssueStatus.
        searchActivity.adapter.updateStatus(change.specificStatusIds, IssueStatus.DRAFT);
        return;
      }
      if (change.hasType(14))
      {
        searchActivity.adapter.updateStatus(change.specificStatusIds, IssueStatus.PENDING_SCOTTY);
        return;
      }
      if (change.hasType(15))
      {
        searchActivity.adapter.updateStatus(change.specificStatusIds, IssueStatus.QUEUED_SCOTTY);
        return;
      }
      return;
    }
    case 6: 
    {
      LoadResult state = (LoadResult)paramObject;
      BetterBugBaseActivity host = this.activity;
      ShowAllIssuesActivity showAllActivity = (ShowAllIssuesActivity)host;
      // As in case 4, the loaded flag and the hiding of progress and the placeholder happen before
      // any data checks, so a null result or null data still clears the loading display and then
      // only logs a skip.
      showAllActivity.isLoaded = true;
      host.showProgress(false);
      host.findViewById(2131362496).setVisibility(View.GONE);
      if (state != null)
      {
        Object data = state.data;
        if (data != null)
        {
          List list = (List)data;
          ShowAllIssuesActivity.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onWatchlistBugsListItemLoaded", 147, "ShowAllIssuesActivity.java").logFormat("Watchlist issues loaded, size %d", list.size());
          showAllActivity.adapter.setItems(list);
          int size = list.size();
          // If the adapter holds no items after setItems, the title, layout and listeners are left
          // as they were.
          if (showAllActivity.adapter.getItemCount() == 0) {
            return;
          }
          // The title is chosen by the first set bit of showIssueTypeFlag, tested in the order 1,
          // 2, 4, 8. For example, flags 0x6 select the 0x2 string with the list size filled in,
          // and flags 0 leave the title unchanged.
          int flags = showAllActivity.showIssueTypeFlag;
          if ((flags & 0x1) != 0) {
            showAllActivity.setTitle(showAllActivity.getString(2131953155, new Object[] { String.valueOf(size) }));
          } else if ((flags & 0x2) != 0) {
            showAllActivity.setTitle(showAllActivity.getString(2131953597, new Object[] { String.valueOf(size) }));
          } else if ((flags & 0x4) != 0) {
            showAllActivity.setTitle(showAllActivity.getString(2131953591, new Object[] { String.valueOf(size) }));
          } else if ((flags & 0x8) != 0) {
            showAllActivity.setTitle(showAllActivity.getString(2131953594, new Object[] { String.valueOf(size) }));
          }
          RecyclerView recyclerView = (RecyclerView)host.findViewById(2131362993);
          recyclerView.an();
          showAllActivity.getApplicationContext();
          recyclerView.W(new LinearLayoutManager());
          recyclerView.setFocusable(false);
          // Only when opened from the share modal does the adapter turn headers off, add a footer
          // and take the host as its selection and header callbacks, so the host must then
          // implement AdditionFilter and BugsListItemFilter.
          if (showAllActivity.fromShareModal)
          {
            showAllActivity.adapter.disableHeaders();
            showAllActivity.adapter.enableFooter();
            showAllActivity.adapter.markEmpty();
            BugListAdapter adapter = showAllActivity.adapter;
            adapter.selectionDelegate = (AdditionFilter)host;
            adapter.headerListener = (BugsListItemFilter)host;
          }
          recyclerView.V(showAllActivity.adapter);
          BugListAdapter adapter = showAllActivity.adapter;
          // On every loaded path the host is also wired in as a star listener, so it must
          // implement KnownIssueStarListener and BugsStarListener.
          adapter.dialogHost = (KnownIssueStarListener)host;
          adapter.callbacks = (BugsStarListener)host;
          return;
        }
      }
      ShowAllIssuesActivity.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onWatchlistBugsListItemLoaded", 142, "ShowAllIssuesActivity.java").log("Watchlist issues loaded, skip");
      return;
    }
    case 7: 
    {
      LoadResult state = (LoadResult)paramObject;
      AppLogger logger = BugsListActivity.LOGGER;
      logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onLocalStorageFileInfosLoaded", 1627, "BugsListActivity.java").log("Local storage file info list loaded");
      // The load is logged even when the local-storage feature is off; with the feature off,
      // nothing on screen changes.
      if (!FeatureFlags.isLocalFilesStorageForAttachmentsEnabled()) {
        return;
      }
      BetterBugBaseActivity host = this.activity;
      host.findViewById(2131362498).setVisibility(View.VISIBLE);
      // While the result is still loading, the section is shown but every other view keeps its
      // current visibility.
      if ((state != null) && (state.state == LoadableState.LOADING)) {
        return;
      }
      if (state != null)
      {
        Object data = state.data;
        if (data != null)
        {
          List list = (List)data;
          if (!list.isEmpty())
          {
            host.findViewById(2131362500).setVisibility(View.GONE);
            logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onLocalStorageFileInfosLoaded", 1645, "BugsListActivity.java").logFormat("Local storage file info list loaded, size %d", list.size());
            BugsListActivity bugsListActivity = (BugsListActivity)host;
            LocalStorageFileInfoListAdapter adapter = bugsListActivity.localStorageFileInfoListAdapter;
            SortedItemList sortedList = adapter.sortedList;
            // beginUpdates and endUpdates bracket the clear and the refill as one batch, and the
            // finally block closes the batch even if adding throws.
            sortedList.beginUpdates();
            try
            {
              sortedList.clear();
              sortedList.addAll(list);
            }
            finally
            {
              adapter.sortedList.endUpdates();
            }
            if (!FeatureFlags.isLocalFilesStorageForAttachmentsEnabled())
            {
              host.findViewById(2131362498).setVisibility(View.GONE);
            }
            else
            {
              host.findViewById(2131362498).setVisibility(View.VISIBLE);
              // Visibility 0 is VISIBLE and 8 is GONE, so this view shows only when the adapter is
              // empty after the refill.
              host.findViewById(2131362500).setVisibility(bugsListActivity.localStorageFileInfoListAdapter.getItemCount() == 0 ? 0 : 8);
              RecyclerView recyclerView = (RecyclerView)host.findViewById(2131362502);
              recyclerView.an();
              bugsListActivity.getApplicationContext();
              recyclerView.W(new NonScrollingLayoutManager());
              recyclerView.V(bugsListActivity.localStorageFileInfoListAdapter);
              bugsListActivity.localStorageFileInfoListAdapter.registerObserver(new TertiaryListEmptyStateObserver(bugsListActivity));
            }
            // Metric event 40 records the item count only while isStartupPending is set. Because
            // the flag is cleared only on this non-empty path, a null, dataless or empty result
            // leaves the metric waiting.
            if (bugsListActivity.isStartupPending) {
              bugsListActivity.metricsLogger.logEvent(40, bugsListActivity.localStorageFileInfoListAdapter.getItemCount());
            }
            bugsListActivity.isStartupPending = false;
            return;
          }
        }
      }
      // Reached for a null result, null data or an empty list; the section stays visible and this
      // view is shown.
      host.findViewById(2131362500).setVisibility(View.VISIBLE);
      return;
    }
    case 8: 
    {
      LoadResult state = (LoadResult)paramObject;
      // Loading states are ignored; any other result, including null, makes the activity rebuild
      // its bugs list.
      if ((state != null) && (state.state == LoadableState.LOADING)) {
        return;
      }
      ((BugsListActivity)this.activity).updateBugsList();
      return;
    }
    case 9: 
    {
      LoadResult state = (LoadResult)paramObject;
      BetterBugBaseActivity host = this.activity;
      // The detected-issues section is filled only when the auto-dedup flag is on, the preference
      // is on (it counts as true when unset), profile deduplication analysis is off, and the
      // result carries data. Otherwise the section is hidden.
      if ((FeatureFlags.isAutoDedupFeatureEnabled()) && (PrefsUtil.getPrefs(host).getBoolean("KEY_ENABLE_AUTO_DETECTING_ISSUE", true)) && (!ProfileFeatures.isDeduplicationAnalysisEnabled(host)) && (state != null))
      {
        Object data = state.data;
        if (data != null)
        {
          List list = (List)data;
          BugsListActivity.LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onDropBoxEntriesLoaded", 1464, "BugsListActivity.java").logFormat("Drop box entries loaded, size %d", list.size());
          BugsListActivity bugsListActivity = (BugsListActivity)host;
          DetectedIssuesAdapter adapter = bugsListActivity.detectedIssuesAdapter;
          SortedItemList entries = adapter.entries;
          entries.beginUpdates();
          try
          {
            entries.clear();
            List entryItems = new ArrayList<>();
            // Each FeedbackDetails becomes a DropBoxEntry bound to this adapter.
            for (FeedbackDetails entry : (List<FeedbackDetails>)list) {
              entryItems.add(new DropBoxEntry(adapter, entry));
            }
            // Example: with a window of 24 hours and a timestamp 2 hours old, the difference falls
            // under the window, so an entry holding that timestamp and the saved tracking bug id
            // (null if none) is appended.
            long timestamp = adapter.getProactiveRequestTimestamp();
            // Show the proactive request entry only while the request is recent
            if (System.currentTimeMillis() - timestamp < AppVersionProvider.proactiveRequestWindowMillis())
            {
              Long requestTimestamp = adapter.getProactiveRequestTimestamp();
              String trackingBugId = PrefsUtil.getPrefs(adapter.activity.getApplicationContext()).getString("KEY_FCM_PROACTIVE_REQUEST_TRACKING_BUG_ID", null);
              entryItems.add(new ProactivelyRequestedEntry(adapter, requestTimestamp, trackingBugId));
            }
            entries.addAll(entryItems);
          }
          finally
          {
            // endUpdates and a full notifyDataSetChanged run even if building the entries throws.
            adapter.entries.endUpdates();
            adapter.notifyDataSetChanged();
          }
          // An empty adapter hides the tip and the section; otherwise the section is shown, the
          // next tip is shown, and the list is wired to the adapter.
          if (bugsListActivity.detectedIssuesAdapter.getItemCount() == 0)
          {
            bugsListActivity.tipsManager.hideDetectedIssuesTip();
            host.findViewById(2131362225).setVisibility(View.GONE);
          }
          else
          {
            host.findViewById(2131362225).setVisibility(View.VISIBLE);
            bugsListActivity.tipsManager.showDetectedIssuesTip();
            bugsListActivity.showNextTip();
            RecyclerView recyclerView = (RecyclerView)host.findViewById(2131362226);
            bugsListActivity.getApplicationContext();
            recyclerView.W(new NonScrollingLayoutManager());
            recyclerView.V(bugsListActivity.detectedIssuesAdapter);
            bugsListActivity.detectedIssuesAdapter.registerObserver(new ListEmptyStateObserver(bugsListActivity));
          }
          // Metric event 14 records the detected-issue count only on the first load, and every
          // path through this case clears isFirstLoad.
          if (bugsListActivity.isFirstLoad) {
            bugsListActivity.metricsLogger.logEvent(14, bugsListActivity.detectedIssuesAdapter.getItemCount());
          }
          bugsListActivity.isFirstLoad = false;
          return;
        }
      }
      host.findViewById(2131362225).setVisibility(View.GONE);
      ((BugsListActivity)host).isFirstLoad = false;
      return;
    }
    case 10: 
      ((BugsListActivity)this.activity).onResults((List)paramObject);
      return;
    case 11: 
      ((BugsListActivity)this.activity).onRecentFiledIssuesLoaded((LoadResult)paramObject);
      return;
    case 12: 
    {
      LoadResult state = (LoadResult)paramObject;
      // A null result is ignored. Any other state is logged, and only FAILURE also logs the error
      // at severe level and shows a snackbar.
      if (state == null) {
        return;
      }
      AppLogger logger = BugsListActivity.LOGGER;
      Object loadState = state.state;
      logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onComponentsLoad", 1292, "BugsListActivity.java").logWithArg("Load component repository: %s", loadState);
      if (loadState == LoadableState.FAILURE)
      {
        BetterBugBaseActivity host = this.activity;
        logger.atSevere().withCause(state.error).withInjectedLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity", "onComponentsLoad", 1295, "BugsListActivity.java").log("Component load failed");
        MiscUtils.makeSnackbar(host.getContentView(), 2131952441, -2).show();
      }
      return;
    }
    case 13: 
      ((BugsListActivity)this.activity).onTopPlatformLoaded((LoadResult)paramObject);
      return;
    case 14: 
      ((BugsListActivity)this.activity).onTop1pAppsLoaded((LoadResult)paramObject);
      return;
    case 15: 
      ((BugsListActivity)this.activity).onTopDroidfoodLoaded((LoadResult)paramObject);
      return;
    case 16: 
    {
      List list = (List)paramObject;
      // A null or empty list leaves the section unchanged. Otherwise both views are shown and the
      // size goes into the title; for example, three reports put "3" into the format string.
      if ((list == null) || (list.isEmpty())) {
        return;
      }
      BetterBugBaseActivity host = this.activity;
      host.findViewById(2131362445).setVisibility(View.VISIBLE);
      host.findViewById(2131363216).setVisibility(View.VISIBLE);
      int size = list.size();
      BugIntentDialogActivity dialogActivity = (BugIntentDialogActivity)host;
      dialogActivity.crossDeviceFolderTitle.setText(dialogActivity.getString(2131953598, new Object[] { String.valueOf(size) }));
      dialogActivity.fourthSectionAdapter.setItems(list);
      dialogActivity.crossDeviceListView.setVisibility(View.GONE);
      dialogActivity.toggleFourthSection();
      return;
    }
    case 17: 
      ((BugIntentDialogActivity)this.activity).showAndroidBugreports((List)paramObject);
      return;
    case 18: 
      ((BugIntentDialogActivity)this.activity).showLatestBugreports((List)paramObject);
      return;
    case 19: 
      ((BugIntentDialogActivity)this.activity).showAppBugreports((List)paramObject);
      return;
    default: 
      ((BugIntentDialogActivity)this.activity).showCrossDeviceBugreports((List)paramObject);
      return;
    }
  }
}
