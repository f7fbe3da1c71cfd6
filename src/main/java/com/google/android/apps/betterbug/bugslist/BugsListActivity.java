/*
 * Drives the home screen of the bug reporting app: the user's editable bug lists, the upload
 * queue, detected and known issues, tips, and four read-only issue sections. injectComponent fills
 * every collaborator and loader provider from the dependency component, and onCreate reads those
 * fields right after super.onCreate. onCreate then binds click handlers and hands the providers to
 * a BugsListViewModel whose live data are observed by handlers bound to this activity. Event bus
 * subscribers, registered in onCreate and removed in onDestroy, patch lists and show result
 * toasts. onCreateOptionsMenu rebuilds the account menu manager and binds the selected-account
 * disc.
 */
package com.google.android.apps.betterbug.bugslist;

import android.accounts.Account;
import android.app.Activity;
import android.app.ApplicationErrorReport;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.apps.betterbug.base.BetterBugApplication;
import com.google.android.apps.betterbug.base.NotificationReceiver;
import com.google.android.apps.betterbug.base.QueueReminderReceiver;
import com.google.android.apps.betterbug.base.TipCardView;
import com.google.android.apps.betterbug.filebug.DraftReminderReceiver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.feedback.FeedbackOptions;
import com.google.android.gms.feedback.ThemeSettings;
import com.google.android.libraries.onegoogle.account.disc.AccountParticleDisc;
import com.google.android.libraries.onegoogle.accountmenu.SelectedAccountDisc;
import com.google.android.libraries.onegoogle.common.CirclePulseDrawable;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountCallback;
import unnamed.AccountDiscComponent;
import unnamed.AccountDiscSetup;
import unnamed.AccountMenuClickHandler;
import unnamed.AccountMenuConfig;
import unnamed.AccountMenuFeatures;
import unnamed.AccountMenuFeaturesBuilder;
import unnamed.AccountMenuManager;
import unnamed.AccountMenuState;
import unnamed.AccountMenuManagerBuilder;
import unnamed.AccountMenuStyle;
import unnamed.AccountObserverParts;
import unnamed.AccountSelectionListener;
import unnamed.AccountStateHolder;
import unnamed.AccountTitleObserver;
import unnamed.ClickListenerBase;
import unnamed.AccountsLifecycleObserver;
import unnamed.AccountsModel;
import unnamed.ActionClickListener;
import unnamed.ActivityHost;
import unnamed.ActivityRunnable;
import unnamed.ServiceApi2;
import unnamed.jpz;
import unnamed.HeartBeatStore;
import unnamed.AlertDialogBuilder;
import unnamed.AnswerList;
import unnamed.AppContext;
import unnamed.AppInfoUtil;
import unnamed.AppListLoaderProvider;
import unnamed.AppVersionProvider;
import unnamed.AttachListener;
import unnamed.AttachedCallback;
import unnamed.AutoDetectingSettingsAccess;
import unnamed.AvatarLoader;
import unnamed.AvatarOverride;
import unnamed.BadgeConfig;
import unnamed.BadgeDecoration;
import unnamed.BadgeSource;
import unnamed.BetterBugHelper;
import unnamed.BetterBugIntentsAndImages;
import unnamed.BetterBugUpdateManager;
import unnamed.DetectedIssueUtilFactory;
import unnamed.BugReportArchiveProvider;
import unnamed.BugReportChecker;
import unnamed.BugReportFileUtil;
import unnamed.BugReportIntents;
import unnamed.BugReportIntents3;
import unnamed.BugReportProgressManager;
import unnamed.BugStorageProvider;
import unnamed.BugUserInputChange;
import unnamed.BugreportComponentRegistry;
import unnamed.BugreportManagerWrapper;
import unnamed.AlwaysEnabledBugsList;
import unnamed.BugsListBaseActivity;
import unnamed.BugsListItem;
import unnamed.BugsListItemFilter;
import unnamed.NonScrollingLayoutManager;
import unnamed.BugsListViewModel;
import unnamed.ClientHandle;
import unnamed.ClientProvider;
import unnamed.CombinedFlow;
import unnamed.ComponentHolder;
import unnamed.ComponentLoaderViewModel;
import unnamed.ComponentProvider;
import unnamed.ConnectionFailureListener;
import unnamed.ContextProvider;
import unnamed.ContextUtil;
import unnamed.CoroutineLaunchers;
import unnamed.CoroutineScopes;
import unnamed.CustomBottomSheet;
import unnamed.DataStoreProvider;
import unnamed.DecorationGroup;
import unnamed.DecorationSet;
import unnamed.DetectedIssueUtil;
import unnamed.DetectedIssuesAdapter;
import unnamed.DetectedIssuesAdapter2;
import unnamed.DetectedIssuesChangedEvent;
import unnamed.DetectedIssuesChangedV2Event;
import unnamed.DropBoxEntryDeleteEvent;
import unnamed.DetectedIssuesLoaderProvider;
import unnamed.DeveloperOptionsUtil;
import unnamed.DeviceStateMessage;
import unnamed.DialogClickListener;
import unnamed.DialogClickListener2;
import unnamed.DiscAttachListener;
import unnamed.DiscBinder;
import unnamed.DiscClickAction;
import unnamed.DiscClickBinder;
import unnamed.DiscDecoration;
import unnamed.DiscLoader;
import unnamed.DiscRunnable;
import unnamed.DispatchRunnable2;
import unnamed.DropBoxEntriesLoaderProvider;
import unnamed.DropBoxScanProvider;
import unnamed.EnglishOnlyNoticeDialog;
import unnamed.EnumConverter;
import unnamed.ChangeNotifier;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ExecutorDispatcher;
import unnamed.FailureCallback;
import unnamed.FailureDispatcher;
import unnamed.FeatureFlags;
import unnamed.FeedbackCall;
import unnamed.FeedbackClient;
import unnamed.FeedbackFlagsControl;
import unnamed.FeedbackLauncher;
import unnamed.FileBugUtil;
import unnamed.FilterPredicate;
import unnamed.FlagListMessage;
import unnamed.FlowSource;
import unnamed.FragmentManager;
import unnamed.GlobalLayoutFlagListener;
import unnamed.HelpfulTipsControl;
import unnamed.IntentUtil;
import unnamed.InteractionLogger;
import unnamed.InteractionName;
import unnamed.IssueCatalog;
import unnamed.IssueCategoryAdapter;
import unnamed.IssueListQuery;
import unnamed.IssueStatus;
import unnamed.ItemAnimatorBase;
import unnamed.ItemClickListener;
import unnamed.ItemCountObserver;
import unnamed.AttachmentList2;
import unnamed.KnownIssueAdapter;
import unnamed.KnownIssueListener;
import unnamed.KnownIssuesAsyncLoaderFactory;
import unnamed.KnownIssuesControl;
import unnamed.LifecycleComponent;
import unnamed.LifecycleRegistryBase;
import unnamed.LoadResult;
import unnamed.LoadableCollector;
import unnamed.LoadableState;
import unnamed.LocalStorageFileDeletedEvent;
import unnamed.LocalStorageFileInfo;
import unnamed.LocalStorageFileInfoListAdapter;
import unnamed.LocalStorageFileInfoListAsyncLoaderFactory;
import unnamed.LogEventCode;
import unnamed.LogRecord;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.ManualDetectedIssuesLoader;
import unnamed.ManualDetectedIssuesLoaderProvider;
import unnamed.MetricsLogger;
import unnamed.MiscUtils;
import unnamed.NetworkCaller;
import unnamed.NotificationHelper;
import unnamed.OptionalValue;
import unnamed.PermissionUtil;
import unnamed.PhenotypeCommitListener;
import unnamed.PreAnalysisClickListener;
import unnamed.PreDrawListener;
import unnamed.PredicateGroup;
import unnamed.PrefsUtil;
import unnamed.ProactiveOrDetectedIssue;
import unnamed.ProfileFeatures;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.ProviderFactory;
import unnamed.PulseConfig;
import unnamed.PulseDecoration;
import unnamed.PulseObserver;
import unnamed.DefaultBugReportController;
import unnamed.RecentFiledIssuesLoaderFactory;
import unnamed.RefreshIssueListCallback;
import unnamed.ReportOptionsControl;
import unnamed.ReportProvider;
import unnamed.ResultDispatcher;
import unnamed.ResultDispatcher2;
import unnamed.ResultLauncher;
import unnamed.ResultSource;
import unnamed.ResultsCallback;
import unnamed.RingDecoration;
import unnamed.RingMapper;
import unnamed.RingProvider;
import unnamed.Provider2;
import unnamed.ScrollStateListener;
import unnamed.SecondaryListEmptyStateObserver;
import unnamed.SettingsProvider;
import unnamed.ShareIntents;
import unnamed.ShowCallback;
import unnamed.SignInManager;
import unnamed.DoubleCheckProvider;
import unnamed.SortedItemList;
import unnamed.StarIssueResultEvent;
import unnamed.StartActivityContract;
import unnamed.StartupCallback;
import unnamed.StartupTasksManager;
import unnamed.SurveyAccountContext;
import unnamed.SurveyConstants;
import unnamed.SurveyExecutors;
import unnamed.SurveyManager;
import unnamed.SurveyRequest;
import unnamed.SurveyStartupRequest;
import unnamed.SurveyStrings;
import unnamed.SuspendBlock;
import unnamed.SwitchConsumer;
import unnamed.SwitchPredicate;
import unnamed.IssueCategoryProvider;
import unnamed.TaskCall;
import unnamed.TaskCallBuilder;
import unnamed.TaskRunnable2;
import unnamed.TestProgressManager;
import unnamed.ThreadChecks;
import unnamed.TimeToTextUtil;
import unnamed.TipDismissedEvent;
import unnamed.TipType;
import unnamed.TipsManager;
import unnamed.TopAppIssuesLoaderFactory;
import unnamed.TopDroidfoodIssuesLoaderFactory;
import unnamed.TopPlatformIssuesLoaderFactory;
import unnamed.UserInputChangeHandler;
import unnamed.UserInputLoadedHandler;
import unnamed.ViewInts;
import unnamed.ViewModelProvider;
import unnamed.ViewStateObserver;
import unnamed.VisualElementLogger;
import unnamed.VoteIssueResultEvent;
import unnamed.WorkScheduler;

