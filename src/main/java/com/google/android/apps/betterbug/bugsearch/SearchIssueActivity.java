/*
 * A search screen that lists issues from several loaders and, when opened to pick an issue, hands
 * the chosen one back to its caller. injectComponent builds the loader factories and the
 * BugSearchAdapter from the component holder. onCreate then reads the launch extras, configures
 * the list and adapter, copies the loaders and flags into a SearchIssueViewModel, and observes its
 * itemsTask and userInputListener. onCreateOptionsMenu builds the search field and attaches a
 * SearchQueryListener bound to this activity. If EXTRA_FROM_SHARE_MODAL or
 * EXTRA_FROM_SELECT_ISSUE_ID is true, the filter callbacks set RESULT_OK with the picked item and
 * finish.
 */
package com.google.android.apps.betterbug.bugsearch;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.apps.betterbug.R;

import java.util.concurrent.ExecutorService;

import unnamed.ViewModelProvider;
import unnamed.AppContext;
import unnamed.BetterBugIntentsAndImages;
import unnamed.ProviderFactory;
import unnamed.ViewStateObserver;
import unnamed.ComponentHolder;
import unnamed.ComponentProvider;
import unnamed.DeferredValueSupplier;
import unnamed.SearchQueryListener;
import unnamed.BugSearchAdapter;
import unnamed.SearchIssueViewModel;
import unnamed.AdditionFilter;
import unnamed.BugsListBaseActivity;
import unnamed.BugsListItemFilter;
import unnamed.BugsListItem;
import unnamed.KnownIssueListener;
import unnamed.KnownIssuesAsyncLoaderFactory;
import unnamed.ProfileFeatures;
import unnamed.IssueReport;
import unnamed.StartupTasksManager;
import unnamed.AppListLoaderProvider;
import unnamed.BugReportProgressManager;
import unnamed.CrossDeviceIssueUtil;
import unnamed.TestManager;
import unnamed.TestProgressManager;
import unnamed.FileBugUtil;
import unnamed.LoadableCollector;
import unnamed.TimeToTextUtil;
import unnamed.RecentFiledIssuesLoaderFactory;
import unnamed.TopAppIssuesLoaderFactory;
import unnamed.TopDroidfoodIssuesLoaderFactory;
import unnamed.TopPlatformIssuesLoaderFactory;
import unnamed.NotificationHelper;
import unnamed.HeartBeatStore;
import unnamed.AppContext2;
import unnamed.MetricsLogger;
import unnamed.AnswerList;
import unnamed.LoggerFactory;
import unnamed.Provider2;
import unnamed.DoubleCheckProvider;
import unnamed.FeedbackFlagsControl;
import unnamed.jpz;
import unnamed.ChangeNotifier;
import unnamed.MiscUtils;

