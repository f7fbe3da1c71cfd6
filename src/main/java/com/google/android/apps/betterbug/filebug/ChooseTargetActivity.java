/*
 * Shows the installed apps so the user can pick the one a bug report is about, then starts the
 * bug-report flow for the chosen package. onCreate registers on the event bus, starts the app-list
 * load through an AppListViewModel, and builds either one grid (single profile) or personal and
 * work tabs. When it runs in a managed profile with cross-user permission, it also asks the
 * personal profile for its app list with an ordered broadcast. handleProfilesAppInfoLoadable then
 * waits for both lists before filling the tab adapters. Selecting an app may first rewrite the
 * saved user input kept in this activity's own intent, and back navigation may hand a report to a
 * foreground service. Main-thread event-bus handlers keep that saved input's bug report attachment
 * in step with attachment changes.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.base.TipCardView;
import com.google.android.material.tabs.TabLayout;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoadableListener;
import unnamed.ViewModelProvider;
import unnamed.PrefsUtil;
import unnamed.IntentSourceChecks;
import unnamed.BetterBugIntentsAndImages;
import unnamed.BugReportIntents;
import unnamed.BugReportIntents2;
import unnamed.PermissionUtil;
import unnamed.UserInputChangeEvent;
import unnamed.ServiceApi2;
import unnamed.BugreportWithFileEvent;
import unnamed.AttachmentInfo;
import unnamed.AttachmentChangeEvent;
import unnamed.ClearReferenceEvent;
import unnamed.AttachmentRegistry;
import unnamed.BetterBugBaseActivity;
import unnamed.ComponentHolder;
import unnamed.BuganizerComponent;
import unnamed.BugreportComponentRegistry;
import unnamed.ProfileFeatures;
import unnamed.SwitchedPredicate;
import unnamed.BugReportUiObserver;
import unnamed.ChooseTargetAdapter;
import unnamed.BugreportShortcutActivityHelper;
import unnamed.SearchViewListener;
import unnamed.ResultBroadcastReceiver;
import unnamed.DeferredValueSupplier;
import unnamed.AppIconLoader;
import unnamed.SwitchRunnable;
import unnamed.AppListViewModel;
import unnamed.BugTargetTabFragment;
import unnamed.TabPagerAdapter;
import unnamed.AppInfo;
import unnamed.IssueStatus;
import unnamed.IssueType;
import unnamed.IssueReport;
import unnamed.AppInfoUtil;
import unnamed.BugReportFileUtil;
import unnamed.IntentUtil;
import unnamed.TipType;
import unnamed.UserInputUtil;
import unnamed.LoadableState;
import unnamed.LoadableCollector;
import unnamed.LogEventCode;
import unnamed.InteractionName;
import unnamed.MetricsLogger;
import unnamed.InteractionLogger;
import unnamed.LoadResult;
import unnamed.AnswerList;
import unnamed.LoggerFactory;
import unnamed.BugTarget;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.ProtoLists;
import unnamed.CrossDeviceIssueFlags;
import unnamed.FeatureFlags;
import unnamed.ChangeNotifier;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BugReportIntents3;
import unnamed.MiscUtils;
import unnamed.ContextPermissions;

/** Lets the user choose the app that a bug report is about. */
public class ChooseTargetActivity extends BetterBugBaseActivity {

  /**
   * Logger keyed by this class's path; every log call below also attaches a fixed source location.
   */
  public static final LoggerFactory LOGGER =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/filebug/ChooseTargetActivity");

  BugreportComponentRegistry targetStore;
  public AppInfoUtil iconLoader;
  ProfileFeatures featureFlags3;
  ExecutorService executor;
  AppIconLoader iconCache;
  BugReportFileUtil fileStore;
  ChangeNotifier eventBus;
  InteractionLogger eventLogger4;
  /**
   * Grid adapter used when hasProfiles is false; in that mode onDestroy and onOptionsItemSelected
   * touch only this adapter.
   */
  public ChooseTargetAdapter singleProfileAdapter;
  /**
   * Adapter for the personal tab. It is first built from this profile's list filtered by
   * isInstalledForCurrentUser, then replaced from the personal profile's own list once that list
   * arrives.
   */
  public ChooseTargetAdapter personalProfileAdapter;
  /**
   * Adapter for the work tab, rebuilt by every setupProfilesBugTargetAdapter call that gets a
   * non-null list.
   */
  public ChooseTargetAdapter workProfileAdapter;
  BugTargetTabFragment personalFragment;
  BugTargetTabFragment workFragment;
  /**
   * Handle from BugReportIntents3.getTargetUserHandle, used by isInstalledForCurrentUser to query
   * packages for the other profile; it is assigned only when hasProfiles is true.
   */
  UserHandle personalUserHandle;
  /**
   * True only when the tabbed selector flag is on, INTERACT_ACROSS_USERS is held and this process
   * runs in a managed profile; it decides between the tab layout and the single grid in every
   * lifecycle method below.
   */
  public boolean hasProfiles;
  /**
   * Application context set early in onCreate; preference reads and package lookups use it, so it
   * must be set before any adapter is built.
   */
  Context appContext;

