/*
 * Lists the issues of the category the caller chose and offers a search button that opens a search
 * limited to the same category. The low four bits of EXTRA_SHOW_ISSUE_TYPE_FLAG pick the title in
 * onCreate and go raw to a RefreshViewModel. In onClick they are translated to the higher bits
 * read as EXTRA_SEARCH_ISSUE_TYPE_FLAG. injectComponent builds the four issue loader factories and
 * the BugListAdapter; onCreate hands the loaders to the view model and registers
 * searchIssueLauncher. When EXTRA_FROM_SHARE_MODAL is true, the search runs through that launcher,
 * and accepting an item sets RESULT_OK and finishes.
 */
package com.google.android.apps.betterbug.bugsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.apps.betterbug.R;

import java.util.concurrent.ExecutorService;

import unnamed.ObservableValue;
import unnamed.ViewModelProvider;
import unnamed.AppContext;
import unnamed.BetterBugIntentsAndImages;
import unnamed.ProviderFactory;
import unnamed.ViewStateObserver;
import unnamed.ResultDispatcher;
import unnamed.ComponentHolder;
import unnamed.ComponentProvider;
import unnamed.BugListAdapter;
import unnamed.RefreshViewModel;
import unnamed.AdditionFilter;
import unnamed.BugsListBaseActivity;
import unnamed.BugsListItemFilter;
import unnamed.BugsListItem;
import unnamed.KnownIssueListener;
import unnamed.ProfileFeatures;
import unnamed.IssueReport;
import unnamed.StartupTasksManager;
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
import unnamed.MetricsLogger;
import unnamed.AnswerList;
import unnamed.LoggerFactory;
import unnamed.Provider2;
import unnamed.DoubleCheckProvider;
import unnamed.jpz;
import unnamed.ResultLauncher;
import unnamed.StartActivityContract;
import unnamed.BugReportIntents3;
import unnamed.MiscUtils;