public class SearchIssueActivity extends BugsListBaseActivity implements BugsListItemFilter,
    AdditionFilter {

    public static final LoggerFactory LOGGER =
        LoggerFactory.getLogger("com/google/android/apps/betterbug/bugsearch/SearchIssueActivity");
    
    public BugSearchAdapter adapter;
    public SearchView searchView;
    /**
     * Only read in this class, by onResume. It starts false, so the first resume shows the loading
     * state.
     */
    public boolean isLoaded;
    public RecyclerView recyclerView;

    ExecutorService executor;
    /**
     * These six fields are filled in injectComponent with the loader objects built there, and
     * onCreate copies each one unchanged into the view model field of the same name.
     */
    jpz dockStatusSource;
    jpz userInputSource;
    jpz reportedBugsSource;
    jpz draftBugsSource;
    jpz starredBugsSource;
    jpz savedBugsSource;
    ChangeNotifier changeNotifier;
    NotificationHelper notificationHelper;
    AppContext2 appContext2;

    public EditText searchEditText;

    /**
     * Taken from EXTRA_HIDE_BUG_ITEM_ID in onCreate and passed on as the view model's queryText.
     * It is null when the extra is absent.
     */
    private String hideBugItemId;
    /**
     * Together with fromSelectIssue this decides selection mode; see shouldReturnResult.
     */
    private boolean fromShareModal;
    public boolean fromSelectIssue;
    /**
     * Defaults to false, so the hint layout is hidden only by the extra or by the feedback flag
     * check in onCreate.
     */
    private boolean hideHintLayout = false;

    @Override
    public int getLayoutResId() {
        return R.layout.search_issue_activity;
    }

    @Override
    public int getNavDrawerState() {
        return 2;
    }

    @Override
    protected void injectComponent(ComponentHolder holder) {
        // Each ComponentProvider is bound to the holder with its own index. sharedProvider,
        // issueQueryProvider, loaderProvider and loaderStateProvider are each passed to several
        // factories below, so those factories draw on the same provider instances.
        ComponentProvider primaryProvider = new ComponentProvider(holder, 6);
        ComponentProvider secondaryProvider = new ComponentProvider(holder, 9);
        ComponentProvider sharedProvider = new ComponentProvider(holder, 12);
        ComponentProvider loaderProvider = new ComponentProvider(holder, 19);
        ComponentProvider loaderStateProvider = new ComponentProvider(holder, 18);
        AppListLoaderProvider appListLoaderProvider =
            new AppListLoaderProvider(sharedProvider, loaderProvider, loaderStateProvider);
        DeferredValueSupplier knownIssuesProvider = new DeferredValueSupplier(holder, 3);
        ComponentProvider knownIssuesStateProvider = new ComponentProvider(holder, 16);
        KnownIssuesAsyncLoaderFactory knownIssuesLoaderFactory =
            new KnownIssuesAsyncLoaderFactory(sharedProvider, knownIssuesProvider, knownIssuesStateProvider);
        ComponentProvider issueQueryProvider = new ComponentProvider(holder, 2);
        RecentFiledIssuesLoaderFactory recentFiledIssuesLoaderFactory = new RecentFiledIssuesLoaderFactory(
            sharedProvider, issueQueryProvider, loaderProvider, loaderStateProvider);
        TopPlatformIssuesLoaderFactory topPlatformIssuesLoaderFactory = new TopPlatformIssuesLoaderFactory(
            sharedProvider, issueQueryProvider, loaderProvider, loaderStateProvider);
        TopAppIssuesLoaderFactory topAppIssuesLoaderFactory = new TopAppIssuesLoaderFactory(
            sharedProvider, issueQueryProvider, loaderProvider, loaderStateProvider);
        TopDroidfoodIssuesLoaderFactory topDroidfoodIssuesLoaderFactory = new TopDroidfoodIssuesLoaderFactory(
            sharedProvider, issueQueryProvider, loaderProvider, loaderStateProvider);
        // get() is called on this wrapped provider once further down, and the result goes to the
        // adapter.
        Provider2 heartBeatStoreProvider = DoubleCheckProvider.wrap(new ProviderFactory(sharedProvider, 19));
        // From here to the ChangeNotifier, fields of the base activity and of this class are
        // filled. executor and backgroundExecutor both receive holder.getExecutorService().
        this.startupIntentSupplier = primaryProvider;
        this.promptEnabledSupplier = secondaryProvider;
        startupTasksManager = holder.getStartupTasksManager();
        surveyManager = holder.getAccountHelper();
        signInManager = holder.getSignInManager();
        stateHolder = new LoadableCollector();
        sessionState = holder.getMetricsLogger();
        featureFlags = holder.getProfileFeatures();
        updateManager = holder.getUpdateManager();
        bugReportConfig = holder.getBugReportConfig();
        backgroundExecutor = holder.getExecutorService();
        eventLogger = holder.getEventLogger();
        executor = holder.getExecutorService();
        issueRepository = holder.uploadHelper();
        // Pairing to keep: dockStatusSource gets the app list loader provider, userInputSource the
        // known-issues factory, reportedBugsSource recent filed issues, draftBugsSource top
        // platform, starredBugsSource top app and savedBugsSource top droidfood. onCreate copies
        // each into the view model field of the same name, so a swap here carries through.
        dockStatusSource = appListLoaderProvider;
        userInputSource = knownIssuesLoaderFactory;
        reportedBugsSource = recentFiledIssuesLoaderFactory;
        draftBugsSource = topPlatformIssuesLoaderFactory;
        starredBugsSource = topAppIssuesLoaderFactory;
        savedBugsSource = topDroidfoodIssuesLoaderFactory;
        changeNotifier = holder.getChangeNotifier();
        AppContext appContext = holder.getAppContext();
        Context context = holder.getContext();
        holder.getAppContext2();
        TimeToTextUtil timeToTextUtil = new TimeToTextUtil(context);
        MetricsLogger metrics = holder.getMetricsLogger();
        ProfileFeatures features = holder.getProfileFeatures();
        TestManager testManager = holder.getTestManager();
        FileBugUtil fileBugUtil = holder.getFileBugUtil();
        BugReportProgressManager bugReportProgressManager = holder.getBugReportProgressManager();
        TestProgressManager testProgressManager = holder.getTestProgressManager();
        // The cast relies on the wrapped ProviderFactory yielding a HeartBeatStore. Any other type
        // throws ClassCastException here.
        HeartBeatStore heartBeatStore = (HeartBeatStore) heartBeatStoreProvider.get();
        CrossDeviceIssueUtil crossDeviceIssueUtil = holder.getCrossDeviceIssueUtil();
        // This one adapter is also returned as the known-issue listener and wrapped as the
        // watchlist below.
        adapter = new BugSearchAdapter(appContext, timeToTextUtil, metrics, features, testManager,
            fileBugUtil, bugReportProgressManager, testProgressManager, heartBeatStore, crossDeviceIssueUtil);
        notificationHelper = holder.getNotificationHelper();
        appContext2 = holder.getAppContext2();
    }

    @Override
    public KnownIssueListener getKnownIssueListener() {
        return adapter;
    }

    @Override
    public AnswerList getWatchlistIssues() {
        return AnswerList.of(adapter);
    }

    @Override
    public boolean accepts(IssueReport report) {
        // Outside selection mode the report is accepted with true and the activity stays open.
        if (!shouldReturnResult()) {
            return true;
        }
        // In selection mode the report becomes the activity result, built from its title text and
        // build name with 0 as the third argument. The activity then closes and returns false
        // instead of true.
        setResult(RESULT_OK,
            BetterBugIntentsAndImages.createBugItemIntent(report.titleText, report.buildName, 0));
        finish();
        return false;
    }

    @Override
    public boolean accept(BugsListItem item) {
        if (!shouldReturnResult()) {
            return true;
        }
        // Works like accepts, but a list item supplies its key, its getKey() result and its own
        // type instead of 0.
        setResult(RESULT_OK,
            BetterBugIntentsAndImages.createBugItemIntent(item.key, item.getKey(), item.type));
        finish();
        return false;
    }

    public final boolean shouldReturnResult() {
        // Example: launched with EXTRA_FROM_SELECT_ISSUE_ID true and no share-modal extra, this is
        // true, so every accepted item ends the activity with a result.
        return fromShareModal || fromSelectIssue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        recyclerView = findViewById(R.id.search_issue_recycler_view);
        MiscUtils.setWindowInsetsListener(recyclerView);
        getApplicationContext();
        recyclerView.W(new LinearLayoutManager());
        recyclerView.an();
        recyclerView.setFocusable(false);
        // Both flags must be read before the shouldReturnResult check below, which depends on
        // them.
        fromShareModal = getIntent().getBooleanExtra("EXTRA_FROM_SHARE_MODAL", false);
        fromSelectIssue = getIntent().getBooleanExtra("EXTRA_FROM_SELECT_ISSUE_ID", false);
        // The adapter is created only in injectComponent, which must have run before this point.
        // Otherwise these assignments throw NullPointerException.
        adapter.hasOverflow = true;
        // The same isOnlyShowPostCompleted result also goes to the view model's isDockFiltered, so
        // the adapter and the view model see the same value.
        adapter.emptyState = BetterBugIntentsAndImages.isOnlyShowPostCompleted(getIntent());
        // In selection mode the adapter's headers and footer change, and its selection and header
        // callbacks point at this activity, which implements BugsListItemFilter and
        // AdditionFilter.
        if (shouldReturnResult()) {
            adapter.disableHeaders();
            adapter.enableFooter();
            adapter.markEmpty();
            adapter.selectionDelegate = this;
            adapter.headerListener = this;
        }
        recyclerView.V(adapter);
        adapter.dialogHost = this;
        adapter.callbacks = this;
        SearchIssueViewModel viewModel = new ViewModelProvider(this).get(SearchIssueViewModel.class);
        hideBugItemId = getIntent().getStringExtra("EXTRA_HIDE_BUG_ITEM_ID");
        // A bit mask from the caller, 0 when absent. ShowAllIssuesActivity sends values built from
        // the bits 0x4, 0x8, 0x10 and 0x20.
        int flags = getIntent().getIntExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", 0);
        hideHintLayout = getIntent().getBooleanExtra("EXTRA_HIDE_HINT_LAYOUT", false);
        // The hint layout is hidden when the other-feedback flag is off or when the caller asks
        // for it. ShowAllIssuesActivity always asks.
        if (!FeedbackFlagsControl.isOtherFeedbackEnabled() || hideHintLayout) {
            findViewById(R.id.hint_layout).setVisibility(View.GONE);
        }
        // Every view model field is assigned before the observers below are attached.
        viewModel.executor = executor;
        viewModel.dockStatusSource = dockStatusSource;
        viewModel.userInputSource = userInputSource;
        viewModel.reportedBugsSource = reportedBugsSource;
        viewModel.draftBugsSource = draftBugsSource;
        viewModel.starredBugsSource = starredBugsSource;
        viewModel.savedBugsSource = savedBugsSource;
        viewModel.sourceFlags = flags;
        viewModel.isOtherFiltered = fromShareModal;
        viewModel.hasUniqueFilter = fromSelectIssue;
        viewModel.queryText = hideBugItemId;
        viewModel.isDockFiltered = BetterBugIntentsAndImages.isOnlyShowPostCompleted(getIntent());
        viewModel.clientStore = notificationHelper;
        viewModel.service = changeNotifier;
        viewModel.settings = appContext2;
        // Both observers wrap this activity and differ only in the integer passed with it.
        viewModel.itemsTask.observe(this, new ViewStateObserver(this, 4));
        viewModel.userInputListener.observe(this, new ViewStateObserver(this, 5));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_screen_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        searchItem.setContentDescription(getString(R.string.acc_search));
        searchItem.setVisible(true);
        // The cast assumes the menu_search action view is the support SearchView imported here.
        searchView = (SearchView) searchItem.getActionView();
        searchView.b();
        searchView.l(Integer.MAX_VALUE);
        // With other feedback enabled, a non-empty EXTRA_SEARCH_VIEW_HINT_TEXT wins;
        // TextUtils.isEmpty sends both a missing extra and an empty one to search_view_hint. With
        // other feedback disabled, the caller's text is ignored.
        if (FeedbackFlagsControl.isOtherFeedbackEnabled()) {
            String hintText = getIntent().getStringExtra("EXTRA_SEARCH_VIEW_HINT_TEXT");
            if (TextUtils.isEmpty(hintText)) {
                searchView.m(getString(R.string.search_view_hint));
            } else {
                searchView.m(hintText);
            }
        } else {
            searchView.m(getString(R.string.search_view_hint_without_return));
        }
        // The text field and the magnifier icon are found inside the search view by id so their
        // colours and background can be set.
        searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getColor(R.color.colour_secondary_text_on_alert));
        ImageView searchIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        searchIcon.setColorFilter(getColor(R.color.main_grey_500));
        searchIcon.setBackground(getDrawable(R.drawable.search_magnifier));
        searchView.k = new SearchQueryListener(this);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: while isLoaded is false, the spinner and the no-data layout both show. Once it
        // is true, both are hidden on the next resume.
        if (!isLoaded) {
            showProgress(true);
            findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
        } else {
            showProgress(false);
            findViewById(R.id.layout_no_data).setVisibility(View.GONE);
        }
    }
}