  /**
   * Null until onCreateOptionsMenu runs, which is why handleProfilesAppInfoLoadable checks it
   * before use.
   */
  public MenuItem searchMenuItem;
  public AppListViewModel personalProfileViewModel;
  /** App names by package, of the work profile's apps that the result receiver got. */
  public final java.util.Map<String, String> appNames = new java.util.HashMap<>();
  AppListViewModel appsViewModel;
  /**
   * Latest result of this profile's app-list load; handleProfilesAppInfoLoadable treats null as
   * not yet delivered and resets it to null after consuming it.
   */
  public LoadResult appInfos;
  /**
   * Latest result of the personal profile's app-list load, consumed and reset the same way as
   * appInfos, except on the failure path, which keeps it.
   */
  public LoadResult personalProfileAppInfos;
  MetricsLogger metricsLogger;
  private TabPagerAdapter pagerAdapter;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  /**
   * Set once the personal tab has been filled from the personal profile's own list; nothing here
   * clears it, so later setupProfilesBugTargetAdapter calls leave the personal tab alone.
   */
  private boolean personalAdapterUpdated;
  /**
   * Bound to the main looper, so anything posted here, such as timeoutRunnable, runs on the UI
   * thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final Runnable timeoutRunnable = new SwitchRunnable(this, 1);
  public final LoadableListener personalProfileAppListVcaListener = new BugReportUiObserver(this, 4);

  /**
   * Reads the show-system-apps preference and returns false when it was never written; the options
   * menu writes the same key.
   */
  private final boolean isShowSystemApps() {
    return PrefsUtil.getDefaultSharedPreferences(appContext).getBoolean("KEY_SHOW_SYSTEM_APPS", false);
  }

  /** Returns true if the package is installed in another matching user profile. */
  private static final boolean isInstalledInAnyProfile(Context context, String packageName) {
    // When BugReportIntents3.isAtLeastV() is false, the method reports false without querying any
    // profile.
    if (!BugReportIntents3.isAtLeastV()) {
      return false;
    }
    UserManager userManager = context.getSystemService(UserManager.class);
    // Only the first user profile accepted by the predicate is checked; any further matching
    // profiles are ignored.
    Optional userHandle =
        userManager.getUserProfiles().stream()
            .filter(new SwitchedPredicate(userManager, 6))
            .findFirst();
    if (userHandle.isEmpty()) {
      return false;
    }
    UserHandle handle = (UserHandle) userHandle.get();
    // NoSuchMethodError is treated like a missing package, so the result falls back to false where
    // the per-user lookup cannot be called.
    try {
      // Throws exception if not found.
      context.getPackageManager().getApplicationInfoAsUser(packageName, /* flags= */ 0, handle);
      return true;
    } catch (PackageManager.NameNotFoundException | NoSuchMethodError e) {
      return false;
    }
  }

  /** Converts AppInfo to a bug target. */
  private final BugTarget toBugTarget(AppInfo appInfo) {
    // Each conversion asks iconLoader for both the icon and whether the app has a launcher icon.
    return new BugTarget(appInfo.label, appInfo.packageName, iconLoader.getIcon(appInfo),
        iconLoader.hasLauncherIcon(appInfo));
  }

  @Override
  public final int getNavDrawerState() {
    return 2;
  }

  @Override
  protected final void injectComponent(ComponentHolder holder) {
    // getClass() throws NullPointerException here if holder is null, before any field is assigned.
    holder.getClass();
    // onCreate dereferences eventBus, featureFlags3, executor and iconLoader, so this method must
    // have assigned them before onCreate runs.
    startupIntentSupplier = new DeferredValueSupplier(holder, 6);
    promptEnabledSupplier = new DeferredValueSupplier(holder, 7);
    startupTasksManager = holder.getStartupTasksManager();
    surveyManager = holder.getSurveyManager();
    backgroundExecutor = holder.getBackgroundExecutor();
    stateHolder = new LoadableCollector();
    sessionState = holder.getSessionState();
    featureFlags = holder.getFeatureFlags();
    signInManager = holder.getSignInManager();
    updateManager = holder.getUpdateManager();
    bugReportConfig = holder.getBugReportConfig();
    eventLogger = holder.getEventLogger();
    targetStore = holder.getComponentRegistry();
    iconLoader = holder.getAppInfoUtil();
    featureFlags3 = holder.getProfileFeatures();
    executor = holder.getExecutorService();
    // iconCache wraps the AppInfoUtil from the holder and is handed to every ChooseTargetAdapter
    // built in this class.
    iconCache = new AppIconLoader(holder.getAppInfoUtil());
    fileStore = holder.getBugReportFileUtil();
    eventBus = holder.getEventBus();
    eventLogger4 = holder.interactionLogger();
    metricsLogger = holder.getMetricsLogger();
  }

  /** Checks if app info loading has finished and proceeds accordingly. */
  public final void handleProfilesAppInfoLoadable() {
    // Single-profile mode never waits for a second list, so there is nothing to combine.
    if (!hasProfiles) {
      return;
    }
    // Both LoadResults must be present. A call made when only one has arrived just logs and
    // returns, and a later call, after the other is set, does the work.
    if (appInfos == null || personalProfileAppInfos == null) {
      LOGGER
          .atDebug()
          .withSourceLocation(
              "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
              "handleProfilesAppInfoLoadable",
              973,
              "ChooseTargetActivity.java")
          .log("appInfos = %s, personalProfileAppInfos = %s", appInfos, personalProfileAppInfos);
      return;
    }

    LOGGER
        .atDebug()
        .withSourceLocation(
            "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
            "handleProfilesAppInfoLoadable",
            978,
            "ChooseTargetActivity.java")
        .log(
            "appInfos.getState() = %s, personalProfileAppInfos.getState() = %s",
            appInfos.state, personalProfileAppInfos.state);
    // While either side is still loading, both progress views stay visible and the adapters are
    // left unchanged.
    if (appInfos.state == LoadableState.LOADING || personalProfileAppInfos.state == LoadableState.LOADING) {
      findViewById(R.id.bugtarget_loading_progress).setVisibility(View.VISIBLE);
      findViewById(R.id.progress).setVisibility(View.VISIBLE);
      return;
    }

    // Personal list failed: show a toast and fall back to this profile's list only.
    // personalAdapterUpdated stays false, so setupProfilesBugTargetAdapter also builds the
    // personal tab from this profile's list filtered by isInstalledForCurrentUser. Only appInfos
    // is cleared, so personalProfileAppInfos keeps its FAILURE result for later calls.
    if (personalProfileAppInfos.state == LoadableState.FAILURE) {
      LOGGER
          .atWarning()
          .withSourceLocation(
              "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
              "handleProfilesAppInfoLoadable",
              992,
              "ChooseTargetActivity.java")
          .log("failed loading personalProfileAppInfos, backing off");
      Toast.makeText(this, getString(R.string.failed_loading_app_list), Toast.LENGTH_SHORT).show();
      setupProfilesBugTargetAdapter((List) appInfos.data);
      appInfos = null;
    } else {
      LOGGER
          .atDebug()
          .withSourceLocation(
              "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
              "handleProfilesAppInfoLoadable",
              1000,
              "ChooseTargetActivity.java")
          .log("both appInfos loaded");

      // Success path: the personal tab is built from the personal profile's own list, keeping only
      // packages that isInstalledForCurrentUser confirms under personalUserHandle.
      List<BugTarget> list = new ArrayList<>();
      for (AppInfo appInfo : (List<AppInfo>) personalProfileAppInfos.data) {
        if (isInstalledForCurrentUser(appInfo)) {
          list.add(toBugTarget(appInfo));
        }
      }
      personalProfileAdapter = new ChooseTargetAdapter(list, this, iconCache, isShowSystemApps(), 1);
      personalFragment.setBugTargetAdapter(personalProfileAdapter);
      // Set before setupProfilesBugTargetAdapter is called, so that call rebuilds only the work
      // tab and returns before touching the personal adapter.
      personalAdapterUpdated = true;
      setupProfilesBugTargetAdapter((List) appInfos.data);
      // Both results are cleared, so the next call waits for fresh data on both sides.
      personalProfileAppInfos = null;
      appInfos = null;
    }

    // Reached by both the failure and the success branch: the progress views are hidden and search
    // becomes visible. onPrepareOptionsMenu also shows search based on this progress view.
    findViewById(R.id.bugtarget_loading_progress).setVisibility(View.GONE);
    findViewById(R.id.progress).setVisibility(View.INVISIBLE);
    MenuItem searchMenuItem = this.searchMenuItem;
    if (searchMenuItem != null) {
      searchMenuItem.setVisible(true);
    }
  }