/** Home screen listing the user's bugs, queued reports, detected issues and issue sections. */
public class BugsListActivity extends BugsListBaseActivity
    implements View.OnClickListener,
        View.OnTouchListener,
        ConnectionFailureListener,
        PhenotypeCommitListener,
        BugsListItemFilter,
        AccountCallback,
        ResultsCallback {
  public static boolean sIsInitialized;
  /**
   * Static logger for the activity. Each log call builds a record with atInfo or atWarning,
   * attaches a source location, then formats its message with the given arguments.
   */
  public static final LoggerFactory LOGGER =
      LoggerFactory.create("com/google/android/apps/betterbug/bugslist/BugsListActivity");

  /**
   * Outer scroll container, looked up in onCreate. This activity is its touch listener, so a
   * touch-down that reaches it commits a pending undo-delete through onTouch. It also carries a
   * pre-draw listener and a scroll-change listener.
   */
  public NestedScrollView scrollView;

  /** The text in the upload queue button which displays the number of queue bugs */
  public TextView uploadQueueText;

  /**
   * Stays null until updateBugsList first finds known issues to show. Later rebuilds replace it,
   * but a rebuild that hides the known-issues container leaves the old instance here. onClick and
   * onResume check it for null, and getKnownIssueListener returns whatever is stored.
   */
  KnownIssueAdapter knownIssueAdapter;
  /**
   * Set to true in onCreate. hasPendingScroll, searchExpanded, hasPendingUpdate and isDrawerOpen
   * are reset to false at the same point, just before the scroll view listeners are attached.
   */
  public boolean isReady;
  public boolean hasPendingScroll;
  public boolean searchExpanded;
  public boolean hasPendingUpdate;
  public boolean isDrawerOpen;
  /**
   * Set to true near the end of onCreate, together with isStartupPending, before the view model is
   * wired up.
   */
  public boolean isFirstLoad;
  public boolean isStartupPending;
  /**
   * Set to true in onResume when the current intent comes from the suggestion-found reminder.
   * Nothing here sets it back to false.
   */
  public boolean openedFromSuggestionReminder;
  /**
   * Pull-to-refresh works only when FeatureFlags.isRefreshIssuesEnabled() is true at onCreate.
   * Otherwise the layout is disabled and no refresh callback is installed.
   */
  public SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Executor service from the component. It runs the recent-issue task in loadRecentIssues and the
   * onResume task, and it is handed to the view model, to pre-analysis in onResults and to the
   * companion timeout update.
   */
  public ExecutorService executor;
  /** Runs the draft and queue reminders. */
  WorkScheduler reminderScheduler;
  /**
   * Loader providers assigned in injectComponent and stored as jpz. onCreate copies most of them
   * into BugsListViewModel: filedIssueProvider goes to launchSource, detectedIssuesProvider to
   * bugSource and preAnalysisIssuesProvider to recentIssueSource.
   */
  jpz issueListProvider;
  jpz filedIssueProvider;
  jpz detectedIssuesProvider;
  jpz preAnalysisIssuesProvider;
  /**
   * Not given to the view model. onResults casts it back to ManualDetectedIssuesLoaderProvider and
   * takes a loader from it for the pre-analysis step.
   */
  jpz manualPreAnalysisIssuesProvider;
  public jpz recentFiledIssuesProvider;
  public jpz topPlatformIssuesProvider;
  public jpz top1pAppIssuesProvider;
  public jpz topDroidfoodIssuesProvider;
  jpz appFileInfoLoaderFactory;
  /**
   * Attaches scroll interaction logging, under the name ScrollBugsList, to each list wired by
   * setUpRecyclerView.
   */
  InteractionLogger interactionLogger;
  public BugReportProgressManager bugReportProgressManager;
  public TestProgressManager testProgressManager;
  public FileBugUtil fileBugUtil;
  DeveloperOptionsUtil developerOptionsUtil;
  DetectedIssueUtil detectedIssueUtil;
  BetterBugHelper bugReportServiceHelper;
  /**
   * The post-submission survey in onCreate runs only when this holder's delegate is non-null.
   */
  HeartBeatStore hatsHolder;
  NotificationHelper notificationHelper;
  /**
   * Drawn from the same sharedHolderProvider that supplies the detected-issue adapters' holders.
   * onResume uses it to pulse a detected-issues container when the app is opened from the
   * detected-issues reminder.
   */
  HeartBeatStore detectedIssuesHighlighter;
  /**
   * Supplies the accounts model, model reference and options from which onCreate builds
   * accountsObserver.
   */
  AccountObserverParts accountObserverParts;
  AccountMenuConfig accountMenuConfig;
  public MetricsLogger metricsLogger;
  private LinearLayout recentFiledIssuesList;
  private TextView recentFiledIssuesToggle;
  private TextView recentFiledIssuesShowAll;
  private LinearLayout topPlatformIssuesList;
  private TextView topPlatformIssuesToggle;
  private TextView topPlatformIssuesShowAll;
  private LinearLayout top1pAppIssuesList;
  private TextView top1pAppIssuesToggle;
  private TextView top1pAppIssuesShowAll;
  private LinearLayout topDroidfoodIssuesList;
  /**
   * The three editable bug lists, each able to hold one pending undo-delete. closeOpenPanels
   * commits in the order bugsListAdapter, otherBugsListAdapter, queuedBugsAdapter, and onPause
   * picks the key to save in that same order.
   */
  public AlwaysEnabledBugsList bugsListAdapter;
  public AlwaysEnabledBugsList otherBugsListAdapter;
  public AlwaysEnabledBugsList queuedBugsAdapter;
  /**
   * The first adapter changes only through the DetectedIssuesChangedEvent and
   * DropBoxEntryDeleteEvent subscribers. The V2 adapter is refilled by onResults, updated by
   * DetectedIssuesChangedV2Event, and is the one attached to the detected-issues container.
   */
  public DetectedIssuesAdapter detectedIssuesAdapter;
  public DetectedIssuesAdapter2 detectedIssuesAdapterV2;
  /**
   * Read-only adapters for the four issue sections. getWatchlistIssues returns them in this order,
   * and each loaded callback fills one and points its callbacks at this activity.
   */
  DefaultBugReportController recentFiledIssuesAdapter;
  DefaultBugReportController topPlatformIssuesAdapter;
  DefaultBugReportController top1pAppIssuesAdapter;
  DefaultBugReportController topDroidfoodIssuesAdapter;
  public LocalStorageFileInfoListAdapter localStorageFileInfoListAdapter;
  public SignInManager signInManager;
  public ProfileFeatures profileFeatures;
  /**
   * Holds the feedback client and context that onClick uses to start an other-feedback report.
   */
  FeedbackLauncher feedbackLauncher;
  ChangeNotifier eventBus;
  /**
   * Supplies tip types, context and managers to showNextTip. onResume and onResults also hide or
   * show its detected-issues tip.
   */
  public TipsManager tipsManager;
  public BetterBugUpdateManager updateManager;
  public StartupTasksManager startupTasksManager;
  public AccountMenuManager accountMenuManager;
  public final AccountMenuState accountState = new AccountMenuState();
  private TextView topDroidfoodIssuesToggle;
  private TextView topDroidfoodIssuesShowAll;
  private LinearLayout localStorageFileInfosList;
  private TextView localStorageFileInfosToggle;
  /**
   * Snapshot of the known-issue show flag and list, taken by updateBugsList. The next call
   * compares against it to choose between a plain adapter refresh and a full rebuild.
   */
  private boolean showKnownIssues;
  /**
   * One-shot metric flags, all set true in onCreate. Each loaded callback logs its count on its
   * first non-empty result and then clears its flag. The section callbacks keep the flag set when
   * the result is empty, while onResults clears detectedIssuesLogPending on both of its paths.
   */
  private boolean detectedIssuesLogPending;
  private boolean recentIssuesLogPending;
  private boolean topPlatformLogPending;
  private boolean top1pAppLogPending;
  private boolean droidfoodLogPending;
  private boolean autoDedupStatusLogPending;
  private List knownIssues;
  /**
   * Built in onCreate and added to the lifecycle in onCreateOptionsMenu, not before.
   */
  private AccountsLifecycleObserver accountsObserver;
  /**
   * Stays false until the first updateBugsList call, which always takes the rebuild path because
   * of it.
   */
  private boolean knownIssuesInitialized = false;
  /**
   * Added to the accounts model's observers in onCreateOptionsMenu and removed from them in
   * onDestroy.
   */
  private final ClickListenerBase showHomeListener = new AccountSelectionListener(this);
  /**
   * Created as a field initializer, so it exists before onCreate runs. Its results go to
   * ResultDispatcher case 3.
   */
  public final ResultLauncher permissionLauncher =
      registerForResult(new StartActivityContract(), new ResultDispatcher(this, 3));
  /**
   * Launches the system request to turn Bluetooth off. Its results go to ResultDispatcher case 4.
   */
  private final ResultLauncher bluetoothDisableLauncher =
      registerForResult(new StartActivityContract(), new ResultDispatcher(this, 4));

  /**
   * Acts on EXTRA_ENABLE_BLUETOOTH_HCI_SNOOP_LOG from the launch intent, via onCreate, or from a
   * new intent, via onNewIntent. Value 1 is the allowed case and value 2 the dismissed case. Any
   * other value, including the default of 0 when the extra is missing, does nothing.
   */
  private final void handleBluetoothSnoopIntent(Intent intent) {
    int extra = intent.getIntExtra("EXTRA_ENABLE_BLUETOOTH_HCI_SNOOP_LOG", 0);
    if (extra == 1) {
      Logger logger = LOGGER;
      (logger.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                      "handleBluetoothHCISnoopLogIntent",
                      1092,
                      "BugsListActivity.java")
          .log("Enable Bluetooth HCI snoop log is allowed.");
      metricsLogger.logEvent(LogEventCode.ENABLE_BLUETOOTH_HCI_SNOOP_LOG_ALLOWED);
      // The snoop log mode is written before the permission check below, so it stays set even when
      // the Bluetooth disable request is aborted.
      developerOptionsUtil.setBluetoothSnoopLogMode(this, 2);
      // check bluetooth permission before disabling
      if (!PermissionUtil.hasAllPermissions(this, "android.permission.BLUETOOTH_CONNECT")) {
        (logger.atWarning())
                    .withSourceLocation(
                        "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                        "enableBluetoothHCISnoopLog",
                        1112,
                        "BugsListActivity.java")
            .log("Failed to turn off Bluetooth due to no permission");
        // Without BLUETOOTH_CONNECT the flow ends with the aborted metric and a snackbar, and
        // Bluetooth is left as it is.
        metricsLogger.logEvent(LogEventCode.ENABLE_BLUETOOTH_HCI_SNOOP_LOG_ABORTED);
        showMessage(2131951985);
        return;
      }
      // The disable request goes through the registered launcher, so its outcome is handled by
      // ResultDispatcher case 4.
      bluetoothDisableLauncher.launch(
          new Intent("android.bluetooth.adapter.action.REQUEST_DISABLE"));
      return;
    }
    // The dismissed case only logs and shows a snackbar; it does not touch the snoop log mode.
    if (extra == 2) {
      (LOGGER.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                      "handleBluetoothHCISnoopLogIntent",
                      1096,
                      "BugsListActivity.java")
          .log("Enable Bluetooth HCI snoop log is dismissed.");
      metricsLogger.logEvent(LogEventCode.ENABLE_BLUETOOTH_HCI_SNOOP_LOG_DISMISSED);
      showMessage(2131951986);
    }
  }

  /**
   * Wires one editable list into its RecyclerView. The adapter's header listener becomes this
   * activity, the view gets a NonScrollingLayoutManager and the adapter, focus is turned off, and
   * an ItemCountObserver carrying the adapter and viewId is registered on the adapter.
   */
  private final void setUpRecyclerView(int viewId, AlwaysEnabledBugsList adapter) {
    adapter.headerListener = this;
    RecyclerView body = (RecyclerView) findViewById(viewId);
    // The global layout listener is added before the adapter is attached, and it is given both the
    // id and the view.
    body.getViewTreeObserver()
        .addOnGlobalLayoutListener(new GlobalLayoutFlagListener(this, viewId, body));
    getApplicationContext();
    body.W(new NonScrollingLayoutManager());
    // onCreate calls this only with these three ids, so the an call runs for every list set up
    // there.
    if (viewId == 2131362829 || viewId == 2131362560 || viewId == 2131361878) {
      body.an();
    }
    body.setFocusable(false);
    body.V(adapter);
    // Each adapter gets its own ItemCountObserver, holding this activity, the adapter and the view
    // id.
    adapter.addDataObserver(new ItemCountObserver(this, adapter, viewId));
    // Scroll interactions on each list are logged under the same name.
    interactionLogger.attach(body, new InteractionName("ScrollBugsList"));
  }

  /**
   * Logs the widget-launch metric when the current intent has EXTRA_FROM_WIDGET set. The extra is
   * not removed. Because onNewIntent calls setIntent first, each call reads the intent that was
   * just delivered.
   */
  private final void handleWidgetLaunch() {
    if (getIntent().getBooleanExtra("EXTRA_FROM_WIDGET", false)) {
      metricsLogger.logEvent(LogEventCode.BUG_REPORT_SHORTCUT_WIDGET_LAUNCH_APP);
    }
  }

  /**
   * Flips a section between VISIBLE and GONE. Any other state, such as INVISIBLE, counts as hidden
   * and becomes VISIBLE. The accessibility announcement and the toggle label both follow the new
   * state.
   */
  private final void toggleSection(View section, TextView toggleText) {
    section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    if (section.getVisibility() == View.VISIBLE) {
      section.announceForAccessibility(getString(2131952291));
    } else {
      section.announceForAccessibility(getString(2131952283));
    }
    updateToggleLabel(section, toggleText);
  }

  /**
   * Static, so onCreate can label each section it has just hidden. VISIBLE picks one string and
   * every other state picks the other, so a section starts with the hidden-state label.
   */
  private static final void updateToggleLabel(View section, TextView toggleText) {
    if (section.getVisibility() == View.VISIBLE) {
      toggleText.setText(2131952608);
      return;
    }
    toggleText.setText(2131953301);
  }

  @Override
  public final int getNavDrawerState() {
    return 1;
  }

  /**
   * Builds the provider graph and assigns every field the rest of the class reads. Both the
   * base-class fields and this class's own fields are filled here, so it has to finish before
   * onCreate touches them.
   */
  @Override
  protected final void injectComponent(ComponentHolder component) {
    // getClass() on a null component throws NullPointerException, so injection fails before any
    // provider is built.
    component.getClass();
    ComponentProvider primaryComponentProvider = new ComponentProvider(component, 1);
    ComponentProvider secondaryComponentProvider = new ComponentProvider(component, 3);
    ContextProvider contextProvider = new ContextProvider(component, 0);
    ReportProvider reportProvider = new ReportProvider(component);
    BugStorageProvider bugStorageProvider = new BugStorageProvider(component);
    AppListLoaderProvider appListLoaderProvider =
        new AppListLoaderProvider(contextProvider, reportProvider, bugStorageProvider);
    ClientProvider clientProvider = new ClientProvider(component);
    ComponentProvider knownIssuesSourceProvider = new ComponentProvider(component, 16);
    KnownIssuesAsyncLoaderFactory knownIssuesLoaderFactory =
        new KnownIssuesAsyncLoaderFactory(
            contextProvider, clientProvider, knownIssuesSourceProvider);
    ComponentProvider issueTrackerProvider = new ComponentProvider(component, 14);
    ComponentProvider dropBoxProvider = new ComponentProvider(component, 13);
    ComponentProvider configProvider = new ComponentProvider(component, 2);
    ComponentProvider clockProvider = new ComponentProvider(component, 0);
    DataStoreProvider dataStoreProvider = new DataStoreProvider(component, 0);
    // DropBoxScanProvider and DetectedIssueUtilFactory take the same eight providers in the same
    // order. The factory adds preAnalysisProvider and archiveProvider, and both detected-issue
    // loader providers share that one factory instance.
    DropBoxScanProvider dropBoxScanProvider =
        new DropBoxScanProvider(
            issueTrackerProvider,
            knownIssuesSourceProvider,
            reportProvider,
            dropBoxProvider,
            bugStorageProvider,
            configProvider,
            clockProvider,
            dataStoreProvider);
    DropBoxEntriesLoaderProvider dropBoxEntriesLoaderProvider =
        new DropBoxEntriesLoaderProvider(
            contextProvider, reportProvider, bugStorageProvider, dropBoxScanProvider);
    ComponentProvider preAnalysisProvider = new ComponentProvider(component, 17);
    BugReportArchiveProvider archiveProvider = new BugReportArchiveProvider(component, 1);
    DetectedIssueUtilFactory bonFactory =
        new DetectedIssueUtilFactory(
            issueTrackerProvider,
            knownIssuesSourceProvider,
            reportProvider,
            dropBoxProvider,
            bugStorageProvider,
            configProvider,
            clockProvider,
            dataStoreProvider,
            preAnalysisProvider,
            archiveProvider);
    SettingsProvider settingsProvider = new SettingsProvider(component);
    DetectedIssuesLoaderProvider detectedIssuesLoaderProvider =
        new DetectedIssuesLoaderProvider(
            contextProvider,
            reportProvider,
            bugStorageProvider,
            bonFactory,
            clientProvider,
            archiveProvider,
            settingsProvider,
            dataStoreProvider);
    ManualDetectedIssuesLoaderProvider manualDetectedIssuesLoaderProvider =
        new ManualDetectedIssuesLoaderProvider(
            contextProvider,
            reportProvider,
            bugStorageProvider,
            bonFactory,
            clientProvider,
            archiveProvider,
            settingsProvider,
            dataStoreProvider);
    RecentFiledIssuesLoaderFactory recentFiledIssuesLoaderFactory =
        new RecentFiledIssuesLoaderFactory(
            contextProvider, configProvider, reportProvider, bugStorageProvider);
    TopPlatformIssuesLoaderFactory topPlatformIssuesLoaderFactory =
        new TopPlatformIssuesLoaderFactory(
            contextProvider, configProvider, reportProvider, bugStorageProvider);
    TopAppIssuesLoaderFactory topAppIssuesLoaderFactory =
        new TopAppIssuesLoaderFactory(
            contextProvider, configProvider, reportProvider, bugStorageProvider);
    TopDroidfoodIssuesLoaderFactory topDroidfoodIssuesLoaderFactory =
        new TopDroidfoodIssuesLoaderFactory(
            contextProvider, configProvider, reportProvider, bugStorageProvider);
    IssueCategoryProvider localFilesProvider = new IssueCategoryProvider(component);
    LocalStorageFileInfoListAsyncLoaderFactory localStorageLoaderFactory =
        new LocalStorageFileInfoListAsyncLoaderFactory(issueTrackerProvider, localFilesProvider);
    // The wrapped provider goes to every adapter factory below. It is also read directly with
    // get() for the detected-issue adapters' holders and for detectedIssuesHighlighter.
    Provider2 sharedHolderProvider =
        DoubleCheckProvider.wrap(new ProviderFactory(contextProvider, 19));
    // The base-class fields are filled from here on. startupTasksManager, signInManager and
    // updateManager are set through super and then again as this class's own fields further down,
    // so both copies get values from the component.
    startupIntentSupplier = primaryComponentProvider;
    promptEnabledSupplier = secondaryComponentProvider;
    StartupTasksManager baseStartupTasks = component.startupTasksManager();
    baseStartupTasks.getClass();
    super.startupTasksManager = baseStartupTasks;
    surveyManager = component.surveyManager();
    super.signInManager = component.signInManager();
    // A new LoadableCollector is created on each injection rather than taken from the component.
    stateHolder = new LoadableCollector();
    sessionState = component.metricsLogger();
    featureFlags = component.profileFeatures();
    super.updateManager = component.updateManager();
    bugReportConfig = component.developerOptionsUtil();
    // backgroundExecutor and executor both come from component.executorService().
    backgroundExecutor = component.executorService();
    eventLogger = component.eventLogger();
    reminderScheduler = component.reminderScheduler();
    bugReportServiceHelper = component.bugReportServiceHelper();
    executor = component.executorService();
    issueRepository = component.uploadHelper();
    // The loader providers are stored as jpz and passed to the view model in onCreate.
    // appFileInfoLoaderFactory holds the local-storage file loader factory.
    issueListProvider = appListLoaderProvider;
    filedIssueProvider = knownIssuesLoaderFactory;
    detectedIssuesProvider = dropBoxEntriesLoaderProvider;
    preAnalysisIssuesProvider = detectedIssuesLoaderProvider;
    manualPreAnalysisIssuesProvider = manualDetectedIssuesLoaderProvider;
    recentFiledIssuesProvider = recentFiledIssuesLoaderFactory;
    topPlatformIssuesProvider = topPlatformIssuesLoaderFactory;
    top1pAppIssuesProvider = topAppIssuesLoaderFactory;
    topDroidfoodIssuesProvider = topDroidfoodIssuesLoaderFactory;
    appFileInfoLoaderFactory = localStorageLoaderFactory;
    // Three separate AlwaysEnabledBugsList instances, one per editable list, each built by the
    // same factory call with the shared provider.
    bugsListAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, sharedHolderProvider);
    otherBugsListAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, sharedHolderProvider);
    queuedBugsAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, sharedHolderProvider);
    Object detectedIssuesAdapterLog = DetectedIssuesAdapter.LOG;
    AppContext appContext = component.hostActivity();
    TimeToTextUtil timeToTextUtil = ServiceApi2.createContextHelper(component);
    HeartBeatStore adapterHolder = (HeartBeatStore) sharedHolderProvider.get();
    MetricsLogger adapterMetricsLogger = component.metricsLogger();
    AppInfoUtil appInfoUtil = component.appInfoUtil();
    BugReportProgressManager progressManager = component.bugReportProgressManager();
    BugreportComponentRegistry componentRegistry = component.componentRegistry();
    component.K();
    BugReportFileUtil bugReportFileUtil = component.bugReportFileUtil();
    detectedIssuesAdapter =
        new DetectedIssuesAdapter(
            appContext,
            timeToTextUtil,
            adapterHolder,
            adapterMetricsLogger,
            appInfoUtil,
            progressManager,
            componentRegistry,
            bugReportFileUtil);
    Object detectedIssuesAdapterV2Log = DetectedIssuesAdapter2.LOGGER;
    AppContext appContextV2 = component.hostActivity();
    TimeToTextUtil timeToTextUtilV2 = ServiceApi2.createContextHelper(component);
    HeartBeatStore adapterHolderV2 = (HeartBeatStore) sharedHolderProvider.get();
    MetricsLogger adapterMetricsLoggerV2 = component.metricsLogger();
    BugReportProgressManager progressManagerV2 = component.bugReportProgressManager();
    component.K();
    BugReportFileUtil bugReportFileUtilV2 = component.bugReportFileUtil();
    DetectedIssueUtil adapterDetectedIssueUtil = ServiceApi2.createDetectedIssueUtil(component);
    // The V2 adapter takes a DetectedIssueUtil from ServiceApi2 in place of the app info helper
    // and component registry that the first adapter uses.
    detectedIssuesAdapterV2 =
        new DetectedIssuesAdapter2(
            appContextV2,
            timeToTextUtilV2,
            adapterHolderV2,
            adapterMetricsLoggerV2,
            progressManagerV2,
            bugReportFileUtilV2,
            adapterDetectedIssueUtil);
    // Four separate read-only adapters from the same factory, one for each issue section.
    recentFiledIssuesAdapter = ServiceApi2.createReadOnlyBugDetailsAdapter(component, sharedHolderProvider);
    topPlatformIssuesAdapter = ServiceApi2.createReadOnlyBugDetailsAdapter(component, sharedHolderProvider);
    top1pAppIssuesAdapter = ServiceApi2.createReadOnlyBugDetailsAdapter(component, sharedHolderProvider);
    topDroidfoodIssuesAdapter = ServiceApi2.createReadOnlyBugDetailsAdapter(component, sharedHolderProvider);
    Object localStorageAdapterLog = LocalStorageFileInfoListAdapter.LOGGER;
    AppContext localStorageContext = component.hostActivity();
    BugReportFileUtil localStorageFileUtil = component.bugReportFileUtil();
    BugreportComponentRegistry localStorageRegistry = component.componentRegistry();
    component.K();
    // onLocalStorageFileDeleted later edits this adapter's sortedList directly.
    localStorageFileInfoListAdapter =
        new LocalStorageFileInfoListAdapter(
            localStorageContext, localStorageFileUtil, localStorageRegistry);
    signInManager = component.signInManager();
    metricsLogger = component.metricsLogger();
    profileFeatures = component.profileFeatures();
    feedbackLauncher = component.feedbackLauncher();
    component.reminderScheduler();
    eventBus = component.getChangeNotifier();
    tipsManager = component.tipsManager();
    updateManager = component.updateManager();
    StartupTasksManager tasksManager = component.startupTasksManager();
    tasksManager.getClass();
    startupTasksManager = tasksManager;
    component.accountsModel();
    hatsHolder = component.hatsHolder();
    accountMenuManager = component.accountMenuManager();
    accountObserverParts = component.accountObserverParts();
    interactionLogger = component.interactionLogger();
    notificationHelper = component.notificationHelper();
    component.K();
    bugReportProgressManager = component.bugReportProgressManager();
    testProgressManager = component.testProgressManager();
    fileBugUtil = component.fileBugUtil();
    developerOptionsUtil = component.developerOptionsUtil();
    detectedIssuesHighlighter = (HeartBeatStore) sharedHolderProvider.get();
    // Comes from a second createDetectedIssueUtil call, apart from the one given to the V2
    // adapter. onResults uses this one for the pre-analysis step.
    detectedIssueUtil = ServiceApi2.createDetectedIssueUtil(component);
    accountMenuConfig = component.accountMenuConfig();
  }

  /**
   * Returns null until updateBugsList has built a known-issue adapter.
   */
  @Override
  public final KnownIssueListener getKnownIssueListener() {
    return knownIssueAdapter;
  }

  /**
   * The order is fixed: recent filed, top platform, top1p app, top droidfood.
   */
  @Override
  public final AnswerList getWatchlistIssues() {
    return AnswerList.of(
        recentFiledIssuesAdapter,
        topPlatformIssuesAdapter,
        top1pAppIssuesAdapter,
        topDroidfoodIssuesAdapter);
  }

  /** Shows the first tip that is enabled and not yet dismissed, or hides the tip card. */
  public final void showNextTip() {
    TipsManager tipsManager = this.tipsManager;
    // Tips are tried in the iteration order of tipTypes, and the first one that passes every check
    // below is shown, so that order sets priority.
    Iterator iterator = tipsManager.tipTypes.iterator();
    TipType tipType;
    while (true) {
      boolean hasNext = iterator.hasNext();
      // tipType is cleared before each hasNext check. Running out of tips therefore leaves it
      // null, and the card is hidden after the loop.
      tipType = null;
      if (!hasNext) {
        break;
      }
      tipType = (TipType) iterator.next();
      // The labelled block checks the flag for the tip's ordinal. Ordinals 4, 6, 7, 12, 16 and 17
      // jump out of it with no flag check, and ordinals 2 and 3 share the form-type instruction
      // flag.
      flagCheck:
      {
        boolean enabled;
        switch (tipType.ordinal()) {
          case 0:
            enabled = HelpfulTipsControl.CONFIG_PROVIDER.getConfig().shouldShowWelcomeToAppTip();
            break;
          case 1:
            enabled = HelpfulTipsControl.CONFIG_PROVIDER.getConfig().shouldShowBestReportTip();
            break;
          case 2:
            enabled = HelpfulTipsControl.shouldShowFormTypeInstructionTip();
            break;
          case 3:
            enabled = HelpfulTipsControl.shouldShowFormTypeInstructionTip();
            break;
          case 4:
          case 6:
          case 7:
          case 12:
          case 16:
          case 17:
            break flagCheck;
          case 5:
            enabled = !FeatureFlags.isSmartStorageForced();
            break;
          case 8:
            enabled = FeatureFlags.isSystemUpdateTipEnabled();
            break;
          case 9:
            enabled = FeatureFlags.enableAttachmentTip();
            break;
          case 10:
            enabled = BugReportIntents3.isDebugBuild();
            break;
          case 11:
            enabled = AppVersionProvider.enableVersionTip();
            break;
          case 13:
            enabled = FeedbackFlagsControl.isOtherFeedbackEnabled();
            break;
          case 14:
            enabled = HelpfulTipsControl.CONFIG_PROVIDER.getConfig().shouldShowCrossDeviceReminderTip();
            break;
          case 15:
            enabled = FeatureFlags.isRefreshIssuesEnabled();
            break;
          case 18:
            enabled = FeatureFlags.isBugReportShortcutWidgetEnabled();
            break;
          case 19:
            enabled = FeatureFlags.isInternalUserGuideEnabled();
            break;
          default:
            throw null;
        }
        // When the flag is off, the loop moves straight to the next tip without reading
        // preferences.
        if (!enabled) {
          continue;
        }
      }
      // The detected-issues tip also needs the drop box permission and detectedIssuesEnabled on
      // the tips manager.
      if (tipType.equals(TipType.DETECTED_ISSUES_TIP)
          && (!PermissionUtil.isDropBoxPermissionGranted(tipsManager.context)
              || !tipsManager.detectedIssuesEnabled)) {
        continue;
      }
      TipType handlerTip = TipType.BUGREPORT_HANDLER_TIP;
      // The report-handler tip needs developer settings on, the DUMP permission, and a bug report
      // manager that is available and supports handlers. It is then skipped when this app is
      // already the chosen handler.
      if (tipType.equals(handlerTip)) {
        Context context = tipsManager.context;
        if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0)
                == 0
            || !PermissionUtil.hasAllPermissions(context, "android.permission.DUMP")) {
          continue;
        }
        BugreportManagerWrapper bugreportManager = tipsManager.bugreportManager;
        if (!bugreportManager.isAvailable() || !bugreportManager.isHandlerSupported()) {
          continue;
        }
        String handlerApp =
            Settings.Global.getString(context.getContentResolver(), "custom_bugreport_handler_app");
        // When no custom handler app is set, the platform's config_defaultBugReportHandlerApp
        // string resource is used instead. Example: the custom setting is empty and that resource
        // names this package, so the comparison below matches and the tip is skipped.
        if (TextUtils.isEmpty(handlerApp)) {
          int identifier =
              context
                  .getResources()
                  .getIdentifier("config_defaultBugReportHandlerApp", "string", "android");
          handlerApp = context.getResources().getString(identifier);
        }
        if (context.getPackageName().equals(handlerApp)) {
          continue;
        }
      }
      // The two consent tips are never shown. Reaching either one only makes its BugReportChecker
      // call before the loop moves on.
      if (tipType.equals(TipType.FILE_REPORT_QUICKLY_BY_BUG_REPORT_CONSENT_TIP)) {
        BugReportChecker.logDumpIfEnabled(tipsManager.context);
        continue;
      }
      if (tipType.equals(TipType.FILE_REPORT_QUICKLY_BY_DUMP_UPLOAD_CONSENT_TIP)) {
        BugReportChecker.logDumpIfPermitted(tipsManager.context);
        continue;
      }
      Context context = tipsManager.context;
      SharedPreferences preferences = PrefsUtil.getPreferences(context);
      String preferenceKey = tipType.prefKey;
      // A stored value of 0, which is also what a missing key reads as, means the tip is shown
      // now. Any other value counts as dismissed, and the checks below decide whether the tip may
      // come back.
      if (preferences.getInt(preferenceKey, 0) == 0) {
        break;
      }
      // A dismissed handler tip returns once the interval since its dismissal has passed and its
      // stored value is exactly 1. Example: dismissed at 5000, interval 1000, now 6500 gives 1500,
      // which is at least 1000, so it shows. A stored value of 2 would keep it hidden.
      if (tipType.equals(handlerTip)) {
        SharedPreferences handlerPreferences = PrefsUtil.getPreferences(context);
        long dismissedAt =
            handlerPreferences.getLong(
                "KEY_LAST_BUG_REPORT_HANDLER_TIPS_DISMISSED_TIMESTAMP_MILLIS", 0L);
        Logger tipsLogger = TipsManager.LOGGER;
        (tipsLogger.atInfo())
                    .withSourceLocation(
                        "com/google/android/apps/betterbug/util/TipsUtil",
                        "shouldShowBugreportHandlerTipInNextTime",
                        140,
                        "TipsUtil.java")
            .log("Last tip dismissed timestamp: %d", dismissedAt);
        // A timestamp of 0 means no dismissal time is stored. The handler tip then falls through
        // to the update-now check, which it does not match, and is skipped.
        if (dismissedAt != 0L) {
          (tipsLogger.atInfo())
                      .withSourceLocation(
                          "com/google/android/apps/betterbug/util/TipsUtil",
                          "shouldShowBugreportHandlerTipInNextTime",
                          144,
                          "TipsUtil.java")
              .log(
                  "Minimum time interval of bug report handler tip reappearing: %d",
                  AppVersionProvider.bugreportHandlerTipIntervalMillis());
          long currentTimeMillis = System.currentTimeMillis();
          (tipsLogger.atInfo())
                      .withSourceLocation(
                          "com/google/android/apps/betterbug/util/TipsUtil",
                          "shouldShowBugreportHandlerTipInNextTime",
                          148,
                          "TipsUtil.java")
              .log("Current timpstamp: %d", currentTimeMillis);
          if (currentTimeMillis - dismissedAt
                  >= AppVersionProvider.bugreportHandlerTipIntervalMillis()
              && handlerPreferences.getInt(preferenceKey, 0) == 1) {
            break;
          }
        }
      }
      // From here on only the update-now tip can reappear; every other dismissed tip is skipped.
      if (!tipType.equals(TipType.UPDATE_NOW_TIP)) {
        continue;
      }
      long dismissedAt =
          PrefsUtil.getPreferences(context)
              .getLong("KEY_LAST_UPDATE_NOW_TIPS_DISMISSED_TIMESTAMP_MILLIS", 0L);
      Logger tipsLogger = TipsManager.LOGGER;
      (tipsLogger.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/util/TipsUtil",
                      "shouldShowUpdateNowTipAgain",
                      165,
                      "TipsUtil.java")
          .log("Last update now tip dismissed timestamp: %d", dismissedAt);
      // Without a stored dismissal time, the update-now tip stays hidden.
      if (dismissedAt == 0L) {
        continue;
      }
      (tipsLogger.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/util/TipsUtil",
                      "shouldShowUpdateNowTipAgain",
                      169,
                      "TipsUtil.java")
          .log(
              "Minimum time interval of update now tip reappearing: %d",
              AppVersionProvider.updateNowTipIntervalMillis());
      long currentTimeMillis = System.currentTimeMillis();
      (tipsLogger.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/util/TipsUtil",
                      "shouldShowUpdateNowTipAgain",
                      173,
                      "TipsUtil.java")
          .log("Current timpstamp: %d", currentTimeMillis);
      // Example: dismissed at 5000, interval 1000, now 5600 gives 600, which is below 1000, so the
      // tip waits. At now 7000 the gap is 2000, and the update check below decides.
      if (currentTimeMillis - dismissedAt < AppVersionProvider.updateNowTipIntervalMillis()) {
        continue;
      }
      LogRecord record =
          (tipsLogger.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/util/TipsUtil",
                      "shouldShowUpdateNowTipAgain",
                      179,
                      "TipsUtil.java");
      BetterBugUpdateManager updateManager = tipsManager.updateManager;
      record.log("isUpdateAvailable: %b", updateManager.isUpdateAvailable());
      // The tip returns only while an update is available; otherwise the loop goes on to the next
      // tip.
      if (updateManager.isUpdateAvailable()) {
        (tipsLogger.atInfo())
                    .withSourceLocation(
                        "com/google/android/apps/betterbug/util/TipsUtil",
                        "shouldShowUpdateNowTipAgain",
                        184,
                        "TipsUtil.java")
            .log("Show update now tip again");
        break;
      }
    }
    // The card is shown and bound only when a tip was chosen.
    TipCardView view = (TipCardView) findViewById(2131362400);
    if (tipType == null) {
      view.setVisibility(View.GONE);
      return;
    }
    view.setVisibility(View.VISIBLE);
    view.bindViewToTip(tipType);
  }

  /**
   * Accepts every item. Each call first commits at most one pending undo-delete through
   * closeOpenPanels.
   */
  @Override
  public final boolean accept(BugsListItem item) {
    closeOpenPanels();
    return true;
  }

  public final void hideFirstSection() {
    findViewById(2131361879).setVisibility(View.GONE);
  }

  /**
   * Hiding the second section reveals view 2131362602, and showSecondSection hides it again, so
   * exactly one of the two is visible after either call.
   */
  public final void hideSecondSection() {
    findViewById(2131362560).setVisibility(View.GONE);
    findViewById(2131362602).setVisibility(View.VISIBLE);
  }

  public final void hideThirdSection() {
    findViewById(2131362830).setVisibility(View.GONE);
  }

  /**
   * Rebuilds the known-issues section when its show flag or list has changed since the last call,
   * and otherwise only refreshes the existing adapter.
   */
  public final void updateBugsList() {
    int showStateChanged;
    boolean knownIssuesChanged;
    // Nothing is compared on the first call. The change flags stay at no-change, but
    // knownIssuesInitialized being false still forces a rebuild.
    if (knownIssuesInitialized) {
      showStateChanged = showKnownIssues != KnownIssuesControl.isShowKnownIssues() ? 1 : 0;
      knownIssuesChanged =
          !KnownIssuesControl.getKnownIssuesList().values.equals(this.knownIssues);
    } else {
      showStateChanged = 0;
      knownIssuesChanged = false;
    }
    // The snapshot is replaced on every call, whether or not anything changed.
    showKnownIssues = KnownIssuesControl.isShowKnownIssues();
    List list = this.knownIssues = KnownIssuesControl.getKnownIssuesList().values;
    // Example: a second call with the same flag and an equal list only refreshes the existing
    // adapter, if there is one. A flipped flag or a different list falls through to the rebuild.
    if (knownIssuesInitialized && showStateChanged == 0 && !knownIssuesChanged) {
      KnownIssueAdapter adapter = knownIssueAdapter;
      if (adapter != null) {
        adapter.refresh();
      }
      return;
    }
    knownIssuesInitialized = true;
    // A rebuild shows the container and makes a new KnownIssueAdapter only when known issues are
    // enabled and the list is non-empty. Otherwise it hides the container.
    if (showKnownIssues && !list.isEmpty()) {
      findViewById(2131363214).setVisibility(View.VISIBLE);
      List knownIssues = this.knownIssues;
      knownIssueAdapter = new KnownIssueAdapter(this, knownIssues, this);
      RecyclerView view = (RecyclerView) findViewById(2131362476);
      Object animator = view.D;
      // When the value read from the view is an ItemAnimatorBase, its change animations are
      // disabled before the new adapter is attached.
      if (animator instanceof ItemAnimatorBase) {
        ((ItemAnimatorBase) animator).disableChangeAnimations();
      }
      getApplicationContext();
      view.W(new NonScrollingLayoutManager());
      KnownIssueAdapter adapter = knownIssueAdapter;
      view.ao();
      view.al(adapter, true);
      view.Q(true);
      view.requestLayout();
      return;
    }
    findViewById(2131363214).setVisibility(View.GONE);
  }

  /**
   * Only the change's specificStatusIds reach the queued adapter, together with the new status.
   */
  public final void updateQueuedStatus(BugUserInputChange change, IssueStatus status) {
    queuedBugsAdapter.updateStatus(change.specificStatusIds, status);
  }

  /**
   * Connection failures are only logged with their code. Nothing is retried or shown to the user.
   */
  @Override
  public final void onConnectionFailed(ConnectionResult result) {
    (LOGGER.atWarning())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onConnectionFailed",
                    1130,
                    "BugsListActivity.java")
        .log("onConnectionFailed with error code %d", result.c);
  }

  public final void showFirstSection() {
    findViewById(2131361879).setVisibility(View.VISIBLE);
  }

  public final void showSecondSection() {
    findViewById(2131362560).setVisibility(View.VISIBLE);
    findViewById(2131362602).setVisibility(View.GONE);
  }

  public final void showThirdSection() {
    findViewById(2131362830).setVisibility(View.VISIBLE);
  }

  /**
   * messageRes is a string resource id, shown as a short snackbar on the content view.
   */
  public final void showMessage(int messageRes) {
    MiscUtils.makeShortSnackbar(getContentView(), messageRes).show();
  }

  /**
   * Each editable list controls one section: bugsListAdapter the second, otherBugsListAdapter the
   * first and queuedBugsAdapter the third. A section is shown when its adapter's a() is above 0.
   */
  public final void updateSectionVisibility() {
    if (bugsListAdapter.a() > 0) {
      showSecondSection();
    } else {
      hideSecondSection();
    }
    // Each adapter's a() is logged under code 10, 11 or 12 on every call, including when it is 0.
    metricsLogger.logCount(10, bugsListAdapter.a());
    if (otherBugsListAdapter.a() > 0) {
      showFirstSection();
    } else {
      hideFirstSection();
    }
    metricsLogger.logCount(11, otherBugsListAdapter.a());
    if (queuedBugsAdapter.a() > 0) {
      showThirdSection();
    } else {
      hideThirdSection();
    }
    metricsLogger.logCount(12, queuedBugsAdapter.a());
  }

  /**
   * Takes any one available account that passes FilterPredicate case 13 and hands it to
   * SwitchConsumer case 10. findAny passes at most one account, and with no match nothing happens.
   */
  public final void refreshAccounts() {
    accountMenuManager.accountsModel.getAvailableAccounts().stream()
        .filter(new FilterPredicate(this, 13))
        .findAny()
        .ifPresent(new SwitchConsumer(this, 10));
  }

  /**
   * Starts the recent-issue task on the executor and reacts only to its success.
   */
  public final void loadRecentIssues() {
    HeartBeatStore holder = new HeartBeatStore((byte[]) null);
    executor.execute(new TaskRunnable2((Object) this, (Object) holder, 19, (byte[]) null));
    Object future = holder.delegate;
    // The success listener is attached after execute has been called, and it goes to
    // ResultDispatcher2 case 0. Unlike onResume, no failure listener is added here.
    ResultDispatcher2 onLoaded = new ResultDispatcher2(this, 0);
    ((ResultSource) future).addOnSuccessListener(onLoaded);
  }

  /**
   * Any account callback only refreshes the account list shown in the menu.
   */
  @Override
  public final void onAccount(Account account) {
    refreshAccounts();
  }

  /**
   * Commits at most one pending undo-delete per call, checking bugsListAdapter, then
   * otherBugsListAdapter, then queuedBugsAdapter. Example: with deletions pending in the first and
   * third lists, one call commits the first and returns true, and a second call commits the third.
   * onTouch uses the result to decide whether to consume the touch-down.
   */
  public final boolean closeOpenPanels() {
    if (bugsListAdapter.hasUndoSnackbar()) {
      bugsListAdapter.commitDeleteBug();
      return true;
    }
    if (otherBugsListAdapter.hasUndoSnackbar()) {
      otherBugsListAdapter.commitDeleteBug();
      return true;
    }
    if (queuedBugsAdapter.hasUndoSnackbar()) {
      queuedBugsAdapter.commitDeleteBug();
      return true;
    }
    return false;
  }

  /**
   * Handles one load result for the recent filed issues section. A LOADING result leaves the
   * section as it was. A null result, null value or empty list hides it. Otherwise the list
   * becomes items of type 3 and the section follows the adapter's item count.
   */
  public final void onRecentFiledIssuesLoaded(LoadResult result) {
    Logger logger = LOGGER;
    (logger.atInfo())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onRecentFiledIssueDatasLoaded",
                    1510,
                    "BugsListActivity.java")
        .log("Recent filed list loaded");
    // A LOADING result returns before any view change, so whatever the previous result showed
    // stays on screen.
    if (result != null && result.state == LoadableState.LOADING) {
      return;
    }
    if (result != null) {
      Object value = result.value;
      if (value != null) {
        List bons = (List) value;
        if (!bons.isEmpty()) {
          (logger.atInfo())
                      .withSourceLocation(
                          "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                          "onRecentFiledIssueDatasLoaded",
                          1522,
                          "BugsListActivity.java")
              .log("Recent filed list loaded, size %d", bons.size());
          List bugsListItems = BugsListItem.createBugsListItems(this, bons, 3);
          // Pending items are enabled before setItems, so the adapter can report a pending count
          // for the show-all link.
          recentFiledIssuesAdapter.enablePendingItems();
          recentFiledIssuesAdapter.setItems(bugsListItems);
          // Visibility follows the adapter's item count after setItems, not the size of the loaded
          // list.
          if (recentFiledIssuesAdapter.getItemCount() == 0) {
            findViewById(2131362879).setVisibility(View.GONE);
          } else {
            findViewById(2131362879).setVisibility(View.VISIBLE);
            // The show-all text is filled with the adapter's pending count. onClick passes the
            // same count when that link opens the full list.
            recentFiledIssuesShowAll.setText(
                getString(
                    2131951735, String.valueOf(recentFiledIssuesAdapter.getPendingCount())));
            RecyclerView view = (RecyclerView) findViewById(2131362880);
            view.an();
            getApplicationContext();
            view.W(new NonScrollingLayoutManager());
            view.V(recentFiledIssuesAdapter);
            // Every non-empty load gives the view the adapter and a new layout manager, and points
            // the adapter's callbacks at this activity.
            recentFiledIssuesAdapter.callbacks = this;
          }
          // Metric code 30 records the item count only for the first non-empty result after
          // onCreate. The flag is cleared on this path either way.
          if (recentIssuesLogPending) {
            metricsLogger.logCount(30, recentFiledIssuesAdapter.getItemCount());
          }
          recentIssuesLogPending = false;
          return;
        }
      }
    }
    // Empty or missing data hides the section and keeps recentIssuesLogPending set, so a later
    // non-empty result is still counted.
    findViewById(2131362879).setVisibility(View.GONE);
  }

  /**
   * Follows the same steps as onRecentFiledIssuesLoaded for the top1p app section, using item type
   * 5 and metric code 32 guarded by top1pAppLogPending.
   */
  public final void onTop1pAppsLoaded(LoadResult result) {
    Logger logger = LOGGER;
    (logger.atInfo())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onTop1pAppIssueDatasLoaded",
                    1568,
                    "BugsListActivity.java")
        .log("Top 1p app list loaded");
    if (result != null && result.state == LoadableState.LOADING) {
      return;
    }
    if (result != null) {
      Object value = result.value;
      if (value != null) {
        List bons = (List) value;
        if (!bons.isEmpty()) {
          (logger.atInfo())
                      .withSourceLocation(
                          "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                          "onTop1pAppIssueDatasLoaded",
                          1580,
                          "BugsListActivity.java")
              .log("Top 1p app list loaded, size %d", bons.size());
          List bugsListItems = BugsListItem.createBugsListItems(this, bons, 5);
          top1pAppIssuesAdapter.enablePendingItems();
          top1pAppIssuesAdapter.setItems(bugsListItems);
          if (top1pAppIssuesAdapter.getItemCount() == 0) {
            findViewById(2131363190).setVisibility(View.GONE);
          } else {
            findViewById(2131363190).setVisibility(View.VISIBLE);
            top1pAppIssuesShowAll.setText(
                getString(2131951737, String.valueOf(top1pAppIssuesAdapter.getPendingCount())));
            RecyclerView view = (RecyclerView) findViewById(2131363191);
            view.an();
            getApplicationContext();
            view.W(new NonScrollingLayoutManager());
            view.V(top1pAppIssuesAdapter);
            top1pAppIssuesAdapter.callbacks = this;
          }
          if (top1pAppLogPending) {
            metricsLogger.logCount(32, top1pAppIssuesAdapter.getItemCount());
          }
          top1pAppLogPending = false;
          return;
        }
      }
    }
    findViewById(2131363190).setVisibility(View.GONE);
  }

  /**
   * Follows the same steps as onRecentFiledIssuesLoaded for the droidfood section, using item type
   * 6 and metric code 47 guarded by droidfoodLogPending.
   */
  public final void onTopDroidfoodLoaded(LoadResult result) {
    Logger logger = LOGGER;
    (logger.atInfo())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onTopDroidfoodIssueDatasLoaded",
                    1597,
                    "BugsListActivity.java")
        .log("Top droidfood list loaded");
    if (result != null && result.state == LoadableState.LOADING) {
      return;
    }
    if (result != null) {
      Object value = result.value;
      if (value != null) {
        List bons = (List) value;
        if (!bons.isEmpty()) {
          (logger.atInfo())
                      .withSourceLocation(
                          "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                          "onTopDroidfoodIssueDatasLoaded",
                          1609,
                          "BugsListActivity.java")
              .log("Top droidfood list loaded, size %d", bons.size());
          List bugsListItems = BugsListItem.createBugsListItems(this, bons, 6);
          topDroidfoodIssuesAdapter.enablePendingItems();
          topDroidfoodIssuesAdapter.setItems(bugsListItems);
          if (topDroidfoodIssuesAdapter.getItemCount() == 0) {
            findViewById(2131363199).setVisibility(View.GONE);
          } else {
            findViewById(2131363199).setVisibility(View.VISIBLE);
            topDroidfoodIssuesShowAll.setText(
                getString(
                    2131951738, String.valueOf(topDroidfoodIssuesAdapter.getPendingCount())));
            RecyclerView view = (RecyclerView) findViewById(2131363200);
            view.an();
            getApplicationContext();
            view.W(new NonScrollingLayoutManager());
            view.V(topDroidfoodIssuesAdapter);
            topDroidfoodIssuesAdapter.callbacks = this;
          }
          if (droidfoodLogPending) {
            metricsLogger.logCount(47, topDroidfoodIssuesAdapter.getItemCount());
          }
          droidfoodLogPending = false;
          return;
        }
      }
    }
    findViewById(2131363199).setVisibility(View.GONE);
  }

  /**
   * Follows the same steps as onRecentFiledIssuesLoaded for the top platform section, using item
   * type 4 and metric code 31 guarded by topPlatformLogPending.
   */
  public final void onTopPlatformLoaded(LoadResult result) {
    Logger logger = LOGGER;
    (logger.atInfo())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onTopPlatformIssueDatasLoaded",
                    1539,
                    "BugsListActivity.java")
        .log("Top platform list loaded");
    if (result != null && result.state == LoadableState.LOADING) {
      return;
    }
    if (result != null) {
      Object value = result.value;
      if (value != null) {
        List bons = (List) value;
        if (!bons.isEmpty()) {
          (logger.atInfo())
                      .withSourceLocation(
                          "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                          "onTopPlatformIssueDatasLoaded",
                          1551,
                          "BugsListActivity.java")
              .log("Top platform list loaded, size %d", bons.size());
          List bugsListItems = BugsListItem.createBugsListItems(this, bons, 4);
          topPlatformIssuesAdapter.enablePendingItems();
          topPlatformIssuesAdapter.setItems(bugsListItems);
          if (topPlatformIssuesAdapter.getItemCount() == 0) {
            findViewById(2131363207).setVisibility(View.GONE);
          } else {
            findViewById(2131363207).setVisibility(View.VISIBLE);
            topPlatformIssuesShowAll.setText(
                getString(
                    2131951739, String.valueOf(topPlatformIssuesAdapter.getPendingCount())));
            RecyclerView view = (RecyclerView) findViewById(2131363208);
            view.an();
            getApplicationContext();
            view.W(new NonScrollingLayoutManager());
            view.V(topPlatformIssuesAdapter);
            topPlatformIssuesAdapter.callbacks = this;
          }
          if (topPlatformLogPending) {
            metricsLogger.logCount(31, topPlatformIssuesAdapter.getItemCount());
          }
          topPlatformLogPending = false;
          return;
        }
      }
    }
    findViewById(2131363207).setVisibility(View.GONE);
  }

  /**
   * Receives the detected-issue list. The V2 section is filled only when the list is non-null,
   * deduplication analysis is enabled and KEY_ENABLE_AUTO_DETECTING_ISSUE is on, which is its
   * default. Otherwise the container is hidden and detectedIssuesLogPending is cleared without
   * logging.
   */
  @Override
  public final void onResults(List list) {
    if (list != null
        && ProfileFeatures.isDeduplicationAnalysisEnabled(this)
        && PrefsUtil.getPreferences(this).getBoolean("KEY_ENABLE_AUTO_DETECTING_ISSUE", true)) {
      (LOGGER.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                      "onDetectedIssuesLoaded",
                      1488,
                      "BugsListActivity.java")
          .log("Detected issues loaded, size %d", list.size());
      DetectedIssuesAdapter2 adapter = this.detectedIssuesAdapterV2;
      // The sorted list is rebuilt inside one batch. It is cleared, every DeviceStateMessage is
      // wrapped as a type 1 entry, and one type 0 proactive entry is added when the last proactive
      // request is recent.
      SortedItemList items = adapter.issues;
      items.beginBatchedUpdates();
      try {
        items.clear();
        List issues = new ArrayList<>();
        for (DeviceStateMessage issue : (List<DeviceStateMessage>) list) {
          issues.add(new ProactiveOrDetectedIssue(adapter, issue, 1));
        }
        // Example: with a window of 1000 and the last request 400 ms ago, 400 is below 1000, so
        // the proactive entry is added with that timestamp and the stored tracking bug id, which
        // may be null.
        long lastRequestTime = adapter.getProactiveRequestTimestamp();
        if (System.currentTimeMillis() - lastRequestTime
            < AppVersionProvider.proactiveRequestWindowMillis()) {
          Long requestTime = adapter.getProactiveRequestTimestamp();
          String trackingBugId =
              PrefsUtil.getPreferences(adapter.activity.getApplicationContext())
                  .getString("KEY_FCM_PROACTIVE_REQUEST_TRACKING_BUG_ID", null);
          issues.add(new ProactiveOrDetectedIssue(adapter, requestTime, trackingBugId, 0));
        }
        items.addAll(issues);
      } catch (Throwable e) {
        adapter.issues.endBatchedUpdates();
        adapter.notifyItemsChanged();
        throw e;
      }
      items.endBatchedUpdates();
      adapter.notifyItemsChanged();
      // The deduplication status event is logged once after onCreate, on the first result that
      // gets this far. Its on or off value comes from KEY_ALLOW_DEDUPLICATION_ANALYSIS, which
      // defaults to off.
      if (autoDedupStatusLogPending) {
        if (PrefsUtil.getPreferences(this).getBoolean("KEY_ALLOW_DEDUPLICATION_ANALYSIS", false)) {
          metricsLogger.logEvent(LogEventCode.DEDUPLICATION_ANALYSIS_STATUS_ON);
        } else {
          metricsLogger.logEvent(LogEventCode.DEDUPLICATION_ANALYSIS_STATUS_OFF);
        }
      }
      autoDedupStatusLogPending = false;
      // When the V2 adapter's a() is 0, the detected-issues tip and container are hidden.
      // Otherwise both are shown, showNextTip runs again after showDetectedIssuesTip, and the
      // adapter is attached with a SecondaryListEmptyStateObserver.
      if (this.detectedIssuesAdapterV2.a() == 0) {
        tipsManager.hideDetectedIssuesTip();
        findViewById(2131362228).setVisibility(View.GONE);
      } else {
        findViewById(2131362228).setVisibility(View.VISIBLE);
        tipsManager.showDetectedIssuesTip();
        showNextTip();
        RecyclerView view = (RecyclerView) findViewById(2131362227);
        getApplicationContext();
        view.W(new NonScrollingLayoutManager());
        view.V(this.detectedIssuesAdapterV2);
        this.detectedIssuesAdapterV2.addDataObserver(new SecondaryListEmptyStateObserver(this));
      }
      if (detectedIssuesLogPending) {
        metricsLogger.logCount(52, this.detectedIssuesAdapterV2.a());
      }
      detectedIssuesLogPending = false;
      // The pre-analysis step runs after the list is displayed. It uses this activity's
      // DetectedIssueUtil, the fragment manager, a loader from the manual provider and the
      // executor.
      DetectedIssueUtil detectedIssueUtil = this.detectedIssueUtil;
      FragmentManager fragmentHost = getSupportFragmentManager();
      ManualDetectedIssuesLoader loader =
          ((ManualDetectedIssuesLoaderProvider) manualPreAnalysisIssuesProvider).get();
      ExecutorService service = executor;
      // Without a network connection the step stops after logging.
      if (!detectedIssueUtil.networkMonitor.isConnected()) {
        (DetectedIssueUtil.logger.atInfo())
                    .withSourceLocation(
                        "com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                        "doPreAnalysisIfNeeded",
                        882,
                        "DetectedIssueUtil.java")
            .log("showPreAnalysisBottomSheetIfNeeded, no network connection");
        return;
      }
      // The step also stops when no issue in the list matches SwitchPredicate case 2.
      if (list.stream().noneMatch(new SwitchPredicate(2))) {
        return;
      }
      // Users in the SKIP_PRIVACY_NOTICE group who have set KEY_DONT_SHOW_PRIVACY_NOTICE skip the
      // bottom sheet and go straight to runWithToast with the same arguments.
      if (detectedIssueUtil.dedupHelper.matchesGroup(ProfileFeatures.SKIP_PRIVACY_NOTICE)
          && PrefsUtil.getPreferences(detectedIssueUtil.context)
              .getBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE", false)) {
        detectedIssueUtil.runWithToast(fragmentHost, list, loader, service, this);
        return;
      }
      // Everyone else gets a bottom sheet at stage 1 and mode 2, whose click listener carries
      // those same arguments.
      CustomBottomSheet bottomSheet = new CustomBottomSheet();
      bottomSheet.stage = 1;
      bottomSheet.mode = 2;
      bottomSheet.clickListener =
          new PreAnalysisClickListener(detectedIssueUtil, fragmentHost, list, loader, service, this);
      bottomSheet.showUniqueBottomSheet(fragmentHost);
      return;
    }
    findViewById(2131362228).setVisibility(View.GONE);
    detectedIssuesLogPending = false;
  }

  /**
   * runOnUiThread runs ActivityRunnable case 16 at once when called on the UI thread and posts it
   * otherwise, so this callback may arrive on any thread.
   */
  @Override
  public final void onPhenotypeCommitted() {
    runOnUiThread(new ActivityRunnable(this, 16));
  }

  /**
   * Request code 1 with data is a file pick whose URIs are forwarded to the attach-files activity.
   * Other request codes with data go to the superclass as RESULT_OK.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    Logger logger = LOGGER;
    (logger.atInfo())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onActivityResult",
                    742,
                    "BugsListActivity.java")
        .log("onActivityResult requestCode = %d, resultCode = %d", requestCode, resultCode);
    // Only successful results that carry data are handled here. Anything
    // else, including OK without data, goes to the superclass unchanged.
    if (resultCode == Activity.RESULT_OK) {
      if (data != null) {
        if (requestCode != 1) {
          super.onActivityResult(requestCode, -1, data);
          return;
        }
        Intent intent = ShareIntents.createAttachFilesIntent();
        ArrayList uriList = new ArrayList<>();
        // ClipData is read first, since a multi-item pick lists every URI there; the single
        // getData URI is used only without it. Example: three picked files give three URIs.
        if (data.getClipData() != null) {
          ClipData clipData = data.getClipData();
          int itemCount = clipData.getItemCount();
          for (int i = 0; i < itemCount; i++) {
            uriList.add(clipData.getItemAt(i).getUri());
          }
        } else if (data.getData() != null) {
          uriList.add(data.getData());
        }
        // With no URI the result is logged and dropped; it does not reach the superclass.
        if (uriList.isEmpty()) {
          (logger.atInfo())
                      .withSourceLocation(
                          "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                          "onActivityResult",
                          764,
                          "BugsListActivity.java")
              .log("No file uri");
          return;
        }
        // The whole URI list goes into the single STREAM extra.
        intent.putExtra("android.intent.extra.STREAM", uriList);
        // Grant read access to the picked files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        return;
      }
      resultCode = -1;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Dispatches on the clicked view's id. Before any branch, a pending undo-delete in
   * bugsListAdapter is committed. Deletions pending in the other two lists are left for
   * closeOpenPanels.
   */
  @Override
  public final void onClick(View reportButton) {
    if (bugsListAdapter.hasUndoSnackbar()) {
      bugsListAdapter.commitDeleteBug();
    }

    // Four ids start a new Android bug. With quick reporting on, the intent carries the deep-link,
    // markdown and quick-reporting extras, an extra metric is logged and the method returns early.
    // Otherwise the plain intent is started.
    if (reportButton.getId() == 2131362895
        || reportButton.getId() == 2131361934
        || reportButton.getId() == 2131362901
        || reportButton.getId() == 2131362900) {
      metricsLogger.logEvent(LogEventCode.BUGSLIST_NEW_ANDROID_BUG);
      if (FeatureFlags.isQuickReportingEnabled()) {
        startActivity(
            BugReportIntents.createTypeThreeIntent()
                .putExtra("EXTRA_DEEPLINK", true)
                .putExtra("EXTRA_MARKDOWN_MODE", true)
                .putExtra("EXTRA_FOR_QUICK_REPORTING", true));
        metricsLogger.logEvent(LogEventCode.BUGSLIST_NEW_QUICK_ANDROID_ISSUE);
        return;
      }
      startActivity(BugReportIntents.createTypeThreeIntent());
    } else if (reportButton.getId() == 2131362897 || reportButton.getId() == 2131361952) {
      metricsLogger.logEvent(LogEventCode.BUGSLIST_NEW_APP_BUG);
      startActivity(BetterBugIntentsAndImages.createChooseTargetIntent());
    } else if (reportButton.getId() == 2131362152 || reportButton.getId() == 2131362595) {
      metricsLogger.logEvent(LogEventCode.BUGSLIST_NEW_CROSS_DEVICE_BUG);
      startActivity(BugReportIntents.createNewCrossDeviceIssueIntent());
    } else if (reportButton.getId() == 2131362929) {
      metricsLogger.logEvent(LogEventCode.BUGSLIST_ADD_TO_EXISTING_BUG);
      startActivity(BugReportIntents.createInputTypeOneIntent());
    } else if (reportButton.getId() == 2131362329 || reportButton.getId() == 2131362931) {
      metricsLogger.logEvent(LogEventCode.BUGSLIST_FEATURE_REQUEST);
      startActivity(BugReportIntents.createInputTypeTwoIntent());
    } else if (reportButton.getId() == 2131362807 || reportButton.getId() == 2131362808) {
      // Other feedback goes through the feedback client. The options carry the signed-in account
      // name, a fixed report category, theme settings with the resolved primary color, a session
      // id and a ClientHandle callback.
      metricsLogger.logEvent(LogEventCode.BUGSLIST_OTHER_FEEDBACK);
      int[] attrs = new int[1];
      FeedbackLauncher feedbackLauncher = this.feedbackLauncher;
      String accountName = signInManager.getAccountName();
      Object feedbackClient = feedbackLauncher.feedbackClient;
      Bundle bundle = new Bundle();
      List list = new ArrayList<>();
      new ApplicationErrorReport();
      // The session id is the current time in milliseconds, a dash, and the absolute value of a
      // random long, for example 12345-678.
      String sessionId =
          System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
      ThemeSettings settings = new ThemeSettings(3, 0);
      Object contextObject = feedbackLauncher.context;
      Context context = (Context) contextObject;
      // android:colorPrimary is looked up by name in this package. If reading the color throws, 0
      // is used, and the TypedArray is recycled in either case.
      attrs[0] =
          context.getResources().getIdentifier("android:colorPrimary", "attr", context.getPackageName());
      TypedArray array = context.obtainStyledAttributes(null, attrs);
      int color;
      try {
        color = array.getColor(0, 0);
      } catch (Exception e) {
        Log.w(
            "ThemeSettings",
            "Could not get theme color for [context: "
                + contextObject.toString()
                + ", attr: android:colorPrimary");
        color = 0;
      } finally {
        array.recycle();
      }
      settings.b = color;
      ClientHandle callback = new ClientHandle(feedbackLauncher);
      // bundle and list are both new and empty on this path, so this check does not throw here.
      if (!bundle.isEmpty() || !list.isEmpty()) {
        throw new IllegalStateException("Can't mix pii-full psd and pii-free psd");
      }
      FeedbackOptions options = new FeedbackOptions(new ApplicationErrorReport());
      options.m = null;
      options.f = null;
      options.a = accountName;
      options.c = null;
      options.b = bundle;
      options.e = "com.google.android.settings.gphone.USER_INITIATED_FEEDBACK_REPORT";
      options.h = list;
      options.i = false;
      options.j = settings;
      options.k = null;
      options.l = true;
      options.t = callback;
      options.n = sessionId;
      options.o = false;
      options.p = 0L;
      options.q = false;
      options.r = null;
      options.s = null;
      long nanoTime = System.nanoTime();
      TaskCallBuilder callBuilder = new TaskCallBuilder();
      // The options are wrapped in a FeedbackCall with the current nanoTime, and the built call is
      // what startFeedback receives.
      callBuilder.call = new FeedbackCall(options, nanoTime, 0);
      callBuilder.methodKey = 6005;
      TaskCall call = callBuilder.build();
      ((FeedbackClient) feedbackClient).startFeedback(call);
    } else if (reportButton.getId() == 2131362546) {
      // Expanding copies allIssues into visibleIssues once, and later clicks leave the lists
      // alone. The expand button is then swapped for the view-all link, which is announced for
      // accessibility. Without an adapter the click does nothing.
      KnownIssueAdapter adapter = knownIssueAdapter;
      if (adapter != null) {
        if (!adapter.expanded) {
          adapter.visibleIssues.clear();
          adapter.visibleIssues.addAll(adapter.allIssues);
          adapter.expanded = true;
          adapter.notifyItemsChanged();
        }
        findViewById(2131362546).setVisibility(View.GONE);
        findViewById(2131361920).setVisibility(View.VISIBLE);
        findViewById(2131361920).announceForAccessibility(getString(2131952291));
      }
    } else if (reportButton.getId() == 2131361920) {
      // Opens the configured link that lists all reported issues.
      IntentUtil.launchUrl(this, Uri.parse(KnownIssuesControl.CONFIG_PROVIDER.getConfig().getAllReportedIssuesLink()));
    } else if (reportButton.getId() == 2131362211) {
      // Both ids show the same confirmation dialog. They differ only in listener cases: 0 and 2
      // for the positive button, 2 and 3 for the negative one.
      AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
      dialogBuilder.setTitle(2131952363);
      dialogBuilder.setMessage(2131952362);
      dialogBuilder.setPositiveButton(2131952229, new DialogClickListener2(this, 0));
      dialogBuilder.setNegativeButton(2131952109, new DialogClickListener(2));
      dialogBuilder.create().show();
    } else if (reportButton.getId() == 2131362212) {
      AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
      dialogBuilder.setTitle(2131952363);
      dialogBuilder.setMessage(2131952362);
      dialogBuilder.setPositiveButton(2131952229, new DialogClickListener2(this, 2));
      dialogBuilder.setNegativeButton(2131952109, new DialogClickListener(3));
      dialogBuilder.create().show();
    } else if (reportButton.getId() == 2131362958) {
      metricsLogger.logEvent(LogEventCode.SEARCH_ISSUES);
      startActivity(
          BetterBugIntentsAndImages.createSearchIssueIntent()
              .putExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", 63));
    } else if (reportButton.getId() == 2131362831) {
      // The queued bugs are uploaded only when fileBugUtil allows it. Otherwise a snackbar is
      // shown and no service is started.
      if (!fileBugUtil.couldAllowUploadAllQueueBugs()) {
        (LOGGER.atInfo())
                    .withSourceLocation(
                        "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                        "onClick",
                        1942,
                        "BugsListActivity.java")
            .log("Could not allow upload all queue bugs");
        MiscUtils.makeSnackbar(getContentView(), 2131953570, -1).show();
        return;
      }
      metricsLogger.logEvent(LogEventCode.BUGSLIST_UPLOAD_QUEUE_BUGS);
      startService(BetterBugHelper.uploadQueuedUserInputsIntent());
    } else if (reportButton.getId() == 2131362078) {
      // Toggle ids collapse or expand a section. Show-all ids open the full list with the
      // section's pending count and a section code: 1 for recent, 2 for platform, 4 for top1p app
      // and 8 for droidfood.
      toggleSection(recentFiledIssuesList, recentFiledIssuesToggle);
    } else if (reportButton.getId() == 2131361919) {
      startActivity(
          BugReportIntents3.createShowAllIssuesIntent(recentFiledIssuesAdapter.getPendingCount(), 1));
    } else if (reportButton.getId() == 2131362082) {
      toggleSection(topPlatformIssuesList, topPlatformIssuesToggle);
    } else if (reportButton.getId() == 2131361923) {
      startActivity(
          BugReportIntents3.createShowAllIssuesIntent(topPlatformIssuesAdapter.getPendingCount(), 2));
    } else if (reportButton.getId() == 2131362079) {
      toggleSection(top1pAppIssuesList, top1pAppIssuesToggle);
    } else if (reportButton.getId() == 2131361921) {
      startActivity(
          BugReportIntents3.createShowAllIssuesIntent(top1pAppIssuesAdapter.getPendingCount(), 4));
    } else if (reportButton.getId() == 2131362081) {
      toggleSection(topDroidfoodIssuesList, topDroidfoodIssuesToggle);
    } else if (reportButton.getId() == 2131361922) {
      startActivity(
          BugReportIntents3.createShowAllIssuesIntent(
              topDroidfoodIssuesAdapter.getPendingCount(), 8));
    } else if (reportButton.getId() == 2131362505) {
      toggleSection(localStorageFileInfosList, localStorageFileInfosToggle);
    }
  }

  /**
   * Sets up the screen in this order: event bus, click listeners, section views, report buttons,
   * editable lists, metric flags, view model, sign-in, survey, pull-to-refresh, then the launch
   * intent. It relies on injectComponent having filled this activity's fields by the time
   * super.onCreate returns.
   */
  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered right after base setup, so the @Subscribe methods are active from here until
    // onDestroy.
    this.eventBus.register(this);
    setTitleRes(2131951854);
    AccountObserverParts parts = this.accountObserverParts;
    // Only built here; onCreateOptionsMenu adds it to the lifecycle.
    accountsObserver =
        new AccountsLifecycleObserver(
            parts.menuManager.accountsModel,
            parts.modelRef,
            parts.options);
    // All of these go to onClick, which branches on the view id. Several actions have two buttons,
    // so both ids are registered.
    findViewById(2131362895).setOnClickListener(this);
    findViewById(2131362897).setOnClickListener(this);
    findViewById(2131362329).setOnClickListener(this);
    findViewById(2131362807).setOnClickListener(this);
    findViewById(2131361934).setOnClickListener(this);
    findViewById(2131361952).setOnClickListener(this);
    findViewById(2131362931).setOnClickListener(this);
    findViewById(2131362808).setOnClickListener(this);
    findViewById(2131362595).setOnClickListener(this);
    findViewById(2131362152).setOnClickListener(this);
    findViewById(2131362929).setOnClickListener(this);
    findViewById(2131362546).setOnClickListener(this);
    findViewById(2131361920).setOnClickListener(this);
    findViewById(2131362211).setOnClickListener(this);
    findViewById(2131362212).setOnClickListener(this);
    findViewById(2131362078).setOnClickListener(this);
    findViewById(2131362082).setOnClickListener(this);
    findViewById(2131362079).setOnClickListener(this);
    findViewById(2131362081).setOnClickListener(this);
    findViewById(2131362505).setOnClickListener(this);
    (uploadQueueText = (TextView) findViewById(2131362831)).setOnClickListener(this);
    // Recent issues start loading before the section views below are looked up. The result comes
    // back through ResultDispatcher2 case 0.
    loadRecentIssues();

    (recentFiledIssuesList = (LinearLayout) findViewById(2131362881)).setVisibility(View.GONE);
    // Each issue section starts GONE with its hidden-state label. Only the show-all links get a
    // listener here, because the toggle ids were registered above.
    TextView recentToggle = recentFiledIssuesToggle = (TextView) findViewById(2131362884);
    updateToggleLabel(recentFiledIssuesList, recentToggle);
    (recentFiledIssuesShowAll = (TextView) findViewById(2131361919)).setOnClickListener(this);
    (topPlatformIssuesList = (LinearLayout) findViewById(2131363209)).setVisibility(View.GONE);
    TextView platformToggle = topPlatformIssuesToggle = (TextView) findViewById(2131363212);
    updateToggleLabel(topPlatformIssuesList, platformToggle);
    (topPlatformIssuesShowAll = (TextView) findViewById(2131361923)).setOnClickListener(this);
    (top1pAppIssuesList = (LinearLayout) findViewById(2131363192)).setVisibility(View.GONE);
    TextView appToggle = top1pAppIssuesToggle = (TextView) findViewById(2131363195);
    updateToggleLabel(top1pAppIssuesList, appToggle);
    (top1pAppIssuesShowAll = (TextView) findViewById(2131361921)).setOnClickListener(this);
    (topDroidfoodIssuesList = (LinearLayout) findViewById(2131363201)).setVisibility(View.GONE);
    TextView droidfoodToggle = topDroidfoodIssuesToggle = (TextView) findViewById(2131363204);
    updateToggleLabel(topDroidfoodIssuesList, droidfoodToggle);
    (topDroidfoodIssuesShowAll = (TextView) findViewById(2131361922)).setOnClickListener(this);

    // The query box offers three fixed strings, and a pick goes to ItemClickListener case 2.
    AutoCompleteTextView queryInput = (AutoCompleteTextView) findViewById(2131361999);
    List stringList =
        Arrays.asList(
            new String[] {getString(2131951920), getString(2131951923), getString(2131951922)});
    ArrayAdapter filterTypeAdapter =
        new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stringList);
    queryInput.setFocusedByDefault(true);
    queryInput.setAdapter(filterTypeAdapter);
    queryInput.setOnItemClickListener(new ItemClickListener(this, queryInput, 2));

    (localStorageFileInfosList = (LinearLayout) findViewById(2131362503)).setVisibility(View.GONE);
    TextView localStorageToggle = localStorageFileInfosToggle = (TextView) findViewById(2131362504);
    updateToggleLabel(localStorageFileInfosList, localStorageToggle);
    // Read as: hide when internal features are off, or when internal reporting and app bug
    // reporting are both off. Example: internal features on, internal reporting off and app bug
    // reporting on gives false, so the view stays.
    if (!FeatureFlags.enableInternalFeatures()
        || !AppVersionProvider.enableInternalReporting()
            && !ProfileFeatures.isAppBugReportingEnabled()) {
      findViewById(2131362053).setVisibility(View.GONE);
    }

    // The scroll state flags are reset together and isReady is set before the pre-draw, touch and
    // scroll-change listeners go on the scroll view.
    NestedScrollView scroll = scrollView = (NestedScrollView) findViewById(2131362083);
    searchExpanded = false;
    hasPendingUpdate = false;
    isDrawerOpen = false;
    hasPendingScroll = false;
    isReady = true;
    scroll.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, 0));
    scrollView.setOnTouchListener(this);
    scrollView.setOnScrollChangeListener(new ScrollStateListener(this));
    MiscUtils.setWindowInsetsListener(scrollView);

    ProfileFeatures features = profileFeatures;
    SharedPreferences preferences = PrefsUtil.getPreferences(this);
    // The notice appears when the default language is not English, the profile matches
    // ENGLISH_ONLY_NOTICE, and KEY_ENGLISH_ONLY_NOTICE_SHOWN is not set. Nothing in this method
    // sets that key.
    if (!Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage())
        && features.matchesGroup(ProfileFeatures.ENGLISH_ONLY_NOTICE)
        && !preferences.getBoolean("KEY_ENGLISH_ONLY_NOTICE_SHOWN", false)) {
      new EnglishOnlyNoticeDialog().show(getSupportFragmentManager(), null);
    }

    PredicateGroup defaultCondition = ProfileFeatures.DEFAULT;
    // With NEW_BUG_BUTTON matched, the app-bug button is shown and the main button's label may
    // change twice. The enhanced-report label is applied first, and assist reporting, checked
    // later, overwrites it and also swaps the icon. Without the group, the default label is used.
    if (profileFeatures.matchesGroup(ProfileFeatures.NEW_BUG_BUTTON)) {
      findViewById(2131361952).setVisibility(View.VISIBLE);
      if (AppVersionProvider.enableEnhancedReport()) {
        findViewById(2131362895).setContentDescription(getString(2131953180));
        ((TextView) findViewById(2131362896)).setText(2131953180);
      }
      FeatureFlags featureFlags = FeatureFlags.INSTANCE;
      if (featureFlags.get().enableAssistReporting()) {
        findViewById(2131362895).setContentDescription(getString(2131953146));
        ((TextView) findViewById(2131362896)).setText(2131953146);
        ((ImageButton) findViewById(2131362895)).setImageDrawable(getDrawable(2131231175));
        // Release suggestions appear only with assist reporting on. Their box lists
        // IssueCatalog.getIssueTypes(), and a pick goes to ItemClickListener case 0.
        if (featureFlags.get().enableReleaseSuggestions()) {
          findViewById(2131362441).setVisibility(View.VISIBLE);
          AutoCompleteTextView releaseSearch = (AutoCompleteTextView) findViewById(2131362440);
          List releases = IssueCatalog.getIssueTypes();
          IssueCategoryAdapter releaseAdapter = new IssueCategoryAdapter(this, releases);
          releaseSearch.setFocusedByDefault(true);
          releaseSearch.setAdapter(releaseAdapter);
          releaseSearch.setOnItemClickListener(new ItemClickListener(this, releaseSearch, 0));
        } else {
          findViewById(2131362441).setVisibility(View.GONE);
        }
      }
    } else {
      findViewById(2131362895).setContentDescription(getString(2131953179));
      ((TextView) findViewById(2131362896)).setText(2131953179);
    }

    // The cross-device, add-to-existing, feature-request and other-feedback buttons, matched to
    // their actions in onClick, each follow their own flag.
    if (ProfileFeatures.isAppBugReportingEnabled()) {
      findViewById(2131362152).setVisibility(View.VISIBLE);
    }
    if (!FeatureFlags.enableInternalFeatures() || !AppVersionProvider.enableInternalReporting()) {
      findViewById(2131362929).setVisibility(View.GONE);
    }
    if (FeatureFlags.enableInternalFeatures()
        && profileFeatures.matchesGroup(ProfileFeatures.FEATURE_REQUEST)) {
      findViewById(2131362931).setVisibility(View.VISIBLE);
    }
    if (ReportOptionsControl.CONFIG_PROVIDER.getConfig().isShowOtherFeedback()) {
      findViewById(2131362808).setVisibility(View.VISIBLE);
    }

    // count the visible report buttons
    LinearLayout capabilityGroup = (LinearLayout) findViewById(2131362051);
    // Only direct children of the row are counted. Exactly two visible buttons reveal one more
    // view; any other count leaves it unchanged.
    int childCount = capabilityGroup.getChildCount();
    int visibleItems = 0;
    for (int i = 0; i < childCount; i++) {
      if (capabilityGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
        visibleItems++;
      }
    }
    if (visibleItems == 2) {
      findViewById(2131362255).setVisibility(View.VISIBLE);
    }
    ((BetterBugApplication) getApplication()).addListener(this);
    AppVersionProvider appVersion = AppVersionProvider.INSTANCE;
    if (FeedbackFlagsControl.CONFIG_PROVIDER.getConfig().isSearchAndUpvoteEnabled()) {
      findViewById(2131362906).setVisibility(View.VISIBLE);
    }

    // Runs before the lists are wired. On this first call it always rebuilds the known-issues
    // section.
    updateBugsList();
    // Each editable list is wired once here. queuedBugsAdapter's header listener is set again
    // right after, to the same value.
    setUpRecyclerView(2131362560, bugsListAdapter);
    setUpRecyclerView(2131361878, otherBugsListAdapter);
    setUpRecyclerView(2131362829, queuedBugsAdapter);
    queuedBugsAdapter.headerListener = this;
    // These flags make each loaded callback log its first result after creation.
    isFirstLoad = true;
    detectedIssuesLogPending = true;
    recentIssuesLogPending = true;
    topPlatformLogPending = true;
    top1pAppLogPending = true;
    droidfoodLogPending = true;
    isStartupPending = true;
    autoDedupStatusLogPending = true;
    // Only launches with the MAIN action log an issue-list query. The query is built with a filter
    // whose enabled field is false, and bit 0 of its flags is set.
    if (getIntent() != null && "android.intent.action.MAIN".equals(getIntent().getAction())) {
      ProtoBuilder queryBuilder = IssueListQuery.DEFAULT_INSTANCE.newBuilder();
      ProtoBuilder filterBuilder = FlagListMessage.defaultInstance.newBuilder();
      if (!filterBuilder.instance.isMutable()) {
        filterBuilder.copyOnWrite();
      }
      ((FlagListMessage) filterBuilder.instance).enabled = false;
      if (!queryBuilder.instance.isMutable()) {
        queryBuilder.copyOnWrite();
      }
      IssueListQuery query = (IssueListQuery) queryBuilder.instance;
      FlagListMessage filter = (FlagListMessage) filterBuilder.build();
      filter.getClass();
      query.issueFilter = filter;
      query.flags |= 1;
      IssueListQuery builtQuery = (IssueListQuery) queryBuilder.build();
      metricsLogger.logIssueListQuery(builtQuery);
    }

    // The view model comes from a ViewModelProvider scoped to this activity. Every source is
    // assigned before any live data is observed.
    BugsListViewModel model = new ViewModelProvider(this).get(BugsListViewModel.class);
    ExecutorService executorService = executor;
    jpz issueListSource = issueListProvider;
    jpz filedIssueSource = filedIssueProvider;
    jpz detectedIssuesSource = detectedIssuesProvider;
    jpz preAnalysisIssuesSource = preAnalysisIssuesProvider;
    jpz recentFiledIssuesSource = recentFiledIssuesProvider;
    jpz topPlatformIssuesSource = topPlatformIssuesProvider;
    jpz top1pAppIssuesSource = top1pAppIssuesProvider;
    jpz topDroidfoodIssuesSource = topDroidfoodIssuesProvider;
    jpz localStorageSource = appFileInfoLoaderFactory;
    SignInManager accountInfoProvider = this.signInManager;
    ChangeNotifier modelEventBus = this.eventBus;
    // The fields are assigned under the view model's own names. The jpz providers map as listed on
    // the provider fields, and the sign-in manager and event bus go in as well.
    model.executor = executorService;
    model.issueListSource = issueListSource;
    model.launchSource = filedIssueSource;
    model.bugSource = detectedIssuesSource;
    model.recentIssueSource = preAnalysisIssuesSource;
    model.recentFiledIssuesSource = recentFiledIssuesSource;
    model.topPlatformIssuesSource = topPlatformIssuesSource;
    model.top1pAppIssuesSource = top1pAppIssuesSource;
    model.topDroidfoodIssuesSource = topDroidfoodIssuesSource;
    model.localFilesSource = localStorageSource;
    model.accountManager = accountInfoProvider;
    model.eventBus = modelEventBus;
    // Each live data is bound to this activity: the user-input data to UserInputLoadedHandler and
    // UserInputChangeHandler, the rest to ViewStateObserver cases 7 to 15, skipping 12.
    model.issueListLiveData.observe(this, new UserInputLoadedHandler(this));
    model.userInputLiveData.observe(this, new UserInputChangeHandler(this));
    model.knownBugsItemLiveData.observe(this, new ViewStateObserver(this, 8));
    model.extraIssueLiveData.observe(this, new ViewStateObserver(this, 9));
    model.reloadLiveData.observe(this, new ViewStateObserver(this, 10));
    model.recentFiledLiveData.observe(this, new ViewStateObserver(this, 11));
    model.topPlatformLiveData.observe(this, new ViewStateObserver(this, 13));
    model.top1pAppLiveData.observe(this, new ViewStateObserver(this, 14));
    model.topDroidfoodLiveData.observe(this, new ViewStateObserver(this, 15));
    model.gatedLiveData.observe(this, new ViewStateObserver(this, 7));
    // Only the COMPONENT_LOADING profile starts component loading; its state goes to
    // ViewStateObserver case 12.
    if (profileFeatures.matchesGroup(ProfileFeatures.COMPONENT_LOADING)) {
      ComponentLoaderViewModel loadModel =
          new ViewModelProvider(this).get(ComponentLoaderViewModel.class);
      loadModel.componentLoader = bugReportServiceHelper;
      loadModel.loadState.observe(this, new ViewStateObserver(this, 12));
      AppVersionProvider.loadComponentsOnStart();
      AutoDetectingSettingsAccess.isAutoDetectingEnabled();
      loadModel.loadComponents();
    }
    // When the sign-in flag is on, this activity is added as a listener on the sign-in manager.
    if (FeatureFlags.isSignInWithGoogleEnabled()) {
      this.signInManager.addListener(this);
    }
    // Silent sign-in starts on every create, whatever that flag says, with FailureCallback case 0
    // handling failures.
    this.viewModel.startSilentSignIn(new FailureCallback(this, 0));

    // Survey for users who have completed issue report submission.
    if (getIntent().getBooleanExtra("EXTRA_REDIRECTED_AFTER_SUBMITTING_ISSUE_REPORT_FORM", false)) {
      // The survey runs only when hatsHolder has a delegate, surveys are enabled, and both the API
      // key and the trigger id are non-empty. Otherwise the empty values are logged.
      Account account = this.signInManager.getAccount();
      if (hatsHolder.delegate != null) {
        FeatureFlags surveyFlags = FeatureFlags.INSTANCE;
        if (surveyFlags.get().isSurveyEnabled()) {
          String apiKey = appVersion.get().getHatsApiKey();
          String triggerId = appVersion.get().getHatsTriggerId();
          if (!TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(triggerId)) {
            if (TextUtils.isEmpty(triggerId)) {
              throw new IllegalArgumentException("Trigger ID cannot be null or empty.");
            }
            SurveyAccountContext accountContext = new SurveyAccountContext(this, account);
            boolean testMode = surveyFlags.get().enableSurveyTestMode();
            SurveyRequest request =
                new SurveyRequest(this, triggerId, accountContext, apiKey, account, testMode);
            // The session key is derived from the trigger id and stored on the shared
            // SurveyManager. The session caller and the startup request's trigger key both use it.
            String sessionKey = SurveyStrings.toSessionKey(request.triggerId);
            SurveyManager surveys = SurveyManager.INSTANCE;
            surveys.sessionKey = sessionKey;
            TextUtils.isEmpty(surveys.sessionKey);
            NetworkCaller sessionCaller = surveys.createCaller(request, surveys.sessionKey);
            ProtoBuilder requestBuilder = SurveyStartupRequest.DEFAULT_INSTANCE.newBuilder();
            String key = surveys.sessionKey;
            if (!requestBuilder.instance.isMutable()) {
              requestBuilder.copyOnWrite();
            }
            ProtoMessage instance;
            ProtoMessage firstInstance = instance = requestBuilder.instance;
            SurveyStartupRequest startupRequest = (SurveyStartupRequest) instance;
            key.getClass();
            startupRequest.triggerKey = key;
            if (!firstInstance.isMutable()) {
              requestBuilder.copyOnWrite();
            }
            ((SurveyStartupRequest) requestBuilder.instance).platform =
                EnumConverter.toProtoValue(4);
            // A non-null request is sent on the survey executor through DispatchRunnable2 case 14,
            // and StartupCallback receives the response along with the session caller.
            SurveyStartupRequest builtRequest = (SurveyStartupRequest) requestBuilder.build();
            NetworkCaller keyedCaller = surveys.createCaller(request, "YOUR_API_KEY");
            StartupCallback callback = new StartupCallback(surveys, request, sessionCaller);
            if (builtRequest == null) {
              Log.e("NetworkCallerGrpc", "Survey startup config request was null");
            } else {
              long defaultTimeout = SurveyConstants.DEFAULT_TIMEOUT;
              SurveyExecutors.get()
                  .execute(new DispatchRunnable2(keyedCaller, builtRequest, callback, 14));
            }
          } else {
            Log.e("HatsSurveysUtil", "Trigger ID or api key cannot be empty.");
          }
        }
      }
    }

    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(2131363104);
    // Without the refresh flag the layout is disabled, so pulling does nothing.
    if (FeatureFlags.isRefreshIssuesEnabled()) {
      swipeRefreshLayout.a = new RefreshIssueListCallback(this, 1);
    } else {
      swipeRefreshLayout.setEnabled(false);
    }
    // The intent handlers run last, once all views and listeners exist. onNewIntent runs them
    // again for later intents.
    handleBluetoothSnoopIntent(getIntent());
    handleWidgetLaunch();
  }

  /**
   * Inflates the menu, hooks the search button into onClick, rebuilds the account menu manager,
   * and binds the selected-account disc with its decorations, click handling and lifecycle
   * observers.
   */
  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(2131689477, menu);
    ((ImageButton) menu.findItem(2131362538).getActionView().findViewById(2131362958))
        .setOnClickListener(this);
    MenuItem accountDiscItem = menu.findItem(2131362532);
    AccountMenuFeatures menuFeatures = this.accountMenuManager.features;
    // The manager is rebuilt from the current one with setEnabled(false) applied to its features.
    // The new manager replaces the field, so everything below, and onDestroy, use the rebuilt one.
    AccountMenuFeaturesBuilder featuresBuilder = new AccountMenuFeaturesBuilder(menuFeatures);
    featuresBuilder.setEnabled(false);
    AccountMenuFeatures updatedFeatures = featuresBuilder.build();
    AccountMenuManager currentManager = this.accountMenuManager;
    AccountMenuManagerBuilder managerBuilder = new AccountMenuManagerBuilder(currentManager);
    managerBuilder.features = updatedFeatures;
    this.accountMenuManager = managerBuilder.build();
    // The disc layout is set as the menu item's action view before the disc is looked up in it.
    accountDiscItem.setActionView(2131558647);
    SelectedAccountDisc disc =
        (SelectedAccountDisc) accountDiscItem.getActionView().findViewById(2131362969);
    AccountMenuConfig menuConfig = this.accountMenuConfig;
    AccountMenuManager manager = this.accountMenuManager;
    manager.getClass();
    disc.getClass();
    AccountStateHolder stateHolder = new AccountStateHolder(manager);
    ClientHandle accountsClient = (ClientHandle) menuConfig.accountsClient;
    DiscLoader discLoader = new DiscLoader(accountsClient, stateHolder);
    OptionalValue optionalFeatures = (OptionalValue) menuConfig.optionalFeatures;
    // AccountDiscSetup bundles this activity, the manager, the disc and its loader. The binding
    // steps below read them back from it.
    AccountDiscSetup discSetup =
        new AccountDiscSetup(this, manager, disc, discLoader, optionalFeatures);
    // Avatar decorations are prepared only when the manager and the accounts client support
    // avatars.
    if (ClickListenerBase.supportsAvatars(manager, accountsClient)) {
      Context context = disc.getContext();
      context.getClass();
      AvatarLoader avatarLoader = new AvatarLoader(context, (byte[]) null, (byte[]) null);
      Object componentObject = menuConfig.lazyDiscComponent.get();
      componentObject.getClass();
      AccountDiscComponent discComponent = (AccountDiscComponent) componentObject;
      Object avatarOverride = discComponent.dependencies().avatarSource.get();
      avatarOverride.getClass();
      if ((AvatarOverride) ((OptionalValue) avatarOverride).orNull() != null) {
        throw null;
      }
      RingProvider ringProvider =
          (RingProvider)
              (discComponent.dependencies().discDependencies().ringProvider).get();
      CombinedFlow ringFlow;
      // A ring exists only when the disc component supplies a ring provider. Its flow combines the
      // account flow with the provider's ring states.
      if (ringProvider != null) {
        FlowSource accountFlow = stateHolder.accountFlow;
        FlowSource ringStates = ringProvider.ringFlow();
        RingMapper ringMapper = new RingMapper(ringProvider, null, 0);
        ringFlow = new CombinedFlow(accountFlow, ringStates, ringMapper, 0);
      } else {
        ringFlow = null;
      }
      RingDecoration ringDecoration;
      // With no ring flow there is no ring decoration, and the disc carries null for it.
      if (ringFlow != null) {
        int discSize = disc.a();
        ringDecoration = new RingDecoration(ringFlow, avatarLoader, discSize);
      } else {
        ringDecoration = null;
      }
      disc.g = null;
      disc.h = ringDecoration;
      AccountMenuStyle style = manager.config.style;
      discComponent.dependencies().initialize();
      Object backgroundExecutor = menuConfig.backgroundExecutor;
      // SuspendBlock case 5 is launched on a coroutine scope backed by the menu config's
      // background executor.
      CoroutineLaunchers.launch(
          CoroutineScopes.create(new ExecutorDispatcher((Executor) backgroundExecutor)),
          null,
          0,
          new SuspendBlock(manager, menuConfig, null, 5),
          3);
    }
    // The binding below is guarded by main-thread checks.
    ThreadChecks.ensureMainThread();
    ActivityHost host = discSetup.host;
    host.getSupportFragmentManager();
    AccountMenuManager setupManager = discSetup.manager;
    SelectedAccountDisc setupDisc = discSetup.disc;
    DiscLoader setupLoader = discSetup.loader;
    ThreadChecks.ensureMainThread();
    FragmentManager hostFragments = host.getSupportFragmentManager();
    AccountMenuClickHandler clickHandler =
        new AccountMenuClickHandler(hostFragments, setupManager, host, setupLoader);
    DiscClickBinder clickBinder = new DiscClickBinder(setupDisc, clickHandler, setupManager);
    AccountMenuStyle setupStyle = setupManager.config.style;
    OptionalValue.check(setupManager.menuOptions);
    DiscBinder discBinder = discSetup.binder;
    SelectedAccountDisc boundDisc = discBinder.disc;
    AccountMenuManager binderManager = discBinder.manager;
    boundDisc.e = binderManager;
    VisualElementLogger visualElements = binderManager.visualElements;
    visualElements.bind(boundDisc, 75245);
    AccountParticleDisc particleDisc = boundDisc.b;
    particleDisc.e();
    particleDisc.q();
    particleDisc.f(binderManager.imageLoader, binderManager.accountConverter);
    particleDisc.d(visualElements);
    boundDisc.getResources().getDimensionPixelSize(2131166685);
    particleDisc.a();
    AccountMenuConfig menuSettings = binderManager.config;
    OptionalValue customActions = menuSettings.customActions;
    // Decorations are collected after the empty initial list, in the order pulse, badge, ring.
    AttachmentList2 decorationsBuilder = new AttachmentList2();
    ContextUtil contextUtil = menuSettings.contextUtil;
    Context discContext = ContextUtil.unwrap(boundDisc.getContext());
    DecorationSet decorations = menuSettings.decorations;
    ExecutorService binderExecutor = binderManager.backgroundExecutor;
    AnswerList initialDecorations;
    if (particleDisc.j != null) {
      int emptySize = AnswerList.size;
      initialDecorations = AnswerList.EMPTY;
    } else {
      int emptySize = AnswerList.size;
      initialDecorations = AnswerList.EMPTY;
    }
    decorationsBuilder.j(initialDecorations);
    OptionalValue pulseConfig = menuSettings.pulseConfig;
    // A configured pulse is sized to the disc and enabled, and it follows the accounts model
    // through a PulseObserver added to this activity's lifecycle.
    if (pulseConfig.isPresent()) {
      PulseConfig config = (PulseConfig) pulseConfig.get();
      PulseDecoration pulse = new PulseDecoration(discContext, host, config);
      int discSize = boundDisc.a();
      CirclePulseDrawable pulseDrawable = (CirclePulseDrawable) pulse.pulseHolder.drawable;
      pulseDrawable.b = discSize;
      pulseDrawable.a();
      pulse.enabled = true;
      OptionalValue pulseListener = menuSettings.pulseListener;
      AccountsModel accountsModel = binderManager.accountsModel;
      host.getLifecycle().addObserver(new PulseObserver(accountsModel, pulse));
      decorationsBuilder.add(pulse);
    }
    OptionalValue badgeConfig = menuSettings.badgeConfig;
    // A configured badge gets a decoration showing its current badge, a click runnable from the
    // manager, and its own lifecycle observer.
    if (badgeConfig.isPresent()) {
      Object badgeObject = badgeConfig.get();
      DiscRunnable onBadgeClick = new DiscRunnable(binderManager, 4);
      BadgeConfig badge = (BadgeConfig) badgeObject;
      OptionalValue badgeOptions = badge.options;
      BadgeSource badgeSource = badge.source;
      badge.decoration = new BadgeDecoration(discContext, badgeSource, onBadgeClick, host, badgeOptions);
      badge.decoration.setBadge(badge.currentBadge);
      decorationsBuilder.add(badge.decoration);
      LifecycleComponent badgeObserver = ((BadgeConfig) badgeConfig.get()).lifecycleObserver;
      host.getLifecycle().addObserver(badgeObserver);
    }
    DiscDecoration discOverride = boundDisc.g;
    DiscDecoration discRing = boundDisc.h;
    if (discRing != null) {
      decorationsBuilder.add(discRing);
    }
    AnswerList allDecorations = decorationsBuilder.build();
    // A DecorationGroup is attached to the particle disc only when at least one decoration exists.
    if (!allDecorations.isEmpty()) {
      boundDisc.f = new DecorationGroup(allDecorations, host);
      particleDisc.k(boundDisc.f);
    }
    View.OnAttachStateChangeListener attachListener = new AttachListener(discBinder, 3);
    View.OnAttachStateChangeListener detachListener = new AttachListener(discBinder, 4);
    // Attach listeners fire only on later attach events. When the disc is already attached, both
    // are therefore called directly, so it starts in the attached state.
    boundDisc.addOnAttachStateChangeListener(attachListener);
    boundDisc.addOnAttachStateChangeListener(detachListener);
    int[] emptyInts = ViewInts.EMPTY;
    if (boundDisc.isAttachedToWindow()) {
      attachListener.onViewAttachedToWindow(boundDisc);
      detachListener.onViewAttachedToWindow(boundDisc);
    }
    // The click binder gets show and dismiss callbacks from the disc setup before it is bound.
    clickBinder.onShow = new ShowCallback(discSetup, 2);
    clickBinder.onDismiss = new DiscRunnable(discSetup, 5);
    ThreadChecks.ensureMainThread();
    AttachedCallback attachedCallback = new AttachedCallback(clickBinder);
    View.OnAttachStateChangeListener binderListener =
        new DiscAttachListener(clickBinder, attachedCallback, 0);
    View discView = clickBinder.view;
    discView.addOnAttachStateChangeListener(binderListener);
    if (discView.isAttachedToWindow()) {
      binderListener.onViewAttachedToWindow(discView);
    }
    // The disc is enabled only while the manager reports the menu as enabled.
    discView.setEnabled(clickBinder.manager.isMenuEnabled());
    AccountMenuClickHandler handler = clickBinder.clickHandler;
    AccountMenuManager handlerManager = handler.manager;
    DiscLoader handlerLoader = handler.loader;
    ClientHandle handlerClient = handlerLoader.client;
    // The disc component is looked up only when avatars are supported; otherwise null goes to the
    // click action.
    AccountDiscComponent handlerComponent =
        ClickListenerBase.supportsAvatars(handlerManager, handlerClient)
            ? (AccountDiscComponent)
                OptionalValue.fromNullable(
                        ((AccountMenuConfig) handlerClient.owner).lazyDiscComponent.get())
                    .orNull()
            : null;
    AppContext handlerHost = handler.host;
    FragmentManager handlerFragments = handler.fragmentHost;
    AccountStateHolder handlerState = handlerLoader.stateHolder;
    DiscClickAction clickAction =
        new DiscClickAction(
            handlerFragments, handlerManager, handlerHost, handlerComponent, handlerState);
    // Clicks on the disc go through ActionClickListener case 11 to the DiscClickAction built
    // above.
    discView.setOnClickListener(new ActionClickListener(clickBinder, clickAction, 11, null));
    AccountMenuManager titleManager = this.accountMenuManager;
    AccountTitleObserver titleObserver = new AccountTitleObserver(this, titleManager);
    // The title observer gets the account name only when a user is signed in.
    if (signInManager.isSignedIn()) {
      titleObserver.accountName = signInManager.getAccountName();
    }
    // The title observer and accountsObserver follow this activity's lifecycle from here on.
    LifecycleRegistryBase lifecycle = this.lifecycleRegistry;
    lifecycle.addObserver(titleObserver);
    lifecycle.addObserver(accountsObserver);
    // showHomeListener is attached to the rebuilt manager's accounts model; onDestroy removes it
    // from the same field.
    this.accountMenuManager.accountsModel.addObserver(showHomeListener);
    return true;
  }

  /**
   * Undoes the account observer added in onCreateOptionsMenu and the event bus registration from
   * onCreate before the base teardown.
   */
  @Override
  public final void onDestroy() {
    accountMenuManager.accountsModel.removeObserver(showHomeListener);
    eventBus.unregister(this);
    super.onDestroy();
  }

  /**
   * Replaces the first adapter's issues with the event's list on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDetectedIssuesChange(DetectedIssuesChangedEvent event) {
    detectedIssuesAdapter.updateIssues(event.issues);
  }

  /** A drop box entry that was dismissed, reported or cleared leaves the detected issues. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDropBoxEntryDelete(DropBoxEntryDeleteEvent event) {
    detectedIssuesAdapter.removeEntry(event.id);
  }

  /**
   * Updates the V2 adapter, which backs the container shown by onResults.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDetectedIssuesChangeV2(DetectedIssuesChangedV2Event event) {
    detectedIssuesAdapterV2.updateIssues(event.issues);
  }

  /**
   * Re-runs tip selection, so the card moves to the next eligible tip or hides.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDismissTip(TipDismissedEvent event) {
    showNextTip();
  }

  /**
   * Removes deleted files from the local-storage list, but only while the delete-event flag is on.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLocalStorageFileDeleted(LocalStorageFileDeletedEvent event) {
    (LOGGER.atInfo())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onLocalStorageFileDeleted",
                    1832,
                    "BugsListActivity.java")
        .log("onLocalStorageFileDeleted");
    if (FeatureFlags.isLocalStorageFilesDeleteEventEnabled()) {
      LocalStorageFileInfoListAdapter adapter = this.localStorageFileInfoListAdapter;
      List filePaths = event.paths;
      Logger adapterLogger = LocalStorageFileInfoListAdapter.LOGGER;
      (adapterLogger.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/bugslist/LocalStorageFileInfoListAdapter",
                      "remove",
                      85,
                      "LocalStorageFileInfoListAdapter.java")
          .log("removedLocalStorageFilePathList");
      int anyRemoved = 0;
      // Each path removes at most the first entry with an equal path. Example: paths a and b
      // against a list holding a twice and no b remove one a and set anyRemoved to 1.
      for (int i = 0; i < filePaths.size(); i++) {
        String path = (String) filePaths.get(i);
        int index = 0;
        int removed;
        while (true) {
          SortedItemList items = adapter.sortedList;
          if (index >= items.size()) {
            removed = 0;
            break;
          }
          if (((LocalStorageFileInfo) items.get(index)).path.equals(path)) {
            items.removeItemAt(index);
            removed = 1;
            break;
          }
          index++;
        }
        anyRemoved |= removed;
      }
      // The adapter is notified only when something was removed.
      if (anyRemoved != 0) {
        (adapterLogger.atInfo())
                    .withSourceLocation(
                        "com/google/android/apps/betterbug/bugslist/LocalStorageFileInfoListAdapter",
                        "remove",
                        93,
                        "LocalStorageFileInfoListAdapter.java")
            .log("removedLocalStorageFilePathList, notifyDataSetChanged");
        adapter.notifyItemsChanged();
      }
      // An empty adapter reveals the empty view; this method does not hide it again.
      if (this.localStorageFileInfoListAdapter.getItemCount() == 0) {
        findViewById(2131362500).setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Handles an intent delivered to the running activity: undelete requests, then the Bluetooth and
   * widget extras.
   */
  @Override
  protected final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return the new intent, so onResume and handleWidgetLaunch read it
    // instead of the launch intent.
    setIntent(intent);
    String itemId = BetterBugIntentsAndImages.getUndeleteItemId(getIntent());
    // A non-empty undelete id is passed to restoreItem on all three editable lists.
    if (!TextUtils.isEmpty(itemId)) {
      bugsListAdapter.restoreItem(itemId);
      otherBugsListAdapter.restoreItem(itemId);
      queuedBugsAdapter.restoreItem(itemId);
    }
    handleBluetoothSnoopIntent(intent);
    handleWidgetLaunch();
  }

  /**
   * Saves the key of the first pending undo-delete, in closeOpenPanels order, under
   * KEY_ON_PAUSE_LIST_ITEM_TO_UNDELETE_ID, then commits that deletion. With nothing pending an
   * empty string is stored, replacing any earlier key.
   */
  @Override
  public final void onPause() {
    super.onPause();
    String itemId =
        bugsListAdapter.hasUndoSnackbar()
            ? bugsListAdapter.deletingItem.key
            : otherBugsListAdapter.hasUndoSnackbar()
                ? otherBugsListAdapter.deletingItem.key
                : queuedBugsAdapter.hasUndoSnackbar()
                    ? queuedBugsAdapter.deletingItem.key
                    : "";
    // apply() writes the preference asynchronously, so saving the key does not block the pause.
    PrefsUtil.getPreferences(getApplication().getApplicationContext())
        .edit()
        .putString("KEY_ON_PAUSE_LIST_ITEM_TO_UNDELETE_ID", itemId)
        .apply();
    // The commit comes after the key is saved, so the stored key names the item just deleted.
    closeOpenPanels();
  }

  /**
   * Runs on each return to the foreground: reloads data, refreshes accounts, handles reminder and
   * snackbar extras, and redoes tip selection.
   */
  @Override
  protected final void onResume() {
    super.onResume();
    // TaskRunnable2 case 18 runs on the executor. ResultDispatcher2 case 2 handles success and
    // FailureDispatcher case 0 handles failure.
    HeartBeatStore holder = new HeartBeatStore((byte[]) null);
    executor.execute(new TaskRunnable2((Object) this, (Object) holder, 18, (byte[]) null));
    Object future = holder.delegate;
    ResultDispatcher2 onLoaded = new ResultDispatcher2(this, 2);
    ResultSource source = (ResultSource) future;
    source.addOnSuccessListener(onLoaded);
    source.addOnFailureListener(new FailureDispatcher(0));
    // Accounts are refreshed here only when the sign-in flag is on and a user is signed in.
    if (FeatureFlags.isSignInWithGoogleEnabled() && signInManager.isSignedIn()) {
      (LOGGER.atInfo())
                  .withSourceLocation(
                      "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                      "onResume",
                      883,
                      "BugsListActivity.java")
          .log("Using signed in account.");
      refreshAccounts();
    }
    Intent intent = getIntent();
    // The snackbar extra is removed after it is shown, so the message appears once per intent.
    if (!TextUtils.isEmpty(BetterBugIntentsAndImages.getSnackbarMessage(intent))) {
      MiscUtils.makeTextSnackbar(
              getContentView(), BetterBugIntentsAndImages.getSnackbarMessage(intent), 0)
          .show();
      getIntent().removeExtra("EXTRA_SNACKBAR_MESSAGE");
    }
    // The draft-reminder extra is removed after logging, and a broadcast dismisses the draft
    // reminder.
    if (intent.getBooleanExtra("EXTRA_FROM_DRAFT_REMINDER", false)) {
      metricsLogger.logEvent(LogEventCode.DRAFT_REMINDER_OPEN_APP);
      intent.removeExtra("EXTRA_FROM_DRAFT_REMINDER");
      sendBroadcast(DraftReminderReceiver.createDismissIntent(this));
    }
    // The queue and suggestion reminders log and send their dismiss broadcasts. The suggestion
    // case also sets openedFromSuggestionReminder.
    if (BugReportIntents3.isFromSource(intent, "FROM_QUEUE_REMINDER")) {
      metricsLogger.logEvent(LogEventCode.QUEUE_REMINDER_OPEN_BUGS_LIST);
      sendBroadcast(QueueReminderReceiver.createDismissReminderIntent(this));
    }
    if (BugReportIntents3.isFromSource(intent, "FROM_AI_SUGGESTION_FOUND_REMINDER")) {
      metricsLogger.logEvent(
          LogEventCode.AI_SEMANTIC_ANALYSIS_SUGGESTION_FOUND_REMINDER_OPEN_BUGS_LIST);
      sendBroadcast(NotificationReceiver.createDismissIntent(this, 18000));
      openedFromSuggestionReminder = true;
    }
    // The detected-issues reminder extra is removed, and a container is pulsed to draw attention.
    if (intent.getBooleanExtra("EXTRA_FROM_DETECTED_ISSUES_REMINDER", false)) {
      metricsLogger.logEvent(LogEventCode.DETECTED_ISSUE_REMINDER_OPEN_APP);
      intent.removeExtra("EXTRA_FROM_DETECTED_ISSUES_REMINDER");
      // With deduplication analysis on, the V2 container filled by onResults is pulsed; otherwise
      // view 2131362225 is pulsed.
      if (ProfileFeatures.isDeduplicationAnalysisEnabled(this)) {
        detectedIssuesHighlighter.pulseBackground(findViewById(2131362228));
      } else {
        detectedIssuesHighlighter.pulseBackground(findViewById(2131362225));
      }
    }
    // Notification 11000 is dismissed on every resume, whatever the intent.
    sendBroadcast(NotificationReceiver.createDismissIntent(this, 11000));
    // The detected-issues tip is hidden before tip selection; onResults shows it again once
    // detected issues exist.
    tipsManager.hideDetectedIssuesTip();
    showNextTip();
    KnownIssueAdapter adapter = knownIssueAdapter;
    if (adapter != null) {
      adapter.refresh();
    }
    // Recent issues and the companion timeout status are refreshed on every resume.
    loadRecentIssues();
    fileBugUtil.updateCompanionTimeoutStatus(executor);
  }

  /**
   * A successful star shows one of two toasts depending on whether the issue is now starred; a
   * failure shows a snackbar instead.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStarIssueResultEvent(StarIssueResultEvent event) {
    LogRecord record =
        (LOGGER.atInfo())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onStarIssueResultEvent",
                    1813,
                    "BugsListActivity.java");
    boolean success = event.success;
    Boolean successValue = success;
    boolean starred = event.hasStar;
    Boolean starredValue = starred;
    record.log(
        "Receiving StarIssueResultEvent, issue_is: %s, success: %s, has_Starred: %s",
        event.issueId,
        successValue,
        starredValue);
    if (success) {
      if (starred) {
        Toast.makeText(this, 2131953530, Toast.LENGTH_SHORT).show();
        return;
      }
      Toast.makeText(this, 2131953531, Toast.LENGTH_SHORT).show();
      return;
    }
    MiscUtils.makeTextSnackbar(getContentView(), getString(2131952793), -1).show();
  }

  /**
   * Only ACTION_DOWN acts. It returns true, consuming the event, exactly when a pending
   * undo-delete was committed, and every other action passes through.
   */
  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      return closeOpenPanels();
    }
    return false;
  }

  /**
   * A successful vote shows a toast and may start the bug service for a user input named by the
   * event; a failed vote shows a different toast.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVoteIssueResultEvent(VoteIssueResultEvent event) {
    LogRecord record =
        (LOGGER.atInfo())
                .withSourceLocation(
                    "com/google/android/apps/betterbug/bugslist/BugsListActivity",
                    "onVoteIssueResultEvent",
                    1796,
                    "BugsListActivity.java");
    String issueId = event.issueId;
    boolean success = event.success;
    record.log("Receiving VoteIssueResultEvent, issue_is: %s, success: %s", issueId, success);
    if (success) {
      Toast.makeText(this, 2131953576, Toast.LENGTH_SHORT).show();
      String bugId = event.deleteUserInputId;
      // The bug handling service deletes the user input that the vote replaced, only when the
      // event names one; an empty id shows the toast only.
      if (!TextUtils.isEmpty(bugId)) {
        startForegroundService(
            BugReportIntents3.createBugIdListIntent(
                new ArrayList<>(Collections.singletonList(bugId))));
      }
      return;
    }
    Toast.makeText(this, 2131953575, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final int getLayoutResId() {
    return 2131558438;
  }
}