public final class ShowAllIssuesActivity extends BugsListBaseActivity implements
    BugsListItemFilter,
    AdditionFilter,
    View.OnClickListener {

    public static final LoggerFactory LOGGER =
        LoggerFactory.getLogger("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity");
    
    public BugListAdapter adapter;
    /**
     * The raw mask from EXTRA_SHOW_ISSUE_TYPE_FLAG. Bits 0x1, 0x2, 0x4 and 0x8 are tied here to
     * the app, platform, my and starred title and hint strings.
     */
    public int showIssueTypeFlag;
    /**
     * Only read by onResume here. It starts false, so the screen begins in the loading state.
     */
    public boolean isLoaded;
    /**
     * Read at the end of onCreate. It decides whether accepted items return a result and how the
     * search is launched.
     */
    public boolean fromShareModal;

    ExecutorService executor;
    jpz reportedBugsSource;
    jpz draftBugsSource;
    jpz starredBugsSource;
    jpz savedBugsSource;
    NotificationHelper notificationHelper;
    /**
     * Set in onCreate, before any menu click can reach onClick's share-modal branch that uses it.
     */
    private ResultLauncher searchIssueLauncher;

    @Override
    public int getLayoutResId() {
        return R.layout.all_issues_activity;
    }

    @Override
    protected void injectComponent(ComponentHolder holder) {
        // The four loader factories below share the same sharedProvider, issueQueryProvider,
        // loaderProvider and loaderStateProvider instances.
        ComponentProvider primaryProvider = new ComponentProvider(holder, 1);
        ComponentProvider secondaryProvider = new ComponentProvider(holder, 3);
        ComponentProvider sharedProvider = new ComponentProvider(holder, 12);
        ComponentProvider issueQueryProvider = new ComponentProvider(holder, 2);
        ComponentProvider loaderProvider = new ComponentProvider(holder, 19);
        ComponentProvider loaderStateProvider = new ComponentProvider(holder, 18);
        RecentFiledIssuesLoaderFactory recentFiledIssuesLoaderFactory = new RecentFiledIssuesLoaderFactory(
            sharedProvider, issueQueryProvider, loaderProvider, loaderStateProvider);
        TopPlatformIssuesLoaderFactory topPlatformIssuesLoaderFactory = new TopPlatformIssuesLoaderFactory(
            sharedProvider, issueQueryProvider, loaderProvider, loaderStateProvider);
        TopAppIssuesLoaderFactory topAppIssuesLoaderFactory = new TopAppIssuesLoaderFactory(
            sharedProvider, issueQueryProvider, loaderProvider, loaderStateProvider);
        TopDroidfoodIssuesLoaderFactory topDroidfoodIssuesLoaderFactory = new TopDroidfoodIssuesLoaderFactory(
            sharedProvider, issueQueryProvider, loaderProvider, loaderStateProvider);
        Provider2 heartBeatStoreProvider = DoubleCheckProvider.wrap(new ProviderFactory(sharedProvider, 19));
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
        // onCreate copies these into the view model as sourceC through sourceF, in this order.
        reportedBugsSource = recentFiledIssuesLoaderFactory;
        draftBugsSource = topPlatformIssuesLoaderFactory;
        starredBugsSource = topAppIssuesLoaderFactory;
        savedBugsSource = topDroidfoodIssuesLoaderFactory;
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
        // The cast relies on the wrapped ProviderFactory yielding a HeartBeatStore, or it throws
        // ClassCastException.
        HeartBeatStore heartBeatStore = (HeartBeatStore) heartBeatStoreProvider.get();
        CrossDeviceIssueUtil crossDeviceIssueUtil = holder.getCrossDeviceIssueUtil();
        // The same adapter is returned below as the known-issue listener and wrapped as the
        // watchlist.
        adapter = new BugListAdapter(appContext, timeToTextUtil, metrics, features, testManager,
            fileBugUtil, bugReportProgressManager, testProgressManager, heartBeatStore, crossDeviceIssueUtil);
        notificationHelper = holder.getNotificationHelper();
    }

    @Override
    public int getNavDrawerState() {
        return 2;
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
        // Outside share-modal mode the report is accepted with true and the screen stays open.
        if (!fromShareModal) {
            return true;
        }
        // In share-modal mode the report's title text and build name, with 0 as the third
        // argument, become the result. The activity finishes and returns false instead of true.
        setResult(RESULT_OK, BugReportIntents3.createBugItemIntent(report.titleText, report.buildName, 0));
        finish();
        return false;
    }

    @Override
    public boolean accept(BugsListItem item) {
        if (!fromShareModal) {
            return true;
        }
        // A list item supplies its key, its getKey() result and its own type instead of 0.
        setResult(RESULT_OK, BugReportIntents3.createBugItemIntent(item.key, item.getKey(), item.type));
        finish();
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the search button wired in onCreateOptionsMenu is handled; other views return at
        // once.
        if (view.getId() != R.id.action_search) {
            return;
        }

        // Each page flag mirrors one bit of showIssueTypeFlag.
        boolean page1 = false, page2 = false, page3 = false, page4 = false;
        // The default hint, kept when no bit or more than one bit is set.
        String hintText = getString(R.string.search_view_hint);

        if ((showIssueTypeFlag & 0x1) != 0) {
            page1 = true;
        }

        if ((showIssueTypeFlag & 0x2) != 0) {
            page2 = true;
        }

        if ((showIssueTypeFlag & 0x4) != 0) {
            page3 = true;
        }

        if ((showIssueTypeFlag & 0x8) != 0) {
            page4 = true;
        }

        // A category-specific hint is only used when exactly one issue type is shown.
        if (page1 && !page2 && !page3 && !page4) {
            hintText = getString(R.string.search_issue_category_text_app);
        } else if (page2 && !page1 && !page3 && !page4) {
            hintText = getString(R.string.search_issue_category_text_platform);
        } else if (page3 && !page1 && !page2 && !page4) {
            hintText = getString(R.string.search_issue_category_text_my);
        } else if (page4 && !page1 && !page2 && !page3) {
            hintText = getString(R.string.search_issue_category_text_starred);
        }

        // Each show bit moves two positions up into the search flags: 0x1 to 0x4, 0x2 to 0x8, 0x4
        // to 0x10, 0x8 to 0x20. For example, 0x3 gives the default hint and flags 0x4|0x8 = 0xC;
        // 0x2 alone gives the platform hint and 0x8; 0 gives flags 0.
        int flags = 0;
        if (page1) {
          flags |= 0x4;
        }
        if (page2) {
          flags |= 0x8;
        }
        if (page3) {
          flags |= 0x10;
        }
        if (page4) {
          flags |= 0x20;
        }

        // In share-modal mode the search starts through searchIssueLauncher, so its result reaches
        // the ResultDispatcher registered in onCreate. Otherwise a plain startActivity is used and
        // no result comes back here. Both paths send the same three extras, with
        // EXTRA_HIDE_HINT_LAYOUT always true.
        if (fromShareModal) {
            Intent intent = BetterBugIntentsAndImages.createShareSearchIntent();
            intent.putExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", flags);
            intent.putExtra("EXTRA_SEARCH_VIEW_HINT_TEXT", hintText);
            intent.putExtra("EXTRA_HIDE_HINT_LAYOUT", true);
            searchIssueLauncher.launch(intent);
        } else {
          startActivity(
            BetterBugIntentsAndImages.createSearchIssueIntent()
              .putExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", flags)
              .putExtra("EXTRA_SEARCH_VIEW_HINT_TEXT", hintText)
              .putExtra("EXTRA_HIDE_HINT_LAYOUT", true));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiscUtils.setWindowInsetsListener(findViewById(R.id.all_bugs_activity_id));
        // 0 when the extra is missing, which matches no branch below and leaves the title
        // unchanged.
        showIssueTypeFlag = getIntent().getIntExtra("EXTRA_SHOW_ISSUE_TYPE_FLAG", 0);
        int issueCount = getIntent().getIntExtra("EXTRA_ISSUE_COUNT", 0);
        // The chain tests bits from the lowest up, so the lowest set bit wins; 0x6 gives the
        // platform title. The count appears as text, and is 0 when EXTRA_ISSUE_COUNT is absent.
        if ((showIssueTypeFlag & 0x1) != 0) {
            setTitle(getString(R.string.homescreen_app_issues_item, String.valueOf(issueCount)));
        } else if ((showIssueTypeFlag & 0x2) != 0) {
            setTitle(getString(R.string.homescreen_platform_issues_item, String.valueOf(issueCount)));
        } else if ((showIssueTypeFlag & 0x4) != 0) {
            setTitle(getString(R.string.homescreen_my_issues_item, String.valueOf(issueCount)));
        } else if ((showIssueTypeFlag & 0x8) != 0) {
            setTitle(getString(R.string.homescreen_starred_issues_item, String.valueOf(issueCount)));
        }
        // The spinner shows from creation until onResume finds isLoaded true.
        showProgress(true);
        RefreshViewModel viewModel = new ViewModelProvider(this).get(RefreshViewModel.class);

        viewModel.executor = executor;
        viewModel.sourceC = reportedBugsSource;
        viewModel.sourceD = draftBugsSource;
        viewModel.sourceE = starredBugsSource;
        viewModel.sourceF = savedBugsSource;
        viewModel.clientStore = notificationHelper;
        // Receives the raw show mask, not the remapped search bits built in onClick.
        viewModel.flags = showIssueTypeFlag;
        ObservableValue refreshTask = viewModel.refreshTask;
        // refreshTask gets two observers, one through observe and one through observeWithTracking,
        // each a ViewStateObserver built with 6.
        refreshTask.observe(this, new ViewStateObserver(this, 6));
        observeWithTracking(refreshTask, new ViewStateObserver(this, 6));
        LOGGER.atInfo()
            .withInjectedSource("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity",
                "onCreate", 104, "ShowAllIssuesActivity.java")
            .log("searchIssueLauncher registerForActivityResult");
        // The launcher's results go to a ResultDispatcher bound to this activity with 2.
        searchIssueLauncher = registerForResult(new StartActivityContract(), new ResultDispatcher(this, 2));
        fromShareModal = getIntent().getBooleanExtra("EXTRA_FROM_SHARE_MODAL", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.all_issues_options_menu, menu);
        MenuItem item = menu.findItem(R.id.menu_search_issues);
        View actionView = item.getActionView();
        ImageButton searchButton = (ImageButton) actionView.findViewById(R.id.action_search);
        // This activity's onClick receives the search button's taps; no other view registers it
        // here.
        searchButton.setOnClickListener(this);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same pattern as the search screen: false shows the spinner and the no-data layout, and
        // true hides both.
        if (!isLoaded) {
            showProgress(true);
            findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
        } else {
            showProgress(false);
            findViewById(R.id.layout_no_data).setVisibility(View.GONE);
        }
    }
}