  /** Sets up a {@link ChooseTargetAdapter} for {@code appInfos} on a single user profile. */
  public final void setupSingleProfileAdapter(List appInfos) {
    List<BugTarget> bugTargets = new ArrayList<>();
    // Filtering runs only without tabs and with INTERACT_ACROSS_USERS. An app missing from this
    // profile is dropped only when isInstalledInAnyProfile finds it in the matching profile. For
    // example, with A installed here, B only in that profile and C in neither, A and C are kept
    // and B is skipped.
    if (!hasProfiles && PermissionUtil.hasAllPermissions(this, "android.permission.INTERACT_ACROSS_USERS")) {
      // Skip apps that are not installed here but are installed in another profile.
      for (AppInfo appInfo : (List<AppInfo>) appInfos) {
        String packageName = appInfo.packageName;
        try {
          getPackageManager().getApplicationInfo(packageName, /* flags= */ 0);
        } catch (PackageManager.NameNotFoundException e) {
          if (isInstalledInAnyProfile(this, appInfo.packageName)) {
            continue;
          }
        }
        bugTargets.add(toBugTarget(appInfo));
      }
    } else {
      for (AppInfo appInfo : (List<AppInfo>) appInfos) {
        bugTargets.add(toBugTarget(appInfo));
      }
    }
    singleProfileAdapter = new ChooseTargetAdapter(bugTargets, this, iconCache, isShowSystemApps(), 0);
    // Each call installs a new layout manager and adapter on the same RecyclerView and attaches
    // the scroll interaction logger again.
    GridLayoutManager layoutManager = new GridLayoutManager();
    RecyclerView appGrid = (RecyclerView) findViewById(R.id.app_menu);
    appGrid.setLayoutManager(layoutManager);
    appGrid.setAdapter(singleProfileAdapter);
    eventLogger4.attach(appGrid, new InteractionName("ScrollBugTargetView"));
  }

  /** Sets up a {@link ChooseTargetAdapter} for {@code appInfos} on profile tabs. */
  public final void setupProfilesBugTargetAdapter(List appInfos) {
    // A null list leaves every adapter unchanged, for example when handleProfilesAppInfoLoadable
    // passes a result whose data is null.
    if (appInfos == null) {
      LOGGER
          .atWarning()
          .withSourceLocation(
              "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
              "setupProfilesBugTargetAdapter",
              671,
              "ChooseTargetActivity.java")
          .log("appInfos is null! Adapters are not set.");
      return;
    }

    List<BugTarget> workProfileTargets = new ArrayList<>();
    List<BugTarget> personalProfileTargets = new ArrayList<>();
    // An app can land in both lists: in the work list when this profile's package manager knows
    // it, and in the personal list when isInstalledForCurrentUser finds it under
    // personalUserHandle. An app installed in neither profile is dropped.
    for (AppInfo appInfo : (List<AppInfo>) appInfos) {
      // Only apps installed in this profile go to the work tab.
      try {
        appContext.getPackageManager().getApplicationInfo(appInfo.packageName, /* flags= */ 0);
        workProfileTargets.add(toBugTarget(appInfo));
      } catch (PackageManager.NameNotFoundException e) {
        // Not installed in this profile.
      }
      if (isInstalledForCurrentUser(appInfo)) {
        personalProfileTargets.add(toBugTarget(appInfo));
      }
    }

    // The work adapter is always replaced. The fragment null checks let this method run before the
    // tab fragments exist.
    workProfileAdapter = new ChooseTargetAdapter(workProfileTargets, this, iconCache, isShowSystemApps(), 2);
    if (workFragment != null) {
      workFragment.setBugTargetAdapter(workProfileAdapter);
    }
    // Once the personal tab holds the personal profile's own list, the filtered personal list
    // built above is discarded.
    if (personalAdapterUpdated) {
      LOGGER
          .atDebug()
          .withSourceLocation(
              "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
              "setupProfilesBugTargetAdapter",
              695,
              "ChooseTargetActivity.java")
          .log("personalAdapterUpdatedWithPersonalProfileAppInfos early return");
      return;
    }

    personalProfileAdapter =
        new ChooseTargetAdapter(personalProfileTargets, this, iconCache, isShowSystemApps(), 1);
    if (personalFragment != null) {
      personalFragment.setBugTargetAdapter(personalProfileAdapter);
    }
  }

  /** Returns whether the package is installed for the personal profile user. */
  final boolean isInstalledForCurrentUser(AppInfo appInfo) {
    // Looks the package up under personalUserHandle rather than the calling user; any lookup
    // failure counts as not installed.
    try {
      // NoSuchMethodError is caught for platforms without this API.
      appContext
          .getPackageManager()
          .getApplicationInfoAsUser(appInfo.packageName, /* flags= */ 0, personalUserHandle);
      return true;
    } catch (PackageManager.NameNotFoundException | NoSuchMethodError e) {
      return false;
    }
  }

  /**
   * Starts the bug-report screen for the chosen package using a target-package intent. When the
   * component-loading group is on, the saved user input is first rewritten as an app issue, with
   * the matched component's name in bodyText and its id in stepsText. If the package has no
   * component, the registry's not-visible component is used. The rewritten input is written back
   * into this activity's own intent, not the new one, and that intent is passed to the launch step
   * below.
   */
  public final void onAppSelected(BugTarget bugTarget) {
    String packageName = bugTarget.packageName;
    final Intent intent = BugReportIntents.createTargetPackageIntent(packageName);
    // The three sources are exclusive and checked in order: bug report shortcut, then draft or
    // pending user input, then app-issue deeplink. The shortcut path reads the input from
    // BugreportShortcutActivityHelper; the draft path reads it from the intent.
    if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      intent.putExtra("EXTRA_FROM_BUGREPORT_SHORTCUT", true);
      if (featureFlags3.matchesGroup(ProfileFeatures.COMPONENT_LOADING)) {
        BuganizerComponent deviceOsInfo =
            (BuganizerComponent) targetStore.findComponent(packageName).orElse(targetStore.getNotVisibleComponent());
        Intent originalIntent = getIntent();
        ProtoMessage userInput = BugreportShortcutActivityHelper.getUserInput(this);
        // A builder is created from the stored message and merged with it. Every field write is
        // preceded by a mutability check that calls copyOnWrite when needed, so the write lands on
        // a mutable instance.
        ProtoBuilder builder = (ProtoBuilder) userInput.dynamicMethod(5, null);
        builder.mergeFrom(userInput);
        IssueType issueType = IssueType.APP_ISSUE;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).issueType = issueType.getNumber();
        String componentName = deviceOsInfo.name;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ProtoMessage instance = builder.instance;
        ((IssueReport) instance).bodyText = componentName;
        String componentId = deviceOsInfo.id;
        if (!instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).stepsText = componentId;
        BugReportIntents3.putSavedUserInput(originalIntent, (IssueReport) builder.build());
      }
    } else if (IntentSourceChecks.hasDraftUserInput(getIntent())
        || IntentSourceChecks.hasPendingUserInput(getIntent())) {
      // Same rewrite as the shortcut branch, but the starting input is the one saved in this
      // activity's intent.
      if (featureFlags3.matchesGroup(ProfileFeatures.COMPONENT_LOADING)) {
        BuganizerComponent deviceOsInfo =
            (BuganizerComponent) targetStore.findComponent(packageName).orElse(targetStore.getNotVisibleComponent());
        Intent originalIntent = getIntent();
        ProtoMessage userInput = BugReportIntents3.getSavedUserInput(getIntent());
        ProtoBuilder builder = (ProtoBuilder) userInput.dynamicMethod(5, null);
        builder.mergeFrom(userInput);
        IssueType issueType = IssueType.APP_ISSUE;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).issueType = issueType.getNumber();
        String componentName = deviceOsInfo.name;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ProtoMessage instance = builder.instance;
        ((IssueReport) instance).bodyText = componentName;
        String componentId = deviceOsInfo.id;
        if (!instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).stepsText = componentId;
        BugReportIntents3.putSavedUserInput(originalIntent, (IssueReport) builder.build());
      }
    } else if (BetterBugIntentsAndImages.isFromWidgetStartAppIssue(getIntent())) {
      // App-issue widget launch: the new intent is marked as a deeplink and as requiring a bug
      // report.
      intent.putExtra("EXTRA_DEEPLINK", true)
          .putExtra("EXTRA_REQUIRE_BUGREPORT", true);
    }

    // Checked independently of the branches above. A launch through the deeplink intermediate
    // screen copies every extra of this intent into the new one and starts it directly; any other
    // launch hands both intents to BugReportIntents3.startActivityWithExtras.
    if (BetterBugIntentsAndImages.isFromDeeplinkIntermediate(getIntent())) {
      // Copy to allow the destination intent to be tweaked before starting.
      BugReportIntents2.copyAllExtras(getIntent(), intent);
      // Read permission is granted only when the copied intent carries data, so the next screen
      // can open that URI.
      if (BugReportIntents2.hasData(intent)) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
      intent.putExtra("EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN", true);
      // The cross-device extra is forwarded as true only when this intent set it and the
      // companion-app cross-device feature is enabled. For example, an extra of true with the
      // feature off yields false.
      intent.putExtra(
          "EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN_WITH_COMPANION_APP_CROSS_DEVICE_BUG_REPORTS",
          getIntent()
                  .getBooleanExtra(
                      "EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN_WITH_COMPANION_APP_CROSS_DEVICE_BUG_REPORTS",
                      false)
              && CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp());
      startActivity(intent);
    } else {
      BugReportIntents3.startActivityWithExtras(this, intent, getIntent());
    }
    // With returnToCallingApp on, this screen is finished after the launch, so it is no longer in
    // the back stack behind the next screen.
    if (FeatureFlags.returnToCallingApp()) {
      finish();
    }
  }

  @Override
  public final void onBackPressed() {
    // If the search view is expanded, close it instead of leaving.
    MenuItem searchMenuItem = this.searchMenuItem;
    if (searchMenuItem != null) {
      SearchView searchView = (SearchView) searchMenuItem.getActionView();
      if (!searchView.m) {
        LOGGER
            .atDebug()
            .withSourceLocation(
                "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                "closeSearchViewIfExpanded",
                527,
                "ChooseTargetActivity.java")
            .log("Close the search view.");
        searchView.k(true);
        return;
      }
    }

    // If there is a cached file metadata array list, store the bug report in background.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      List metadataArrayList = bundle.getParcelableArrayList("EXTRA_CACHED_FILE_METADATA");
      // The saved report is a new user input stamped with the current time. It gets the
      // not-visible component, the intent's title and description when they are non-empty, and one
      // attachment per cached metadata entry, and is then started in a foreground service. The
      // navigation below still runs afterwards.
      if (metadataArrayList != null) {
        BuganizerComponent deviceOsInfo = targetStore.getNotVisibleComponent();
        String bugTitle = BugReportIntents2.getIssueTitle(getIntent());
        String bugDescription = IntentUtil.getDescription(getIntent());
        ProtoMessage userInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
        ProtoBuilder builder = (ProtoBuilder) userInput.dynamicMethod(5, null);
        builder.mergeFrom(userInput);
        String componentName = deviceOsInfo.name;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).bodyText = componentName;
        String componentId = deviceOsInfo.id;
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).stepsText = componentId;
        if (!TextUtils.isEmpty(bugTitle)) {
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          IssueReport report = (IssueReport) builder.instance;
          // getClass() would throw on null, but bugTitle is non-null here because
          // TextUtils.isEmpty returns true for null.
          bugTitle.getClass();
          report.actualText = bugTitle;
        }
        if (!TextUtils.isEmpty(bugDescription)) {
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          IssueReport report = (IssueReport) builder.instance;
          // Same null guard as for the title; TextUtils.isEmpty already ruled null out.
          bugDescription.getClass();
          report.description = bugDescription;
        }
        AttachmentRegistry attachmentRegistry = new AttachmentRegistry();
        // Each cached entry is registered with fileStore through the registry, and the returned
        // attachment is added to the builder in list order.
        for (int i = 0, n = metadataArrayList.size(); i < n; i++) {
          AttachmentInfo metadata = (AttachmentInfo) metadataArrayList.get(i);
          LOGGER
              .atDebug()
              .withSourceLocation(
                  "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                  "saveReportInBackground",
                  564,
                  "ChooseTargetActivity.java")
              .log("Registering attachment: %s", metadata.uri);
          builder.addAttachment(
              attachmentRegistry.registerNewAttachment(
                  fileStore,
                  metadata.uri,
                  metadata.sourceUri,
                  metadata.path,
                  metadata.fileName));
        }
        startForegroundService(BugReportIntents3.createBugProtoIntent((IssueReport) builder.build()));
      }
    }
    // Go back to main Bugreport screen for BugreportShortcut.
    if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      startActivity(BetterBugIntentsAndImages.createBugsListIntent().putExtra(
          "EXTRA_FROM_BUGREPORT_SHORTCUT", true));
      finish();
    } else if (getIntent().getBooleanExtra("EXTRA_FROM_SHARE_FLOW", false)) {
      startActivity(BetterBugIntentsAndImages.createBugsListIntent());
      finish();
    // Go back to the original app flow when the flag is checked
    } else if (FeatureFlags.returnToCallingApp() && BetterBugIntentsAndImages.isLaunchedFromApp(getIntent())
        || BetterBugIntentsAndImages.isFromWidgetStartAppIssue(getIntent())
        || BetterBugIntentsAndImages.isFromDeeplinkIntermediate(getIntent())) {
      // The condition groups as (returnToCallingApp and launched from an app) or widget start or
      // deeplink intermediate, so the widget and deeplink cases use default back handling even
      // with the flag off.
      super.onBackPressed();
    } else {
      // Any other launch opens the bug list and finishes this activity together with the
      // activities below it that share its affinity.
      startActivity(BetterBugIntentsAndImages.createBugsListIntent());
      finishAffinity();
    }
  }

  /**
   * Bus handlers here run on the main thread and receive events only between register in onCreate
   * and unregister in onDestroy.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBugUserInputChange(UserInputChangeEvent userInputChangeEvent) {
    BugreportShortcutActivityHelper.handleBugUserInputChangeEvent(this, userInputChangeEvent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBugreportShortcutFinishEvent(ServiceApi2 serviceApi2) {
    // Only shortcut launches close on this event; other flows ignore it.
    if (!ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      return;
    }
    LOGGER
        .atDebug()
        .withSourceLocation(
            "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
            "onBugreportShortcutFinishEvent",
            867,
            "ChooseTargetActivity.java")
        .log("Finish because of receiving BugreportShortcutFinishEvent");
    finish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangingAttachment(AttachmentChangeEvent attachmentChangeEvent) {
    LOGGER
        .atDebug()
        .withSourceLocation(
            "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
            "onChangingAttachment",
            878,
            "ChooseTargetActivity.java")
        .log("onChangingAttachment");
    // The helper sees every attachment event first; the rest of this method handles only
    // bugreport-type events.
    BugreportShortcutActivityHelper.handleChangingAttachmentEvent(this, fileStore, attachmentChangeEvent);
    // Type 1 is the bugreport attachment type; skip any other.
    if (attachmentChangeEvent.type != 1) {
      LOGGER
          .atDebug()
          .withSourceLocation(
              "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
              "onChangingAttachment",
              882,
              "ChooseTargetActivity.java")
          .log("onChangingAttachment: not BUGREPORT type");
      return;
    }

    String bugReportRef = attachmentChangeEvent.bugreportReference;
    // The checks below use the input saved in this intent, while the update further down starts
    // from BugreportShortcutActivityHelper.getUserInput.
    IssueReport userInput = BugReportIntents3.getSavedUserInput(getIntent());
    if (userInput == null) {
      LOGGER
          .atDebug()
          .withSourceLocation(
              "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
              "onChangingAttachment",
              888,
              "ChooseTargetActivity.java")
          .log("onChangingAttachment: null UserInput");
      return;
    }

    LOGGER
        .atDebug()
        .withSourceLocation(
            "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
            "onChangingAttachment",
            891,
            "ChooseTargetActivity.java")
        .log(
            "onChangingAttachment userInput status: %s",
            IssueStatus.forNumber(userInput.status) == null
                ? IssueStatus.UNRECOGNIZED
                : IssueStatus.forNumber(userInput.status));
    // The stored input's timezoneName holds the pending bug report reference that the event's
    // reference must equal.
    String pendingBugReportRef = userInput.timezoneName;
    LOGGER
        .atDebug()
        .withSourceLocation(
            "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
            "onChangingAttachment",
            893,
            "ChooseTargetActivity.java")
        .log(
            "onChangingAttachment bugReportRef: %s, pendingBugReportRef: %s",
            bugReportRef, pendingBugReportRef);
    // Only DRAFT or FAILED inputs are updated. A status that forNumber cannot map yields null and
    // also returns here.
    if (IssueStatus.forNumber(userInput.status) != IssueStatus.DRAFT
        && IssueStatus.forNumber(userInput.status) != IssueStatus.FAILED) {
      return;
    }

    List povAnswers = attachmentChangeEvent.userInputIds;
    // The event must list the stored input's id and refer to the same pending report as the
    // stored input. Otherwise nothing changes.
    if (povAnswers != null
        && povAnswers.contains(userInput.titleText)
        && bugReportRef.equals(pendingBugReportRef)) {
      // The registry starts from the input's current ccList entries, so the replacement below
      // edits that set.
      AttachmentRegistry attachmentRegistry = new AttachmentRegistry();
      attachmentRegistry.loadAttachments(userInput.ccList);

      Uri pendingReport = fileStore.getUriForFileName(pendingBugReportRef);
      // Only finished events change the stored input; unfinished ones fall through to the log in
      // the else branch.
      if (attachmentChangeEvent.finished) {
        LOGGER
            .atDebug()
            .withSourceLocation(
                "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                "onChangingAttachment",
                910,
                "ChooseTargetActivity.java")
            .log("Replace bug report reference with finished bug report.");
        String finishedBugReport = attachmentChangeEvent.newBugReportName;
        // With a new name, the pending entry is removed and the finished file is registered under
        // its own URI and path. With no new name, the pending reference itself is registered
        // again.
        if (!TextUtils.isEmpty(finishedBugReport)) {
          LOGGER
              .atDebug()
              .withSourceLocation(
                  "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                  "onChangingAttachment",
                  913,
                  "ChooseTargetActivity.java")
              .log("Rename original reference %s to %s", bugReportRef, finishedBugReport);
          Uri finishedBugReportUri = fileStore.getUriForFileName(finishedBugReport);
          // Remove the originally registered reference, use the new finished bug report instead.
          attachmentRegistry.removeAttachment(pendingReport);
          attachmentRegistry.registerNewAttachment(
              fileStore,
              finishedBugReportUri,
              finishedBugReportUri,
              fileStore.getBugReportFile(finishedBugReport).getAbsolutePath(),
              finishedBugReport);
        } else {
          attachmentRegistry.registerNewAttachment(
              fileStore,
              pendingReport,
              pendingReport,
              fileStore.getBugReportFile(pendingBugReportRef).getAbsolutePath(),
              pendingBugReportRef);
        }
        Intent intent = getIntent();
        ProtoMessage currentInput = BugreportShortcutActivityHelper.getUserInput(this);
        ProtoBuilder builder = (ProtoBuilder) currentInput.dynamicMethod(5, null);
        builder.mergeFrom(currentInput);
        // Clear the pending reference and the attachments, then add the registered ones.
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ProtoMessage instance = builder.instance;
        ((IssueReport) instance).timezoneName = IssueReport.defaultInstance.timezoneName;
        if (!instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).ccList = ProtoLists.EMPTY;
        // ccList was emptied just above, so the resulting attachments are exactly the registry's
        // list, with no duplicates of the old entries.
        builder.addAllAttachments(attachmentRegistry.getAttachments());
        // Saved back into this intent, where a later onAppSelected or onChangingAttachment reads
        // it.
        BugReportIntents3.putSavedUserInput(intent, (IssueReport) builder.build());
      } else {
        LOGGER
            .atDebug()
            .withSourceLocation(
                "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                "onChangingAttachment",
                939,
                "ChooseTargetActivity.java")
            .log("Event is not finished, no-op.");
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClearPendingBugreportReferenceEvent(ClearReferenceEvent reportReferenceEvent) {
    BugreportShortcutActivityHelper.handleClearPendingBugreportReferenceEvent(this, reportReferenceEvent);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration happens before the feature check, so even an activity that finishes at once
    // stays registered until onDestroy unregisters it.
    eventBus.register(this);
    appContext = this.getApplicationContext();

    // Without the choose-target group the activity closes at once, before any view model, view or
    // adapter is set up.
    if (!featureFlags3.matchesGroup(ProfileFeatures.CHOOSE_TARGET)) {
      finish();
      return;
    }

    LOGGER
        .atDebug()
        .withSourceLocation(
            "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
            "onCreate",
            167,
            "ChooseTargetActivity.java")
        .log("Build type=%s", Build.TYPE);
    // The tip shows only on user builds that have another user profile and lack
    // INTERACT_ACROSS_USERS, and only while the tip's preference value is still 0.
    if (Build.TYPE.equals("user")
        && BugReportIntents3.hasOtherUserProfiles(appContext)
        && ContextPermissions.checkSelfPermission(appContext, "android.permission.INTERACT_ACROSS_USERS")
            != PackageManager.PERMISSION_GRANTED
        && PrefsUtil.getDefaultSharedPreferences(appContext)
                .getInt(TipType.PERSONAL_PROFILE_APP_TIP.prefKey, 0) == 0) {
      LOGGER
          .atDebug()
          .withSourceLocation(
              "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
              "onCreate",
              175,
              "ChooseTargetActivity.java")
          .log("Show app chooser help tip.");
      TipCardView tipCardView = findViewById(R.id.app_chooser_help_tip);
      tipCardView.setVisibility(View.VISIBLE);
      tipCardView.bindViewToTip(TipType.PERSONAL_PROFILE_APP_TIP);
    }

    appsViewModel =
        new ViewModelProvider(this).get("APPS_VIEW_MODEL_KEY", AppListViewModel.class);
    // The executor and repository are assigned before loadApplications so the load has what it
    // needs, and results reach the observer attached just above.
    appsViewModel.executor = executor;
    appsViewModel.repository = iconLoader;
    appsViewModel.state.observe(this, new BugReportUiObserver(this, 3));
    appsViewModel.loadApplications();

    // Checking INTERACT_ACROSS_USERS first to avoid turning off work profile on personal devices!
    hasProfiles =
        FeatureFlags.INSTANCE.get().isTabbedAppSelectorEnabled()
            && PermissionUtil.hasAllPermissions(this, "android.permission.INTERACT_ACROSS_USERS")
            && getSystemService(UserManager.class).isManagedProfile();
    if (hasProfiles) {
      // The personal view model is set to LOADING at once, so the personal side reads as loading
      // until a result or a failure is posted.
      if (FeatureFlags.isPersonalProfileRequestEnabled()) {
        personalProfileViewModel =
            new ViewModelProvider(this)
                    .get("PERSONAL_PROFILE_APPS_VIEW_MODEL_KEY", AppListViewModel.class);
        personalProfileViewModel.state.observe(this, personalProfileAppListVcaListener);
        personalProfileViewModel.state.setValue(new LoadResult(LoadableState.LOADING, null, null));

        // Ordered broadcast to this package's own receiver in the personal user, sent with the
        // foreground flag; ResultBroadcastReceiver handles the reply.
        Intent intent =
            new Intent("com.google.android.apps.betterbug.intent.action.APP_INFO")
                .setPackage(getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        ResultBroadcastReceiver resultBroadcastReceiver = new ResultBroadcastReceiver(this);
        if (hasProfiles) {
          UserHandle personalUserHandle = BugReportIntents3.getTargetUserHandle(this);
          // Without a personal user handle no broadcast is sent, and the personal side is marked
          // failed instead.
          if (personalUserHandle == null) {
            LOGGER
                .atWarning()
                .withSourceLocation(
                    "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                    "maySendIntentRequestToPersonalProfile",
                    1025,
                    "ChooseTargetActivity.java")
                .log("Failed to get personal profile user handle.");
            personalProfileViewModel.postFailure(
                new Exception("Failed to get personal profile user handle."));
          } else {
            LOGGER
                .atDebug()
                .withSourceLocation(
                    "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                    "maySendIntentRequestToPersonalProfile",
                    1031,
                    "ChooseTargetActivity.java")
                .log("Sending request app info intent to personal profile");
            sendOrderedBroadcastAsUser(
                intent,
                personalUserHandle,
                null /* receiverPermission= */,
                resultBroadcastReceiver,
                null /* scheduler= */,
                0,
                null /* initialData= */,
                null /* initialExtras= */);
            // timeoutRunnable is queued on the main thread 5000 ms after the broadcast is sent.
            mainHandler.postDelayed(timeoutRunnable, 5000L);
          }
        }
      }

      // Assigns the field read by isInstalledForCurrentUser; the local variable of the same name
      // above is separate.
      personalUserHandle = BugReportIntents3.getTargetUserHandle(this);
      tabLayout = findViewById(R.id.tab_layout);
      viewPager = findViewById(R.id.viewPager);

      // Fragments are restored under the same tab-title keys that onSaveInstanceState writes; a
      // missing one is replaced by a new empty fragment.
      if (savedInstanceState != null) {
        personalFragment =
            (BugTargetTabFragment)
                getSupportFragmentManager()
                    .getFragment(savedInstanceState, getString(R.string.personal_tab_title));
        workFragment =
            (BugTargetTabFragment)
                getSupportFragmentManager()
                    .getFragment(savedInstanceState, getString(R.string.work_tab_title));
        if (personalFragment == null) {
          LOGGER
              .atDebug()
              .withSourceLocation(
                  "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                  "onCreate",
                  223,
                  "ChooseTargetActivity.java")
              .log("can't restore personalFragment");
          personalFragment = new BugTargetTabFragment();
        }
        if (workFragment == null) {
          LOGGER
              .atDebug()
              .withSourceLocation(
                  "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                  "onCreate",
                  227,
                  "ChooseTargetActivity.java")
              .log("can't restore workFragment");
          // fall back to empty fragment
          workFragment = new BugTargetTabFragment();
        }
      } else {
        personalFragment = new BugTargetTabFragment();
        workFragment = new BugTargetTabFragment();
      }
      // Create a new Adapter
      pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
      pagerAdapter.addFragment(personalFragment, getString(R.string.personal_tab_title));
      pagerAdapter.addFragment(workFragment, getString(R.string.work_tab_title));

      viewPager.setAdapter(pagerAdapter);
      tabLayout.setupWithViewPager(viewPager);

      // An empty list gives both tabs empty adapters at once, so both adapters are non-null before
      // any app list arrives and before onOptionsItemSelected can use them.
      setupProfilesBugTargetAdapter(new ArrayList<AppInfo>());
      tabLayout.setVisibility(View.VISIBLE);
      viewPager.setVisibility(View.VISIBLE);
    } else {
      // The empty list gives the grid a non-null adapter at once; onOptionsItemSelected and
      // onDestroy rely on it in this mode.
      setupSingleProfileAdapter(new ArrayList<AppInfo>());
      findViewById(R.id.app_menu).setVisibility(View.VISIBLE);
      MiscUtils.applyInsets(
          (ViewGroup) findViewById(R.id.app_menu), MiscUtils.getInsets(this));
    }

    // The metric is logged only for widget launches that start an app issue.
    if (getIntent().getBooleanExtra("EXTRA_FROM_WIDGET", false)) {
      if (BetterBugIntentsAndImages.isFromWidgetStartAppIssue(getIntent())) {
        metricsLogger.log(LogEventCode.BUG_REPORT_SHORTCUT_WIDGET_START_APP_ISSUE);
      }
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.bugreport_shortcut_app_menu, menu);
    // Stored for onBackPressed, onPrepareOptionsMenu and handleProfilesAppInfoLoadable, which all
    // read this field.
    searchMenuItem = menu.findItem(R.id.menu_search);
    SearchView searchView = (SearchView) searchMenuItem.getActionView();
    searchView.setQueryHint(getString(R.string.search_hint));
    searchView.l(Integer.MAX_VALUE);

    EditText searchEditText = searchView.findViewById(R.id.search_src_text);
    searchEditText.setHintTextColor(getColor(R.color.light_colorOnSurface));
    ImageView icon = searchView.findViewById(R.id.search_close_btn);
    icon.setColorFilter(getColor(R.color.light_colorOnPrimary));
    icon.setBackground(getDrawable(R.drawable.gs_baseline_close_round_vd_theme_24));

    searchView.k =
        new SearchViewListener(this, searchView);

    return true;
  }

  @Override
  protected final void onDestroy() {
    // Unregisters from the bus first, then closes only the adapters of the mode chosen in
    // onCreate.
    eventBus.unregister(this);
    super.onDestroy();
    if (hasProfiles) {
      if (personalProfileAdapter != null) {
        personalProfileAdapter.close();
      }
      if (workProfileAdapter != null) {
        workProfileAdapter.close();
      }
    } else {
      if (singleProfileAdapter != null) {
        singleProfileAdapter.close();
      }
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation takes the same path as the back button, including the search check and
    // background save.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    // Show and hide write the preference and update every adapter in use. In tab mode both tab
    // adapters are dereferenced, which relies on onCreate having built them.
    if (item.getItemId() == R.id.show_system_apps) {
      PrefsUtil.getDefaultSharedPreferences(appContext).edit()
          .putBoolean("KEY_SHOW_SYSTEM_APPS", true).apply();
      if (hasProfiles) {
        personalProfileAdapter.setShowAll(true);
        workProfileAdapter.setShowAll(true);
      } else {
        singleProfileAdapter.setShowAll(true);
      }
    } else if (item.getItemId() == R.id.hide_system_apps) {
      PrefsUtil.getDefaultSharedPreferences(appContext).edit()
          .putBoolean("KEY_SHOW_SYSTEM_APPS", false).apply();
      if (hasProfiles) {
        personalProfileAdapter.setShowAll(false);
        workProfileAdapter.setShowAll(false);
      } else {
        singleProfileAdapter.setShowAll(false);
      }
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public final boolean onPrepareOptionsMenu(Menu menu) {
    // Search becomes visible once the progress view is no longer shown; this method never hides
    // it.
    if (!findViewById(R.id.progress).isShown()) {
      searchMenuItem.setVisible(true);
    }
    MenuItem showSystemAppsMenu = menu.findItem(R.id.show_system_apps);
    MenuItem hideSystemAppsMenu = menu.findItem(R.id.hide_system_apps);
    // Exactly one of the two items is visible. For example, with the preference false, only
    // show-system-apps appears.
    boolean showSystemApps = isShowSystemApps();
    showSystemAppsMenu.setVisible(!showSystemApps);
    hideSystemAppsMenu.setVisible(showSystemApps);
    return true;
  }

  @Override
  protected final void onResume() {
    super.onResume();
    // Reload the app list when a matching private space profile is present.
    if (!hasProfiles
        && BugReportIntents3.isAtLeastV()
        && PermissionUtil.hasAllPermissions(this, "android.permission.INTERACT_ACROSS_USERS")) {
      // Runs on every resume in single-profile mode, so each time a matching profile exists the
      // app list is loaded again.
      UserManager userManager = getSystemService(UserManager.class);
      if (userManager.getUserProfiles().stream()
          .filter(new SwitchedPredicate(userManager, 5))
          .findFirst()
          .isPresent()) {
        LOGGER
            .atDebug()
            .withSourceLocation(
                "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                "refreshAppInfoListForPrivateSpaceProfileIfNeeded",
                276,
                "ChooseTargetActivity.java")
            .log("Refresh app info list for private space profile");
        appsViewModel.loadApplications();
      }
    }
  }

  @Override
  protected final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Fragments are saved under the localized tab titles, which are the keys onCreate reads; if
    // those strings differ at restore time, onCreate creates new fragments instead.
    if (hasProfiles) {
      if (personalFragment != null) {
        getSupportFragmentManager()
            .putFragment(outState, getString(R.string.personal_tab_title), personalFragment);
      } else {
        LOGGER
            .atDebug()
            .withSourceLocation(
                "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                "onSaveInstanceState",
                494,
                "ChooseTargetActivity.java")
            .log("can't save null personalFragment");
      }
      if (workFragment != null) {
        getSupportFragmentManager()
            .putFragment(outState, getString(R.string.work_tab_title), workFragment);
      } else {
        LOGGER
            .atDebug()
            .withSourceLocation(
                "com/google/android/apps/betterbug/filebug/ChooseTargetActivity",
                "onSaveInstanceState",
                500,
                "ChooseTargetActivity.java")
            .log("can't save null workFragment");
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSetBugreportWithFile(BugreportWithFileEvent reportEvent) {
    BugreportShortcutActivityHelper.handleBugreportWithFileEvent(this, reportEvent);
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.choose_target_fragment;
  }
}
