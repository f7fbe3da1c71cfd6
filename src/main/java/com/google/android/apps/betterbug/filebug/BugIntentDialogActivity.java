/*
 * Lets a user choose how to file feedback for entry modes read from the launching intent: shared
 * files, the bug report shortcut, reuse of an attachment or local storage file, and a deeplink
 * screen. onCreate inspects the shared URIs, binds ten issue lists to a BugViewModel and loads
 * usage data, and onClick routes each button by mode. Picking an issue runs onIssueClick, an
 * optional background copy of shared files, an optional wait for the shortcut screenshot, and then
 * clickIssue, which builds the IssueReport and starts the next activity. loadingInProgress and
 * unreadableUris carry state between these steps.
 */
package com.google.android.apps.betterbug.filebug;

import com.google.android.apps.betterbug.R;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.IconCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionRequiredBottomSheet;
import unnamed.AlertDialogBuilder;
import unnamed.AppInfoProto;
import unnamed.BugreportComponentRegistry;
import unnamed.AppInfoUtil;
import unnamed.AppListLoaderProvider;
import unnamed.AppLogger;
import unnamed.Attachment;
import unnamed.AttachmentChangeEvent;
import unnamed.AttachmentInfo;
import unnamed.BetterBugBaseActivity;
import unnamed.DetectedIssueUtilFactory;
import unnamed.DropBoxEntryIntents;
import unnamed.EventRecord;
import unnamed.BugHandlingUtil;
import unnamed.BugsListItem;
import unnamed.BugReportIntents2;
import unnamed.BugReportProgressManager;
import unnamed.AlwaysEnabledBugsList;
import unnamed.BugReportUiObserver;
import unnamed.FileBugUtil;
import unnamed.BugViewModel;
import unnamed.BugreportShortcutActivityHelper;
import unnamed.BugreportWithFileEvent;
import unnamed.HeartBeatStore;
import unnamed.ibt;
import unnamed.DoubleCheckProvider;
import unnamed.Provider2;
import unnamed.ServiceApi2;
import unnamed.BuganizerComponent;
import unnamed.ClearReferenceEvent;
import unnamed.AppVersionProvider;
import unnamed.BugReportIntents3;
import unnamed.Clock2;
import unnamed.CodeUtil;
import unnamed.ComponentHolder;
import unnamed.ComponentLoaderViewModel;
import unnamed.ComponentProvider;
import unnamed.BetterBugHelper;
import unnamed.ConfigSync;
import unnamed.BootReceiverHelper;
import unnamed.CrossDeviceIssueFlags;
import unnamed.CustomBottomSheet;
import unnamed.DeviceStateMessage;
import unnamed.FeedbackDetails;
import unnamed.DeeplinkSpanClickListener;
import unnamed.DeferredValueSupplier;
import unnamed.DetectedIssuesLoaderProvider;
import unnamed.CrossDeviceIssueUtil;
import unnamed.DialogClickListener;
import unnamed.DialogClickListener2;
import unnamed.DropBoxEntriesLoaderProvider;
import unnamed.DropBoxScanProvider;
import unnamed.DuplicateStatus;
import unnamed.ErrorLogUtil;
import unnamed.ChangeNotifier;
import unnamed.FactorySupplier;
import unnamed.FeatureFlags;
import unnamed.PredicateGroup;
import unnamed.FeatureToggle;
import unnamed.BugReportFileUtil;
import unnamed.FlagListMessage;
import unnamed.BugsListItemFilter;
import unnamed.BetterBugIntentsAndImages;
import unnamed.IntentUtil;
import unnamed.IssueClickRetryRunnable;
import unnamed.KnownIssue;
import unnamed.Record;
import unnamed.BugreportHandlingHelper;
import unnamed.IssueReport;
import unnamed.IssueSelectionCallback;
import unnamed.IssueStatus;
import unnamed.IssueType;
import unnamed.UserInputUtil;
import unnamed.KnownIssuesAsyncLoaderFactory;
import unnamed.LastActivityResultReceiver;
import unnamed.AnswerList;
import unnamed.LoadableCollector;
import unnamed.LogApi;
import unnamed.LogEventCode;
import unnamed.MetricsLogger;
import unnamed.NotificationAction;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PackageUsageEvent;
import unnamed.PendingIntentFactory;
import unnamed.PermissionUtil;
import unnamed.PrefsUtil;
import unnamed.ProtoBuilder;
import unnamed.ProtoList;
import unnamed.ProtoMessage;
import unnamed.ProviderFactory;
import unnamed.RecentFiledIssuesLoaderFactory;
import unnamed.RefreshIssueListCallback;
import unnamed.ReportIntentFactory;
import unnamed.ResultDispatcher;
import unnamed.ResultSource;
import unnamed.ResultLauncher;
import unnamed.ResultsCallback;
import unnamed.AdditionFilter;
import unnamed.SignInManager;
import unnamed.StartActivityContract;
import unnamed.StartupTasksManager;
import unnamed.StringUtil;
import unnamed.SwitchedPredicate;
import unnamed.SwitchedRunnable;
import unnamed.TaskCallback;
import unnamed.TaskRunnable;
import unnamed.TimeValue;
import unnamed.TimestampedNote;
import unnamed.TopAppIssuesLoaderFactory;
import unnamed.TopDroidfoodIssuesLoaderFactory;
import unnamed.TopPlatformIssuesLoaderFactory;
import unnamed.UploadRequest;
import unnamed.UserDeniedBugreportConsentEvent;
import unnamed.UserInputChangeEvent;
import unnamed.UserInputListObserver;
import unnamed.DependencyProvider;
import unnamed.ViewModelProvider;
import unnamed.ProfileFeatures;
import unnamed.BugReportIntents;
import unnamed.ViewStateObserver;
import unnamed.VoteIssueResultEvent;

/**
 * Acts as click listener for its buttons and as the headerListener and selectionDelegate of its
 * list adapters, set in setupShareAdapter. accept and accepts handle the picked item themselves
 * and return false in every case.
 */
public class BugIntentDialogActivity extends BetterBugBaseActivity
    implements View.OnClickListener, BugsListItemFilter, AdditionFilter, ResultsCallback {
  public static final AppLogger logger =
      AppLogger.forClassName("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity");

  /**
   * Feature-group checks (COMPONENT_LOADING, FEATURE_REQUEST) and the cross-profile user lookup in
   * onCreate go through this instance; injectComponent fills it from component.profileFeatures().
   */
  ProfileFeatures bugIntentHelper;
  /**
   * Looked up by package name in withIssueDetails and the latest-app shortcut; a package with no
   * registered component falls back to getNotVisibleComponent() through Optional.orElse.
   */
  public BugreportComponentRegistry appInfoRepository;
  SignInManager signInManager;
  /**
   * Maps package names to display labels; withIssueDetails wraps its result with
   * StringUtil.nullToEmpty, while onUsageStatsLoaded uses it directly.
   */
  public AppInfoUtil appLabelResolver;
  /**
   * Answers the file questions in this class: URI resolvability and names in onCreate, sizes and
   * MIME types for attachments, the screenshot file behind a pending reference, and bug report
   * timestamps parsed from names.
   */
  public BugReportFileUtil fileHelper;
  /**
   * Runs the background task started by getAccessibleUris and is also handed to BugViewModel in
   * onCreate.
   */
  public ExecutorService executor;
  /**
   * Resolves the target component from the launching intent for the deeplink instruction text
   * built in onCreate.
   */
  FileBugUtil intentAppInfoReader;
  ChangeNotifier eventDispatcher;
  /**
   * Holds pendingUserInputIds, which prepareUserInputFromBugreportShortcut resets to a single id,
   * and supplies the notification channel used when bug report consent is denied.
   */
  public BugReportProgressManager bugReportProgressManager;
  public BugreportHandlingHelper issueIntents;
  /**
   * Loader factories built in injectComponent and passed unchanged to BugViewModel in onCreate;
   * they share the same context, executor and preference providers.
   */
  DependencyProvider appListLoaderProvider;
  DependencyProvider knownIssuesLoaderProvider;
  DependencyProvider dropBoxEntriesLoaderProvider;
  DependencyProvider detectedIssuesLoaderProvider;
  public DependencyProvider recentFiledIssuesLoaderProvider;
  public DependencyProvider topPlatformIssuesLoaderProvider;
  /**
   * Newest timestamp parsed from the names of resolvable shared files; onCreate resets it to 0 and
   * keeps the maximum, so names yielding 1000 and 3000 leave it at 3000, and it stays 0 when none
   * parse.
   */
  public long lastBugreportTimestamp;
  /**
   * Pull-to-refresh gets a RefreshIssueListCallback only when
   * FeatureFlags.isRefreshIssuesEnabled(); otherwise onCreate disables the layout.
   */
  public SwipeRefreshLayout swipeRefreshLayout;
  BetterBugHelper configLoader;
  NotificationHelper notificationHelper;
  /**
   * Records one LogEventCode per user action and entry mode, plus the share details and the
   * screenshot wait duration.
   */
  public MetricsLogger metricsLogger;
  /**
   * Registered in onCreate; searchLauncher opens issue search and moreIssuesLauncher opens a full
   * list for one section, each reporting back through its own ResultDispatcher.
   */
  private ResultLauncher searchLauncher;
  private ResultLauncher moreIssuesLauncher;
  /**
   * Shown and hidden only through showProgress, which also sets loadingInProgress.
   */
  private ProgressBar progressBar;
  /**
   * Each of the four lower sections (android, latest, app, cross-device) has a title that toggles
   * its container, a container collapsed after items load, a more button and a list; onCreate
   * binds them all.
   */
  private TextView androidSectionTitle;
  private RecyclerView androidRecyclerView;
  private TextView androidSectionMoreButton;
  private View androidSectionContainer;
  private TextView latestSectionTitle;
  private RecyclerView latestRecyclerView;
  private TextView latestSectionMoreButton;
  private View latestSectionContainer;
  private TextView appSectionTitle;
  private RecyclerView appRecyclerView;
  public DependencyProvider topAppIssuesLoaderProvider;
  public DependencyProvider topDroidfoodIssuesLoaderProvider;
  /**
   * Ten lists created in injectComponent from one shared adapterProvider; onCreate binds each to
   * one RecyclerView, and clickIssue searches thirdSectionAdapter and then secondSectionAdapter
   * for a parent issue when inheriting priority.
   */
  public AlwaysEnabledBugsList secondSectionAdapter;
  public AlwaysEnabledBugsList thirdSectionAdapter;
  public AlwaysEnabledBugsList appSectionAdapter;
  public AlwaysEnabledBugsList latestSectionAdapter;
  public AlwaysEnabledBugsList fourthSectionAdapter;
  public AlwaysEnabledBugsList firstSectionAdapter;
  public AlwaysEnabledBugsList androidListAdapter;
  public AlwaysEnabledBugsList latestBugListAdapter;
  public AlwaysEnabledBugsList appBugListAdapter;
  public AlwaysEnabledBugsList crossDeviceListAdapter;
  /**
   * Supplies the companion app device name written into cross-device reports from the deeplink
   * screen in clickIssue.
   */
  CrossDeviceIssueUtil deviceNameResolver;
  /** Dividers above the sections; the list observers show them when their section has items. */
  public View androidSectionDivider;
  public View latestSectionDivider;
  public View appSectionDivider;
  public View feedbackSectionDivider;
  public View deviceStateSectionDivider;
  /**
   * URIs from the share intent that fileHelper could not resolve, collected in onCreate; while it
   * is empty, getAccessibleUris and getAccessibleCachedFileMetadata skip their filtering step.
   */
  public ArrayList unreadableUris;
  /**
   * Toggle text views and their lists for the four upper sections; onClick flips a list's
   * visibility and then updates the paired toggle's icon through toggleSectionIcon.
   */
  public TextView androidExpandToggle;
  public RecyclerView androidList;
  public TextView appExpandToggle;
  public RecyclerView appList;
  public TextView latestSectionCount;
  public RecyclerView latestList;
  public TextView crossDeviceSectionCount;
  public RecyclerView crossDeviceList;
  public TextView crossDeviceFolderTitle;
  public RecyclerView crossDeviceListView;
  public TextView appSectionCount;
  public RecyclerView androidListView;
  private TextView appSectionMoreButton;
  private View appSectionContainer;
  private TextView crossDeviceSectionTitle;
  private RecyclerView crossDeviceRecyclerView;
  private TextView crossDeviceSectionMoreButton;
  private View crossDeviceSectionContainer;
  /**
   * Set after the first shortcut-mode onResume so the screenshot-setting toast is considered once
   * per activity instance, not on every resume.
   */
  private boolean shortcutHintShown;
  /**
   * True while a launch is preparing files; launchFileActivity and the share-flow branch of
   * onIssueClick refuse to start another launch while it is set. Only showProgress writes it.
   */
  private boolean loadingInProgress;
  /**
   * Package of the most recently resumed app, set by onUsageStatsLoaded; until then it is null and
   * the latest-app handler returns early on the empty name.
   */
  private String latestPackageName;
  /**
   * View ids of the choice buttons; onCreate makes this activity their click listener, and onClick
   * and handleBugreportShortcutClick compare view.getId() against them.
   */
  private final int androidBugButtonId = 2131362593;
  private final int appBugButtonId = 2131362594;
  private final int latestAppButtonId = 2131362599;
  private final int crossDeviceButtonId = 2131362596;
  private final int featureRequestButtonId = 2131362597;
  private final int addToExistingButtonId = 2131361898;
  private final int helpButtonId = 2131362937;
  /**
   * Candidate records for the latest-app shortcut: the first comes from the launching intent's
   * usage bundle, the second is public and assigned from outside this class; onUsageStatsLoaded
   * keeps the one with the later timestamp.
   */
  private PackageUsageEvent lastActivityResumedRecord = null;
  public PackageUsageEvent usageStatsRecord = null;

  /**
   * True only in shortcut mode with no signed-in user and no account; updateButtonVisibility then
   * disables five choice buttons and onResume shows a dialog.
   */
  private final boolean isPendingUserInputStale() {
    return !signInManager.isSignedIn()
        && signInManager.getAccount() == null
        && ProfileFeatures.isFromBugreportShortcut(getIntent());
  }

  /**
   * Keeps iconResId as the start drawable and picks one of two end drawables by whether
   * sectionView is VISIBLE; callers in this class change visibility first, so the icon reflects
   * the new state.
   */
  private static final void toggleSectionIcon(View sectionView, TextView toggleButton, int iconResId) {
    if (sectionView.getVisibility() == View.VISIBLE) {
      toggleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 2131231132, 0);
      return;
    }
    toggleButton.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 2131231133, 0);
  }

  // Bit 1: no bugreport file yet; bit 2: no bugreport file details yet.
  private static int getUserInputFlags(IssueReport userInput) {
    // Bit 1 is set only when the file feature flag is on and bugreportWithFile is empty; bit 2
    // only when the details flag is on and the details text is empty, a null details message
    // counting as the default instance. With both flags on and both fields empty the result is 1 |
    // 2 = 3; with both flags off it is 0.
    boolean fileEnabled = FeatureFlags.isBugreportWithFileEnabled();
    int flags = 0;
    if (fileEnabled && userInput.bugreportWithFile.isEmpty()) {
      flags = 1;
    }
    if (FeatureFlags.isBugreportWithFileDetailsEnabled()) {
      TimestampedNote details = userInput.bugreportWithFileDetails;
      if ((details == null ? TimestampedNote.defaultInstance : details).text.isEmpty()) {
        return flags | 2;
      }
    }
    return flags;
  }

  /**
   * Returns null for null input, and the input unchanged when copyResult is null or failed; on
   * success it returns a copy with one Attachment appended per cached file that passes
   * getAccessibleCachedFileMetadata. Existing attachments stay because the builder starts from
   * mergeFrom(userInput).
   */
  private final IssueReport prepareUserInputAfterCopyingFilesToCache(
      ResultSource copyResult, IssueReport userInput) {
    if (userInput == null) {
      return null;
    }
    if (copyResult != null && copyResult.isSuccessful()) {
      // The cast shows dynamicMethod yields a builder here; merging the input in first means only
      // the attachment list grows.
      ProtoBuilder builder = (ProtoBuilder) userInput.dynamicMethod(5, null);
      builder.mergeFrom(userInput);
      // The copy result is a list of AttachmentInfo; when unreadableUris is non-empty, the list is
      // filtered again before use.
      List cachedFiles = getAccessibleCachedFileMetadata((ArrayList) copyResult.getResult());
      int size = cachedFiles.size();
      for (int i = 0; i < size; i++) {
        AttachmentInfo info = (AttachmentInfo) cachedFiles.get(i);
        // Each file gets a fresh Attachment builder. Before every direct field write, the
        // builder's instance is made mutable with copyOnWrite when isMutable() is false; the same
        // guard precedes each field write elsewhere in this class.
        ProtoBuilder attachment = Attachment.DEFAULT_INSTANCE.createBuilder();
        String fileName = info.fileName;
        if (!attachment.instance.isMutable()) {
          attachment.copyOnWrite();
        }
        Attachment withName = (Attachment) attachment.instance;
        // getClass() throws NullPointerException for a null value, so a null file name stops the
        // whole preparation instead of being stored; the same idiom guards other string fields
        // below.
        fileName.getClass();
        withName.fileName = fileName;
        String path = info.path;
        if (!attachment.instance.isMutable()) {
          attachment.copyOnWrite();
        }
        Attachment withPath = (Attachment) attachment.instance;
        path.getClass();
        withPath.filePath = path;
        BugReportFileUtil helper = fileHelper;
        Uri cachedUri = info.cachedUri;
        // Size and MIME type are read from the cached copy's URI, while sourceUri keeps the
        // original shared URI as a string.
        long fileSize = helper.getFileSize(cachedUri);
        if (!attachment.instance.isMutable()) {
          attachment.copyOnWrite();
        }
        ((Attachment) attachment.instance).fileSize = fileSize;
        String mimeType = fileHelper.getMimeType(cachedUri);
        if (!attachment.instance.isMutable()) {
          attachment.copyOnWrite();
        }
        ((Attachment) attachment.instance).mimeType = mimeType;
        String sourceUri = info.sourceUri.toString();
        if (!attachment.instance.isMutable()) {
          attachment.copyOnWrite();
        }
        Attachment withSource = (Attachment) attachment.instance;
        sourceUri.getClass();
        withSource.sourceUri = sourceUri;
        // Attachments are appended in the order of the cached list, so with three accessible files
        // the result has three more entries than userInput.
        builder.addAttachment((Attachment) attachment.build());
      }
      return (IssueReport) builder.build();
    }
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "prepareUserInputAfterCopyingFilesToCache",
            1921,
            "BugIntentDialogActivity.java")
        .log("Failed to copy sharing file to cache");
    // A failed copy still lets the issue flow continue, just without the shared files.
    return userInput;
  }

  /**
   * Shortcut-mode preparation; a null input is a caller error and throws IllegalArgumentException.
   */
  private final IssueReport prepareUserInputFromBugreportShortcut(IssueReport userInput) {
    if (userInput == null) {
      throw new IllegalArgumentException("Should have user input");
    }
    // timezoneName is read elsewhere in this class as the pending bug report reference. With a
    // non-empty value the input is returned untouched: no screenshot, pending-id or merge step
    // runs.
    if (!userInput.timezoneName.isEmpty()) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "prepareUserInputFromBugreportShortcut",
              2974,
              "BugIntentDialogActivity.java")
          .log("A bug report of the selected user input is generating.");
      return userInput;
    }
    // Runs before the shortcut input is read because it may rewrite the saved input in the intent
    // with a screenshot attachment; its return value is ignored here, so no screenshot service
    // starts on this path.
    addScreenshotFromBugreportShortcutToUserInput();
    IssueReport shortcutInput = BugreportShortcutActivityHelper.getUserInput(this);
    BugReportProgressManager progressManager = bugReportProgressManager;
    String userInputId = userInput.titleText;
    LogApi progressLog =
        BugReportProgressManager.LOG
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/util/BugReportProgressManager",
                "replacePendingUserInput",
                67,
                "BugReportProgressManager.java");
    // The pending set is cleared and refilled, so after this call it holds exactly one id, this
    // input's titleText, whatever it held before.
    HashSet pendingUserInputIds = progressManager.pendingUserInputIds;
    progressLog.log(
        "replace pending userInputId (%s) on pendingUserInputSet %s", userInputId, pendingUserInputIds);
    pendingUserInputIds.clear();
    pendingUserInputIds.add(userInputId);
    // The merge runs in a foreground service with flags computed from the shortcut input, and the
    // same merge is also computed locally as the return value.
    startForegroundService(
        BugReportIntents3.createMergeIntent(shortcutInput, userInput, getUserInputFlags(shortcutInput)));
    return BugReportIntents3.mergeUserInputs(shortcutInput, userInput);
  }

  /**
   * Like the shortcut variant but with the saved input from the launching intent, no pending-id
   * bookkeeping and no in-progress check; the result merges that saved input with userInput.
   */
  private final IssueReport prepareUserInputFromReuseBugreportAttachment(IssueReport userInput) {
    if (userInput == null) {
      throw new IllegalArgumentException("Should have user input");
    }
    IssueReport intentInput = BugReportIntents3.getSavedUserInput(getIntent());
    startForegroundService(
        BugReportIntents3.createMergeIntent(intentInput, userInput, getUserInputFlags(intentInput)));
    return BugReportIntents3.mergeUserInputs(intentInput, userInput);
  }

  /**
   * Same steps as prepareUserInputFromReuseBugreportAttachment; only the calling mode and the
   * metrics logged by clickIssue differ.
   */
  private final IssueReport prepareUserInputFromReuseLocalStorageFile(IssueReport userInput) {
    if (userInput == null) {
      throw new IllegalArgumentException("Should have user input");
    }
    IssueReport intentInput = BugReportIntents3.getSavedUserInput(getIntent());
    startForegroundService(
        BugReportIntents3.createMergeIntent(intentInput, userInput, getUserInputFlags(intentInput)));
    return BugReportIntents3.mergeUserInputs(intentInput, userInput);
  }

  /**
   * Returns a ResultSource for the accessible shared URIs, capped at maxCount, after handing them
   * to a background task on executor; with no URIs it returns an already completed source holding
   * an empty list.
   */
  private final ResultSource getAccessibleUris(int maxCount) {
    ArrayList shareUris = IntentUtil.getStreamUris(getIntent());
    ArrayList accessibleUris;
    // The list is filtered through a SwitchedPredicate bound to this activity only when some URIs
    // were unreadable in onCreate; the log reports the drop, e.g. 5 shared and 3 kept logs 2
    // skipped.
    if (!unreadableUris.isEmpty()) {
      List filtered =
          (List)
              shareUris.stream()
                  .filter(new SwitchedPredicate(this, 3))
                  .collect(Collectors.toList());
      accessibleUris = new ArrayList<>(filtered.size());
      accessibleUris.addAll(filtered);
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "getAccessibleUris",
              1951,
              "BugIntentDialogActivity.java")
          .log(
              "getAccessibleUris: skip %d files as lack of storage permission.",
              shareUris.size() - accessibleUris.size());
    } else {
      accessibleUris = shareUris;
    }
    if (accessibleUris != null && !accessibleUris.isEmpty()) {
      int size = accessibleUris.size();
      // Trims from the end until maxCount items remain: 12 URIs with maxCount 10 removes indices
      // 11 and 10. A maxCount of 0 or less would empty the list, which onIssueClick avoids by
      // returning when no slot is left.
      while (--size >= maxCount) {
        accessibleUris.remove(size);
      }
      // The task receives the list and copyResult and completes the returned source later;
      // prepareUserInputAfterCopyingFilesToCache reads that result as a list of AttachmentInfo.
      HeartBeatStore copyResult = new HeartBeatStore((byte[]) null);
      executor.execute(
          new TaskRunnable((Object) this, (Object) accessibleUris, (Object) copyResult, 17, (char[]) null));
      return (ResultSource) copyResult.delegate;
    }
    return ResultSource.forResult(new ArrayList<>());
  }

  /**
   * Announces one of two strings for accessibility depending on the view's visibility; onClick
   * calls it after toggling, so the announcement matches the new state.
   */
  private final void announceToggleState(View view) {
    if (view.getVisibility() == View.VISIBLE) {
      view.announceForAccessibility(getString(2131952291));
      return;
    }
    view.announceForAccessibility(getString(2131952283));
  }

  /**
   * Applied to each of the ten adapters in onCreate before it is attached to its RecyclerView.
   * This activity becomes header listener and selection delegate, so item taps arrive in accept
   * and accepts; headers are disabled and a footer is enabled.
   */
  private final void setupShareAdapter(AlwaysEnabledBugsList adapter) {
    adapter.headerListener = this;
    adapter.selectionDelegate = this;
    adapter.disableHeaders();
    adapter.hasOverflow = true;
    adapter.enableFooter();
    adapter.markEmpty();
    // emptyState follows whether the dialog came from the deeplink screen for companion app
    // cross-device reports.
    adapter.emptyState = BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent());
  }

  /**
   * Share-flow launch for a new issue. It refuses while finishing or while another launch is
   * loading, then shows progress, which sets loadingInProgress and blocks repeated taps, and
   * attaches a TaskCallback holding intent to the copy of up to 10 shared URIs.
   */
  private final void launchFileActivity(Intent intent) {
    if (isFinishing()) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "launchFileActivity",
              1857,
              "BugIntentDialogActivity.java")
          .log("launchFileActivity but isFinishing.");
      return;
    }
    if (loadingInProgress) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "launchFileActivity",
              1861,
              "BugIntentDialogActivity.java")
          .log("will not launch %s: another loading in progress", intent.getComponent());
      return;
    }
    IntentUtil.getStreamUris(getIntent()).size();
    showProgress(true);
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "launchFileActivity",
            1869,
            "BugIntentDialogActivity.java")
        .log("will launch: %s", intent.getComponent());
    getAccessibleUris(10).addCallback(new TaskCallback(this, intent, 2, null));
  }

  /**
   * Forwards a deeplink-mode choice: the new intent carries the deeplink marker and every extra of
   * the launching intent, gets read permission on its URIs when it has data, and keeps the
   * companion app flag; finishIfNotShareFlow then closes this screen unless it is kept open.
   */
  private final void launchDeeplinkIntermediateScreen(Intent intent) {
    intent.putExtra("EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN", true);
    BugReportIntents2.copyAllExtras(getIntent(), intent);
    if (BugReportIntents2.hasData(intent)) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
      intent.putExtra(
          "EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN_WITH_COMPANION_APP_CROSS_DEVICE_BUG_REPORTS", true);
    }
    startActivity(intent);
    finishIfNotShareFlow();
  }

  /**
   * Starts a new issue of the given type from shortcut mode. The screenshot is attached and the
   * bugreport-with-file service triggered first, and only then is the shortcut input read and
   * extended.
   */
  private final void launchNewIssue(IssueType type) {
    if (addScreenshotFromBugreportShortcutToUserInput()) {
      startScreenshotService();
    }
    setBugreportWithFileToUserInput();
    // crossDevice drives four fields: both cross-device booleans, modelName (Build.MODEL or empty)
    // and crossDeviceIssueUuid (a new random UUID or empty). For CROSS_DEVICE_ISSUE the report
    // gets the device model and a fresh UUID; for other types both strings are empty.
    boolean crossDevice = type.equals(IssueType.CROSS_DEVICE_ISSUE);
    ProtoMessage shortcutInput = BugreportShortcutActivityHelper.getUserInput(this);
    ProtoBuilder builder = (ProtoBuilder) shortcutInput.dynamicMethod(5, null);
    builder.mergeFrom(shortcutInput);
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    IssueReport withType = (IssueReport) builder.instance;
    withType.issueType = type.getNumber();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((IssueReport) builder.instance).crossDevice = crossDevice;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((IssueReport) builder.instance).crossDeviceReport = crossDevice;
    String uuid = "";
    String deviceModel;
    if (crossDevice) {
      deviceModel = Build.MODEL;
    } else {
      deviceModel = "";
    }
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    IssueReport withModel = (IssueReport) builder.instance;
    deviceModel.getClass();
    withModel.modelName = deviceModel;
    if (crossDevice) {
      uuid = UUID.randomUUID().toString();
    }
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    IssueReport withUuid = (IssueReport) builder.instance;
    uuid.getClass();
    withUuid.crossDeviceIssueUuid = uuid;
    // The report source is 6 for cross-device and 2 otherwise, stored through
    // ErrorLogUtil.encodeEnum.
    int source = crossDevice ? 6 : 2;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((IssueReport) builder.instance).reportSource = ErrorLogUtil.encodeEnum(source);
    IssueReport userInput = (IssueReport) builder.build();
    Intent intent;
    // Quick reporting applies only to ANDROID_ISSUE: a second builder clears fields with
    // IssueReport.clearForQuickReport, sets quickReport, and the intent gets
    // EXTRA_FOR_QUICK_REPORTING; other types use userInput as built.
    if (FeatureFlags.isQuickReportingEnabled() && type == IssueType.ANDROID_ISSUE) {
      ProtoBuilder quickBuilder = (ProtoBuilder) userInput.dynamicMethod(5, null);
      quickBuilder.mergeFrom(userInput);
      if (!quickBuilder.instance.isMutable()) {
        quickBuilder.copyOnWrite();
      }
      IssueReport.clearForQuickReport((IssueReport) quickBuilder.instance);
      if (!quickBuilder.instance.isMutable()) {
        quickBuilder.copyOnWrite();
      }
      ((IssueReport) quickBuilder.instance).quickReport = true;
      intent =
          BugReportIntents.createCrossDeviceIntent((IssueReport) quickBuilder.build(), crossDevice)
              .putExtra("EXTRA_FOR_QUICK_REPORTING", true);
    } else {
      intent = BugReportIntents.createCrossDeviceIntent(userInput, crossDevice);
    }
    startActivity(intent);
    finishIfNotShareFlow();
  }

  /**
   * Entry point for picking an existing issue. Null input and a finishing activity are ignored.
   * Shared files go through the background copy only in plain share mode; the shortcut, reuse and
   * deeplink modes go straight to launchFileActivityFromIssueClick with no copy result.
   */
  private final void onIssueClick(
      IssueReport userInput, FeedbackDetails dropBoxEntry, DeviceStateMessage detectedIssue) {
    if (userInput == null) {
      return;
    }
    if (isFinishing()) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "onIssueClick",
              2578,
              "BugIntentDialogActivity.java")
          .log("onIssueClick but isFinishing.");
      return;
    }
    // Attachments already in ccList count toward a limit of 10: with 8 present, 2 slots remain;
    // with 10 or more, a snackbar reports the limit and nothing launches.
    int remainingSlots = 10 - userInput.ccList.size();
    if (remainingSlots <= 0) {
      String message = getString(2131953510, Integer.valueOf(10));
      Snackbar.make(getContentView(), message, -1).show();
      logger
          .atWarning()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "onIssueClick",
              2586,
              "BugIntentDialogActivity.java")
          .log("Limit of %d attachments per upload. Excess files not attached.", 10);
      return;
    }
    if (!ProfileFeatures.isFromBugreportShortcut(getIntent())
        && !ReportIntentFactory.isReuseBugreportAttachment(getIntent())
        && !ReportIntentFactory.isReuseLocalStorageFile(getIntent())
        && !BugReportIntents.isFromDeeplinkIntermediateScreen(getIntent())) {
      if (loadingInProgress) {
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "onIssueClick",
                2606,
                "BugIntentDialogActivity.java")
            .log("will not launch FileActivity from issue click: another loading in progress");
        return;
      }
      // Computed from all shared URIs, before filtering or trimming: 3 shared with 2 slots sets
      // the flag and only 2 are copied. The flag travels to IssueSelectionCallback.
      boolean exceedsAttachmentLimit = IntentUtil.getStreamUris(getIntent()).size() > remainingSlots;
      showProgress(true);
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "onIssueClick",
              2614,
              "BugIntentDialogActivity.java")
          .log("will launch FileActivity from issue click");
      getAccessibleUris(remainingSlots)
          .addCallback(
              new IssueSelectionCallback(this, userInput, exceedsAttachmentLimit, dropBoxEntry, detectedIssue));
      return;
    }
    launchFileActivityFromIssueClick(userInput, null, false, dropBoxEntry, detectedIssue);
  }

  /**
   * The four section icon helpers pair each lower section's container with its title, all with the
   * same start icon.
   */
  private final void toggleAndroidSectionIcon() {
    toggleSectionIcon(androidSectionContainer, androidSectionTitle, 2131231098);
  }

  private final void toggleAppSectionIcon() {
    toggleSectionIcon(appSectionContainer, appSectionTitle, 2131231098);
  }

  private final void toggleCrossDeviceSectionIcon() {
    toggleSectionIcon(crossDeviceSectionContainer, crossDeviceSectionTitle, 2131231098);
  }

  private final void toggleLatestSectionIcon() {
    toggleSectionIcon(latestSectionContainer, latestSectionTitle, 2131231098);
  }

  /**
   * Sends the current shortcut input to a foreground service; callers invoke it only after
   * addScreenshotFromBugreportShortcutToUserInput reports that it attached a screenshot.
   */
  private final void startScreenshotService() {
    startForegroundService(BugReportIntents3.createBugProtoIntent(BugreportShortcutActivityHelper.getUserInput(this)));
  }

  /**
   * Handles a click in shortcut mode and returns true when the view id was one of its buttons; it
   * returns false outside that mode or for any other id, so onClick keeps checking later branches
   * such as search and section toggles.
   */
  private final boolean handleBugreportShortcutClick(View view) {
    if (!ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      return false;
    }
    if (view.getId() == androidBugButtonId) {
      metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_ANDROID_BUG);
      launchNewIssue(IssueType.ANDROID_ISSUE);
      return true;
    }
    if (view.getId() == crossDeviceButtonId) {
      metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_CROSS_DEVICE_BUG);
      launchNewIssue(IssueType.CROSS_DEVICE_ISSUE);
      return true;
    }
    if (view.getId() == appBugButtonId) {
      metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_APP_BUG);
      // Same screenshot and bugreport-with-file steps as launchNewIssue, then the target chooser
      // starts with the shortcut input and the shortcut extra.
      if (addScreenshotFromBugreportShortcutToUserInput()) {
        startScreenshotService();
      }
      setBugreportWithFileToUserInput();
      BugReportIntents3.startActivityWithExtras(
          this,
          BetterBugIntentsAndImages.createChooseTargetIntentWithInput(BugreportShortcutActivityHelper.getUserInput(this))
              .putExtra("EXTRA_FROM_BUGREPORT_SHORTCUT", true),
          null);
      finishIfNotShareFlow();
      return true;
    }
    if (view.getId() == latestAppButtonId) {
      metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_LATEST_APP_BUG);
      // Uses the package set by onUsageStatsLoaded; with no record loaded, the call returns
      // without launching.
      launchFileActivityFromBugreportShortcutWithPackageName(latestPackageName);
      return true;
    }
    if (view.getId() == addToExistingButtonId) {
      metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_ADD_TO_EXISTING_BUG);
      launchNewIssue(IssueType.ATTACH_EXISTING);
      return true;
    }
    if (view.getId() == featureRequestButtonId) {
      metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_FEATURE_REQUEST);
      launchNewIssue(IssueType.FEATURE_REQUEST);
      return true;
    }
    // Help only shows a dialog; its positive action is handled by a DialogClickListener2 bound to
    // this activity.
    if (view.getId() == helpButtonId) {
      AlertDialogBuilder dialog = new AlertDialogBuilder(this);
      dialog.setTitle(getString(2131953212, getString(2131951854)));
      dialog.setMessage(2131953209);
      dialog.setPositiveButton(2131953211, new DialogClickListener2(this, 3));
      dialog.setNegativeButton(2131953210, new DialogClickListener(8));
      dialog.create().show();
      return true;
    }
    // The close button in shortcut mode removes the whole task via closeFullscreen instead of only
    // finishing.
    if (view.getId() == 2131362368) {
      metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_FULLSCREEN_CLOSE);
      closeFullscreen();
      return true;
    }
    return false;
  }

  /**
   * Launches the app-issue form for packageName from shortcut mode. An empty name, as when
   * latestPackageName is not yet set, or a non-shortcut intent returns without starting anything.
   */
  private void launchFileActivityFromBugreportShortcutWithPackageName(String packageName) {
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "launchFileActivityFromBugreportShortcutWithPackageName",
            1124,
            "BugIntentDialogActivity.java")
        .log("Launching App shortcut for pkg: %s", packageName);
    if (TextUtils.isEmpty(packageName)) {
      return;
    }
    if (!ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      logger
          .atWarning()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "launchFileActivityFromBugreportShortcutWithPackageName",
              1129,
              "BugIntentDialogActivity.java")
          .log("Not expecting non-bug-report-shortcut case here!");
      return;
    }
    // Screenshot and bugreport-with-file steps run before the saved input is read and rewritten
    // below.
    if (addScreenshotFromBugreportShortcutToUserInput()) {
      startScreenshotService();
    }
    setBugreportWithFileToUserInput();
    Intent intent = BugReportIntents.createTargetPackageIntent(packageName);
    intent.putExtra("EXTRA_FROM_BUGREPORT_SHORTCUT", true);
    // With component loading, the saved input in the current intent becomes an APP_ISSUE with
    // stepsText set to the component id and componentLabel to its name; an unregistered package
    // yields the not-visible component. This must happen before startActivityWithExtras, which is
    // given getIntent() as its extras source.
    if (bugIntentHelper.matchesGroup(ProfileFeatures.COMPONENT_LOADING)) {
      BuganizerComponent component =
          (BuganizerComponent)
              appInfoRepository.findRegisteredById(packageName).orElse(appInfoRepository.getNotVisibleComponent());
      Intent currentIntent = getIntent();
      ProtoMessage shortcutInput = BugreportShortcutActivityHelper.getUserInput(this);
      ProtoBuilder builder = (ProtoBuilder) shortcutInput.dynamicMethod(5, null);
      builder.mergeFrom(shortcutInput);
      IssueType appIssue = IssueType.APP_ISSUE;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withType = (IssueReport) builder.instance;
      withType.issueType = appIssue.getNumber();
      String componentId = component.id;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((IssueReport) builder.instance).stepsText = componentId;
      String label = component.name;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((IssueReport) builder.instance).componentLabel = label;
      BugReportIntents3.putSavedUserInput(currentIntent, (IssueReport) builder.build());
    }
    BugReportIntents3.startActivityWithExtras(this, intent, getIntent());
    finishIfNotShareFlow();
  }

  /**
   * True only when, in shortcut mode with the screenshot preference on (default true), a pending
   * screenshot reference exists whose file size is still 0. A reference with a 2048-byte file
   * returns false, as does an empty reference.
   */
  private final boolean needToWaitForBugReportShortcutScreenshotReady() {
    if (!ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      return false;
    }
    if (!PrefsUtil.getPreferences(this).getBoolean("KEY_TAKE_SCREENSHOT_FROM_BUGREPORT_SHORTCUT", true)) {
      return false;
    }
    String pendingScreenshotRef = BugreportShortcutActivityHelper.getUserInput(this).pendingScreenshotReference;
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "needToWaitForBugReportShortcutScreenshotReady",
            952,
            "BugIntentDialogActivity.java")
        .log(
            "needToWaitForBugReportShortcutScreenshotReady, pending screenshot ref: %s",
            pendingScreenshotRef);
    if (TextUtils.isEmpty(pendingScreenshotRef)) {
      return false;
    }
    Uri screenshotUri = fileHelper.getUriForFileName(pendingScreenshotRef);
    long screenshotSize = fileHelper.getFileSize(screenshotUri);
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "needToWaitForBugReportShortcutScreenshotReady",
            961,
            "BugIntentDialogActivity.java")
        .log("needToWaitForBugReportShortcutScreenshotReady, screenshot size: %s", screenshotSize);
    return screenshotSize == 0L;
  }

  @Override
  public final int getNavDrawerState() {
    return 4;
  }

  /**
   * Builds the loader factories from numbered ComponentProvider and DeferredValueSupplier handles,
   * sharing the same context, executor, preference, account, feature and metrics handles across
   * them, then assigns base-class fields and this class's dependencies. onCreate uses
   * eventDispatcher, fileHelper and the adapters right after super.onCreate, so they must be
   * assigned by then.
   */
  @Override
  protected final void injectComponent(ComponentHolder component) {
    component.getClass();
    DeferredValueSupplier primarySupplier = new DeferredValueSupplier(component, 1);
    DeferredValueSupplier secondarySupplier = new DeferredValueSupplier(component, 5);
    ComponentProvider contextProvider = new ComponentProvider(component, 12);
    ComponentProvider executorProvider = new ComponentProvider(component, 19);
    ComponentProvider preferencesProvider = new ComponentProvider(component, 18);
    AppListLoaderProvider appListLoader =
        new AppListLoaderProvider(contextProvider, executorProvider, preferencesProvider);
    DeferredValueSupplier knownIssuesSupplier = new DeferredValueSupplier(component, 3);
    ComponentProvider fileHelperProvider = new ComponentProvider(component, 16);
    KnownIssuesAsyncLoaderFactory knownIssuesLoader =
        new KnownIssuesAsyncLoaderFactory(contextProvider, knownIssuesSupplier, fileHelperProvider);
    ComponentProvider appInfoProvider = new ComponentProvider(component, 14);
    ComponentProvider appLabelProvider = new ComponentProvider(component, 13);
    DeferredValueSupplier accountSupplier = new DeferredValueSupplier(component, 4);
    DeferredValueSupplier featureSupplier = new DeferredValueSupplier(component, 2);
    ComponentProvider metricsProvider = new ComponentProvider(component, 15);
    DropBoxScanProvider dropBoxScan =
        new DropBoxScanProvider(
            appInfoProvider,
            fileHelperProvider,
            executorProvider,
            appLabelProvider,
            preferencesProvider,
            accountSupplier,
            featureSupplier,
            metricsProvider);
    DropBoxEntriesLoaderProvider dropBoxEntriesLoader =
        new DropBoxEntriesLoaderProvider(contextProvider, executorProvider, preferencesProvider, dropBoxScan);
    ComponentProvider dropBoxProvider = new ComponentProvider(component, 17);
    ComponentProvider bonProvider = new ComponentProvider(component, 20);
    DetectedIssueUtilFactory bonFactory =
        new DetectedIssueUtilFactory(
            appInfoProvider,
            fileHelperProvider,
            executorProvider,
            appLabelProvider,
            preferencesProvider,
            accountSupplier,
            featureSupplier,
            metricsProvider,
            dropBoxProvider,
            bonProvider);
    DeferredValueSupplier detectedIssuesSupplier = new DeferredValueSupplier(component, 0);
    DetectedIssuesLoaderProvider detectedIssuesLoader =
        new DetectedIssuesLoaderProvider(
            contextProvider,
            executorProvider,
            preferencesProvider,
            bonFactory,
            knownIssuesSupplier,
            bonProvider,
            detectedIssuesSupplier,
            metricsProvider);
    RecentFiledIssuesLoaderFactory recentFiledIssuesLoader =
        new RecentFiledIssuesLoaderFactory(contextProvider, accountSupplier, executorProvider, preferencesProvider);
    TopPlatformIssuesLoaderFactory topPlatformIssuesLoader =
        new TopPlatformIssuesLoaderFactory(contextProvider, accountSupplier, executorProvider, preferencesProvider);
    TopAppIssuesLoaderFactory topAppIssuesLoader =
        new TopAppIssuesLoaderFactory(contextProvider, accountSupplier, executorProvider, preferencesProvider);
    TopDroidfoodIssuesLoaderFactory topDroidfoodIssuesLoader =
        new TopDroidfoodIssuesLoaderFactory(contextProvider, accountSupplier, executorProvider, preferencesProvider);
    // One DoubleCheckProvider-wrapped provider is shared by all ten list adapters created below.
    Provider2 adapterProvider = DoubleCheckProvider.wrap(new ProviderFactory(contextProvider, 19));
    startupIntentSupplier = primarySupplier;
    promptEnabledSupplier = secondarySupplier;
    StartupTasksManager tasksManager = component.startupTasksManager();
    tasksManager.getClass();
    startupTasksManager = tasksManager;
    surveyManager = component.surveyManager();
    signInManager = component.signInManager();
    stateHolder = new LoadableCollector();
    sessionState = component.metricsLogger();
    featureFlags = component.profileFeatures();
    updateManager = component.updateManager();
    bugReportConfig = component.developerOptionsUtil();
    backgroundExecutor = component.executorService();
    eventLogger = component.eventLogger();
    configLoader = component.bugReportServiceHelper();
    metricsLogger = component.metricsLogger();
    bugIntentHelper = component.profileFeatures();
    appInfoRepository = component.componentRegistry();
    component.accountHelper();
    signInManager = component.signInManager();
    component.getDtdiClient();
    appLabelResolver = component.appInfoUtil();
    component.getBugreportManagerWrapper();
    fileHelper = component.bugReportFileUtil();
    executor = component.executorService();
    intentAppInfoReader = component.bugStore();
    eventDispatcher = component.changeNotifier();
    bugReportProgressManager = component.bugReportProgressManager();
    issueIntents = component.getBugreportHandlingHelper();
    appListLoaderProvider = appListLoader;
    knownIssuesLoaderProvider = knownIssuesLoader;
    dropBoxEntriesLoaderProvider = dropBoxEntriesLoader;
    detectedIssuesLoaderProvider = detectedIssuesLoader;
    recentFiledIssuesLoaderProvider = recentFiledIssuesLoader;
    topPlatformIssuesLoaderProvider = topPlatformIssuesLoader;
    topAppIssuesLoaderProvider = topAppIssuesLoader;
    topDroidfoodIssuesLoaderProvider = topDroidfoodIssuesLoader;
    secondSectionAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    thirdSectionAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    appSectionAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    latestSectionAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    fourthSectionAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    firstSectionAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    androidListAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    latestBugListAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    appBugListAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    crossDeviceListAdapter = ServiceApi2.createAlwaysEnabledBugsList(component, adapterProvider);
    notificationHelper = component.notificationHelper();
    deviceNameResolver = component.getCrossDeviceIssueUtil();
  }

  /**
   * Returns a copy of userInput filled from a drop box entry: the imeInfo label is treated as a
   * package name, giving targetAppLabel (empty when no name resolves) and the component's name and
   * id; sourceLabel is a fixed string and linkedReference the entry's name. A null imeInfo is read
   * as EventRecord.defaultInstance.
   */
  public final IssueReport withIssueDetails(IssueReport userInput, FeedbackDetails dropBoxEntry) {
    EventRecord appInfo = dropBoxEntry.imeInfo;
    String packageName = (appInfo == null ? EventRecord.defaultInstance : appInfo).label;
    String appLabel = StringUtil.nullToEmpty(appLabelResolver.getAppName(packageName));
    String sourceLabel = getString(2131951850);
    BuganizerComponent component =
        (BuganizerComponent)
            appInfoRepository.findRegisteredById(packageName).orElse(appInfoRepository.getNotVisibleComponent());
    ProtoBuilder builder = (ProtoBuilder) userInput.dynamicMethod(5, null);
    builder.mergeFrom(userInput);
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    IssueReport withSource = (IssueReport) builder.instance;
    sourceLabel.getClass();
    withSource.sourceLabel = sourceLabel;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((IssueReport) builder.instance).targetAppLabel = appLabel;
    String label = component.name;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((IssueReport) builder.instance).componentLabel = label;
    String componentId = component.id;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ((IssueReport) builder.instance).stepsText = componentId;
    String entryTag = (appInfo == null ? EventRecord.defaultInstance : appInfo).name;
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    IssueReport withTag = (IssueReport) builder.instance;
    entryTag.getClass();
    withTag.linkedReference = entryTag;
    return (IssueReport) builder.build();
  }

  /**
   * Returns cachedFiles itself when every shared URI was readable; otherwise a new ArrayList of
   * the entries that pass a SwitchedPredicate, logging how many were dropped, e.g. 4 cached and 3
   * kept logs 1.
   */
  public final ArrayList getAccessibleCachedFileMetadata(ArrayList cachedFiles) {
    if (unreadableUris.isEmpty()) {
      return cachedFiles;
    }
    ArrayList accessibleFiles =
        (ArrayList)
            cachedFiles.stream()
                .filter(new SwitchedPredicate(this, 1))
                .collect(Collectors.toCollection(new FactorySupplier(2)));
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "getAccessibleCachedFileMetadata",
            1967,
            "BugIntentDialogActivity.java")
        .log(
            "getAccessibleCachedFileMetadata: skip %d files as lack of storage permission.",
            cachedFiles.size() - accessibleFiles.size());
    return accessibleFiles;
  }

  /**
   * Forwards the chosen report to the issue click path and returns false.
   */
  @Override
  public final boolean accepts(IssueReport userInput) {
    clickUserInput(userInput);
    return false;
  }

  /**
   * Turns a tapped list item into an IssueReport and routes it; it returns false on every path,
   * including the two that only show a bottom sheet.
   */
  @Override
  public final boolean accept(BugsListItem item) {
    IssueReport userInput;
    if (item.isIssueType()) {
      userInput = item.issue;
      // Status 0 is logged as a reported issue, 1 as action required, anything else as a draft.
      // Only action-required issues whose decoded requiredAction is 6 stop here, showing
      // ActionRequiredBottomSheet with a copy of the required action details.
      int state = ServiceApi2.getIssueStatus(userInput);
      if (state == 0) {
        metricsLogger.logEvent(LogEventCode.SHARE_MODAL_REPORTED_ISSUE);
      } else if (state == 1) {
        metricsLogger.logEvent(LogEventCode.SHARE_MODAL_ACTION_REQUIRED_ISSUE);
        int requiredAction = ErrorLogUtil.decodeEnum(userInput.requiredAction);
        if (requiredAction != 0 && requiredAction == 6) {
          ActionRequiredBottomSheet sheet = new ActionRequiredBottomSheet();
          sheet.userInput = userInput;
          sheet.requiredActions = AnswerList.copyOf(userInput.requiredActionDetails);
          sheet.showIn(supportFragmentManager());
          return false;
        }
      } else {
        metricsLogger.logEvent(LogEventCode.SHARE_MODAL_DRAFT_ISSUE);
      }
    } else if (item.isKnownIssueType()) {
      // A known issue becomes a minimal report: titleText from the item key, createdTime from its
      // sort timestamp with the low bit of bitField0 set alongside, then issueId and
      // linkedReference from the known issue and status COMPLETED, which sends clickIssue down its
      // non-draft path.
      metricsLogger.logEvent(LogEventCode.SHARE_MODAL_ACTION_REQUIRED_ISSUE);
      ProtoBuilder builder = IssueReport.defaultInstance.createBuilder();
      String id = item.key;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withId = (IssueReport) builder.instance;
      id.getClass();
      withId.titleText = id;
      ibt time = item.sortTimestamp;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withTime = (IssueReport) builder.instance;
      time.getClass();
      withTime.createdTime = time;
      withTime.bitField0 = 1 | withTime.bitField0;
      IssueReport base = (IssueReport) builder.build();
      KnownIssue knownIssue = item.knownIssue;
      String issueId = knownIssue.issueId;
      String title = knownIssue.title;
      ProtoBuilder issueBuilder = (ProtoBuilder) base.dynamicMethod(5, null);
      issueBuilder.mergeFrom(base);
      if (!issueBuilder.instance.isMutable()) {
        issueBuilder.copyOnWrite();
      }
      IssueReport withIssueId = (IssueReport) issueBuilder.instance;
      issueId.getClass();
      withIssueId.issueId = issueId;
      if (!issueBuilder.instance.isMutable()) {
        issueBuilder.copyOnWrite();
      }
      IssueReport withTitle = (IssueReport) issueBuilder.instance;
      title.getClass();
      withTitle.linkedReference = title;
      IssueStatus completed = IssueStatus.COMPLETED;
      if (!issueBuilder.instance.isMutable()) {
        issueBuilder.copyOnWrite();
      }
      ((IssueReport) issueBuilder.instance).status = completed.getNumber();
      userInput = (IssueReport) issueBuilder.build();
    } else if (item.isSectionHeader()) {
      // A section header carries a drop box entry in extraInfo, so its minimal report is filled by
      // withIssueDetails and later clicked with that entry.
      ProtoBuilder builder = IssueReport.defaultInstance.createBuilder();
      String id = item.key;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withId = (IssueReport) builder.instance;
      id.getClass();
      withId.titleText = id;
      ibt time = item.sortTimestamp;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withTime = (IssueReport) builder.instance;
      time.getClass();
      withTime.createdTime = time;
      withTime.bitField0 = 1 | withTime.bitField0;
      userInput = withIssueDetails((IssueReport) builder.build(), item.extraInfo);
    } else if (item.isSectionFooter()) {
      // Footer items carry detected-issue details; one whose timestamp field maps to
      // DuplicateStatus.DUPLICATE opens a CustomBottomSheet instead of filing, while an unknown
      // number maps to UNRECOGNIZED and continues.
      DeviceStateMessage detectedIssue = item.extraDetails;
      DuplicateStatus dedupStatus = DuplicateStatus.forNumber(detectedIssue.timestamp);
      if ((dedupStatus == null ? DuplicateStatus.UNRECOGNIZED : dedupStatus) == DuplicateStatus.DUPLICATE) {
        CustomBottomSheet sheet = new CustomBottomSheet();
        sheet.mode = 3;
        sheet.stage = 3;
        sheet.setDetectedIssueInfo(detectedIssue);
        sheet.showUniqueBottomSheet(supportFragmentManager());
        return false;
      }
      ProtoBuilder builder = IssueReport.defaultInstance.createBuilder();
      String id = item.key;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withId = (IssueReport) builder.instance;
      id.getClass();
      withId.titleText = id;
      ibt time = item.sortTimestamp;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withTime = (IssueReport) builder.instance;
      time.getClass();
      withTime.createdTime = time;
      withTime.bitField0 = 1 | withTime.bitField0;
      IssueReport base = (IssueReport) builder.build();
      FeedbackDetails entry = detectedIssue.config;
      userInput = withIssueDetails(base, entry == null ? FeedbackDetails.DEFAULT_INSTANCE : entry);
    } else if (!item.isWatchlistType()
        && !item.isPendingType()
        && !item.isStarredType()
        && !item.isVotedType()) {
      // Item kinds other than watchlist, pending, starred or voted yield null, which onIssueClick
      // ignores.
      userInput = null;
    } else {
      // Watchlist, pending, starred and voted items use the record's numeric timestamp as issueId,
      // e.g. 12345 becomes "12345", and its name as linkedReference, with status COMPLETED.
      ProtoBuilder builder = IssueReport.defaultInstance.createBuilder();
      String id = item.key;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withId = (IssueReport) builder.instance;
      id.getClass();
      withId.titleText = id;
      ibt time = item.sortTimestamp;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withTime = (IssueReport) builder.instance;
      time.getClass();
      withTime.createdTime = time;
      withTime.bitField0 = 1 | withTime.bitField0;
      IssueReport base = (IssueReport) builder.build();
      Record issueEntry = item.issueData;
      ProtoBuilder issueBuilder = (ProtoBuilder) base.dynamicMethod(5, null);
      issueBuilder.mergeFrom(base);
      String issueId = Long.toString(issueEntry.timestamp);
      if (!issueBuilder.instance.isMutable()) {
        issueBuilder.copyOnWrite();
      }
      IssueReport withIssueId = (IssueReport) issueBuilder.instance;
      issueId.getClass();
      withIssueId.issueId = issueId;
      String title = issueEntry.name;
      if (!issueBuilder.instance.isMutable()) {
        issueBuilder.copyOnWrite();
      }
      IssueReport withTitle = (IssueReport) issueBuilder.instance;
      title.getClass();
      withTitle.linkedReference = title;
      IssueStatus completed = IssueStatus.COMPLETED;
      if (!issueBuilder.instance.isMutable()) {
        issueBuilder.copyOnWrite();
      }
      ((IssueReport) issueBuilder.instance).status = completed.getNumber();
      userInput = (IssueReport) issueBuilder.build();
    }
    // Header and footer clicks pass their drop box entry, and footers also the detected issue, so
    // clickIssue can start the matching update service; other items carry neither.
    if (item.isSectionHeader()) {
      onIssueClick(userInput, item.extraInfo, null);
    } else if (item.isSectionFooter()) {
      DeviceStateMessage detectedIssue = item.extraDetails;
      FeedbackDetails entry = detectedIssue.config;
      onIssueClick(userInput, entry == null ? FeedbackDetails.DEFAULT_INSTANCE : entry, detectedIssue);
    } else {
      clickUserInput(userInput);
    }
    return false;
  }

  /**
   * The event is posted before finishAndRemoveTask, while this activity is still registered with
   * eventDispatcher.
   */
  public final void closeFullscreen() {
    eventDispatcher.post(new ServiceApi2());
    finishAndRemoveTask();
  }

  /**
   * Called after starting the next activity: the screen finishes unless
   * BootReceiverHelper.isDialogKeptOpen says it should stay open.
   */
  public final void finishIfNotShareFlow() {
    if (!BootReceiverHelper.isDialogKeptOpen(getApplicationContext())) {
      finish();
    }
  }

  /**
   * Sets visibility, label and enabled state of the choice buttons from feature flags,
   * configuration and entry mode; onCreate calls it directly when component loading is off. The
   * Android button is always shown, and the enabled state of the help and latest-app buttons is
   * not touched.
   */
  public final void updateButtonVisibility() {
    View androidBugButton = findViewById(androidBugButtonId);
    androidBugButton.setVisibility(View.VISIBLE);
    // Cross-device is offered only when the feature is on and the screen was not opened for
    // companion app cross-device reports.
    findViewById(crossDeviceButtonId)
        .setVisibility(
            CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReporting()
                    && !BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())
                ? View.VISIBLE
                : View.GONE);
    // The Android button's text depends on whether app bug reporting is enabled and, when it is,
    // on Clock2.useAlternateAndroidIssueLabel().
    if (ProfileFeatures.isAppBugReportingEnabled()) {
      findViewById(appBugButtonId).setVisibility(View.VISIBLE);
      ((TextView) findViewById(androidBugButtonId))
          .setText(Clock2.useAlternateAndroidIssueLabel() ? 2131952906 : 2131952901);
    } else {
      findViewById(appBugButtonId).setVisibility(View.GONE);
      ((TextView) findViewById(androidBugButtonId)).setText(2131953179);
    }
    findViewById(featureRequestButtonId)
        .setVisibility(
            bugIntentHelper.matchesGroup(ProfileFeatures.FEATURE_REQUEST) ? View.VISIBLE : View.GONE);
    findViewById(addToExistingButtonId)
        .setVisibility(AppVersionProvider.INSTANCE.get().getAddToOtherIssues() ? View.VISIBLE : View.GONE);
    findViewById(helpButtonId)
        .setVisibility(
            ProfileFeatures.isFromBugreportShortcut(getIntent()) ? View.VISIBLE : View.GONE);
    findViewById(androidBugButtonId).setEnabled(!isPendingUserInputStale());
    findViewById(crossDeviceButtonId).setEnabled(!isPendingUserInputStale());
    findViewById(appBugButtonId).setEnabled(!isPendingUserInputStale());
    findViewById(featureRequestButtonId).setEnabled(!isPendingUserInputStale());
    findViewById(addToExistingButtonId).setEnabled(!isPendingUserInputStale());
  }

  /**
   * Hides the progress left from the copy step, then either clicks the issue now or, if the
   * shortcut screenshot is still empty, shows progress again and starts polling with the current
   * time as the start.
   */
  public final void launchFileActivityFromIssueClick(
      IssueReport userInput,
      ResultSource copyResult,
      boolean exceedsAttachmentLimit,
      FeedbackDetails dropBoxEntry,
      DeviceStateMessage detectedIssue) {
    showProgress(false);
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "launchFileActivityFromIssueClick",
            2738,
            "BugIntentDialogActivity.java")
        .log(
            "launchFileActivityFromIssueClick, waitForBugreportShortcutScreenshotReadyTimeoutMillis = %d, checkIfBugreportShortcutScreenshotReadyIntervalMillis = %d",
            AppVersionProvider.INSTANCE.get().getWaitForBugreportShortcutScreenshotReadyTimeoutMillis(),
            AppVersionProvider.INSTANCE.get().getCheckIfBugreportShortcutScreenshotReadyIntervalMillis());
    if (needToWaitForBugReportShortcutScreenshotReady()) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "launchFileActivityFromIssueClick",
              2744,
              "BugIntentDialogActivity.java")
          .log("Need to wait for bug report shortcut screenshot to be ready.");
      showProgress(true);
      waitForBugReportShortcutScreenshotReadyForClickIssue(
          SystemClock.elapsedRealtime(),
          false,
          userInput,
          copyResult,
          exceedsAttachmentLimit,
          dropBoxEntry,
          detectedIssue);
      return;
    }
    clickIssue(userInput, copyResult, dropBoxEntry, detectedIssue);
  }

  /**
   * Issue clicks with no drop box entry or detected issue, e.g. from accepts and plain report
   * items.
   */
  public final void clickUserInput(IssueReport userInput) {
    onIssueClick(userInput, null, null);
  }

  /**
   * Fills the Android section from the view model. The section is hidden first, so a null or empty
   * list leaves it hidden; otherwise items are built, the title shows their count, a view shared
   * by all four sections is shown, and the container is collapsed with its icon synced.
   */
  public final void showAndroidBugreports(List bugListToShow) {
    findViewById(2131362882).setVisibility(View.GONE);
    if (bugListToShow == null || bugListToShow.isEmpty()) {
      return;
    }
    List topNBugItems = BugsListItem.createBugsListItems(this, bugListToShow, 3);
    androidListAdapter.enablePendingItems();
    findViewById(2131362445).setVisibility(View.VISIBLE);
    findViewById(2131362882).setVisibility(View.VISIBLE);
    int count = topNBugItems.size();
    androidSectionTitle.setText(getString(2131953153, String.valueOf(count)));
    androidListAdapter.setItems(topNBugItems);
    androidSectionContainer.setVisibility(View.GONE);
    toggleAndroidSectionIcon();
  }

  /**
   * Same steps as showAndroidBugreports for the app section, with its own item kind, title string
   * and views.
   */
  public final void showAppBugreports(List bugListToShow) {
    findViewById(2131363193).setVisibility(View.GONE);
    if (bugListToShow == null || bugListToShow.isEmpty()) {
      return;
    }
    List topNBugItems = BugsListItem.createBugsListItems(this, bugListToShow, 5);
    appBugListAdapter.enablePendingItems();
    findViewById(2131362445).setVisibility(View.VISIBLE);
    findViewById(2131363193).setVisibility(View.VISIBLE);
    int count = topNBugItems.size();
    appSectionTitle.setText(getString(2131953589, String.valueOf(count)));
    appBugListAdapter.setItems(topNBugItems);
    appSectionContainer.setVisibility(View.GONE);
    toggleAppSectionIcon();
  }

  /**
   * Same steps as showAndroidBugreports for the cross-device section.
   */
  public final void showCrossDeviceBugreports(List bugListToShow) {
    findViewById(2131363202).setVisibility(View.GONE);
    if (bugListToShow == null || bugListToShow.isEmpty()) {
      return;
    }
    List topNBugItems = BugsListItem.createBugsListItems(this, bugListToShow, 6);
    crossDeviceListAdapter.enablePendingItems();
    findViewById(2131362445).setVisibility(View.VISIBLE);
    findViewById(2131363202).setVisibility(View.VISIBLE);
    int count = topNBugItems.size();
    crossDeviceSectionTitle.setText(getString(2131953592, String.valueOf(count)));
    crossDeviceListAdapter.setItems(topNBugItems);
    crossDeviceSectionContainer.setVisibility(View.GONE);
    toggleCrossDeviceSectionIcon();
  }

  /**
   * Same steps as showAndroidBugreports for the latest section.
   */
  public final void showLatestBugreports(List bugListToShow) {
    findViewById(2131363210).setVisibility(View.GONE);
    if (bugListToShow == null || bugListToShow.isEmpty()) {
      return;
    }
    List topNBugItems = BugsListItem.createBugsListItems(this, bugListToShow, 4);
    latestBugListAdapter.enablePendingItems();
    findViewById(2131362445).setVisibility(View.VISIBLE);
    findViewById(2131363210).setVisibility(View.VISIBLE);
    int count = topNBugItems.size();
    latestSectionTitle.setText(getString(2131953595, String.valueOf(count)));
    latestBugListAdapter.setItems(topNBugItems);
    latestSectionContainer.setVisibility(View.GONE);
    toggleLatestSectionIcon();
  }

  /**
   * Shows the latest-app shortcut for the more recently resumed of the two usage records. With
   * timestamps 1000 (intent record) and 2000 (usageStatsRecord) the second wins; on a tie the
   * intent record is kept because the comparison is strict. With neither record it logs and leaves
   * the button as it was.
   */
  public final void onUsageStatsLoaded() {
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "onUsageStatsLoaded",
            3096,
            "BugIntentDialogActivity.java")
        .log("onUsageStatsLoaded");
    PackageUsageEvent finalRecord = this.lastActivityResumedRecord;
    if (finalRecord == null) {
      finalRecord = null;
    }
    PackageUsageEvent personalProfileRecord = this.usageStatsRecord;
    if (personalProfileRecord != null) {
      if (finalRecord != null) {
        long lastTimeResumed = personalProfileRecord.timestamp;
        if (finalRecord.timestamp < lastTimeResumed) {
          finalRecord = personalProfileRecord;
        }
      } else {
        finalRecord = personalProfileRecord;
      }
    }
    if (finalRecord == null) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "onUsageStatsLoaded",
              3111,
              "BugIntentDialogActivity.java")
          .log("no lastActivityResumedRecord candidate");
      return;
    }
    // latestPackageName is stored before any lookup, so the button's handler uses this package
    // even if the icon lookup fails.
    String packageName = latestPackageName = finalRecord.packageName;
    String appLabel = appLabelResolver.getAppName(packageName);
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "onUsageStatsLoaded",
            3117,
            "BugIntentDialogActivity.java")
        .log("Adding shortcut for %s (%s)", latestPackageName, appLabel);
    TextView shortcutView = (TextView) findViewById(latestAppButtonId);
    shortcutView.setText(getString(2131952905, appLabel));
    Drawable icon;
    // The application info is looked up with the cross-user flag from BugReportIntents3; a
    // NameNotFoundException falls back to the system default app icon.
    try {
      icon =
          getPackageManager()
              .getApplicationInfo(latestPackageName, BugReportIntents3.getCrossUserFlag(this))
              .loadUnbadgedIcon(getPackageManager());
    } catch (PackageManager.NameNotFoundException e) {
      logger
          .atWarning()
          .withCause(e)
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "onUsageStatsLoaded",
              3128,
              "BugIntentDialogActivity.java")
          .log("Can't get icon for pkg: %s, using default", latestPackageName);
      icon = getDrawable(android.R.drawable.sym_def_app_icon);
    }
    // Bounds are a square of the dimension resource in pixels, needed because
    // setCompoundDrawablesRelative, unlike the IntrinsicBounds variant, uses the drawable's
    // existing bounds.
    int iconSize = getResources().getDimensionPixelSize(2131165443);
    icon.setBounds(0, 0, iconSize, iconSize);
    shortcutView.setCompoundDrawablesRelative(icon, null, null, null);
    shortcutView.setVisibility(View.VISIBLE);
  }

  /**
   * The four upper toggles each pair a list with its toggle text and a start icon of its own.
   */
  public final void toggleFirstSection() {
    toggleSectionIcon(androidList, androidExpandToggle, 2131231096);
  }

  public final void toggleSecondSection() {
    toggleSectionIcon(crossDeviceList, crossDeviceSectionCount, 2131231107);
  }

  public final void toggleThirdSection() {
    toggleSectionIcon(androidListView, appSectionCount, 2131231098);
  }

  public final void toggleFourthSection() {
    toggleSectionIcon(crossDeviceListView, crossDeviceFolderTitle, 2131231161);
  }

  /**
   * Polls until the shortcut screenshot is ready, then handles the clicked button. Elapsed time is
   * measured from startTime, which the retry runnable carries forward, so with a 3000 ms timeout a
   * check at 250 ms reposts after the configured interval while one at 3050 ms logs the timeout
   * and proceeds anyway.
   */
  public final void waitForBugReportShortcutScreenshotReadyForClickBugreportShortcutItem(
      long startTime, boolean reportProcessingTime, View view) {
    // Retries are posted to the main looper, so the final click handling runs on the UI thread.
    Handler handler = new Handler(Looper.getMainLooper());
    long screenshotProcessingTime = SystemClock.elapsedRealtime() - startTime;
    boolean needToWait = needToWaitForBugReportShortcutScreenshotReady();
    if (needToWait && screenshotProcessingTime < AppVersionProvider.INSTANCE.get().getWaitForBugreportShortcutScreenshotReadyTimeoutMillis()) {
      handler.postDelayed(
          new SwitchedRunnable(this, startTime, view, 0), AppVersionProvider.INSTANCE.get().getCheckIfBugreportShortcutScreenshotReadyIntervalMillis());
      return;
    }
    if (needToWait && screenshotProcessingTime >= AppVersionProvider.INSTANCE.get().getWaitForBugreportShortcutScreenshotReadyTimeoutMillis()) {
      logger
          .atWarning()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "waitForBugReportShortcutScreenshotReadyForClickBugreportShortcutItem",
              985,
              "BugIntentDialogActivity.java")
          .log("Timeout occurred while waiting for bug report shortcut screenshot to be ready.");
    }
    // The duration metric is logged only when reportProcessingTime is true and the screenshot
    // became ready; a timeout or a call with false logs none, and the first call from onClick
    // passes false.
    if (reportProcessingTime && !needToWait) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "waitForBugReportShortcutScreenshotReadyForClickBugreportShortcutItem",
              989,
              "BugIntentDialogActivity.java")
          .log(
              "waitForBugReportShortcutScreenshotReadyForClickBugreportShortcutItem, screenshot processing time: %d",
              screenshotProcessingTime);
      metricsLogger.logDuration(48, screenshotProcessingTime);
    }
    // Progress is cleared on both readiness and timeout before the click is handled.
    showProgress(false);
    handleBugreportShortcutClick(view);
  }

  /**
   * Same polling as the shortcut-button variant, but the retry runnable carries the issue-click
   * arguments and the end of the wait runs clickIssue.
   */
  public final void waitForBugReportShortcutScreenshotReadyForClickIssue(
      long startTime,
      boolean reportProcessingTime,
      IssueReport userInput,
      ResultSource copyResult,
      boolean exceedsAttachmentLimit,
      FeedbackDetails dropBoxEntry,
      DeviceStateMessage detectedIssue) {
    Handler handler = new Handler(Looper.getMainLooper());
    long screenshotProcessingTime = SystemClock.elapsedRealtime() - startTime;
    boolean needToWait = needToWaitForBugReportShortcutScreenshotReady();
    if (needToWait && screenshotProcessingTime < AppVersionProvider.INSTANCE.get().getWaitForBugreportShortcutScreenshotReadyTimeoutMillis()) {
      handler.postDelayed(
          new IssueClickRetryRunnable(
              this, startTime, userInput, copyResult, exceedsAttachmentLimit, dropBoxEntry, detectedIssue),
          AppVersionProvider.INSTANCE.get().getCheckIfBugreportShortcutScreenshotReadyIntervalMillis());
      return;
    }
    if (needToWait && screenshotProcessingTime >= AppVersionProvider.INSTANCE.get().getWaitForBugreportShortcutScreenshotReadyTimeoutMillis()) {
      logger
          .atWarning()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "waitForBugReportShortcutScreenshotReadyForClickIssue",
              2789,
              "BugIntentDialogActivity.java")
          .log("Timeout occurred while waiting for bug report shortcut screenshot to be ready.");
    }
    if (reportProcessingTime && !needToWait) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "waitForBugReportShortcutScreenshotReadyForClickIssue",
              2793,
              "BugIntentDialogActivity.java")
          .log(
              "waitForBugReportShortcutScreenshotReadyForClickIssue, screenshot processing time: %d",
              screenshotProcessingTime);
      metricsLogger.logDuration(48, screenshotProcessingTime);
    }
    showProgress(false);
    clickIssue(userInput, copyResult, dropBoxEntry, detectedIssue);
  }

  /**
   * Attaches the pending shortcut screenshot to the saved input when it exists and is non-empty,
   * returning true only in that case; callers then start the screenshot service.
   */
  final boolean addScreenshotFromBugreportShortcutToUserInput() {
    if (ProfileFeatures.isFromBugreportShortcut(getIntent())
        && PrefsUtil.getPreferences(this).getBoolean("KEY_TAKE_SCREENSHOT_FROM_BUGREPORT_SHORTCUT", true)) {
      String pendingScreenshotRef = BugreportShortcutActivityHelper.getUserInput(this).pendingScreenshotReference;
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "addScreenshotFromBugreportShortcutToUserInput",
              686,
              "BugIntentDialogActivity.java")
          .log("Pending screenshot ref: %s", pendingScreenshotRef);
      // An empty reference or a 0-byte file returns false, so onResume can try again on a later
      // resume.
      if (!TextUtils.isEmpty(pendingScreenshotRef)) {
        Uri screenshotUri = fileHelper.getUriForFileName(pendingScreenshotRef);
        long screenshotSize = fileHelper.getFileSize(screenshotUri);
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "addScreenshotFromBugreportShortcutToUserInput",
                693,
                "BugIntentDialogActivity.java")
            .log("screenshot size: %s", screenshotSize);
        if (screenshotSize != 0L) {
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "addScreenshotFromBugreportShortcutToUserInput",
                  698,
                  "BugIntentDialogActivity.java")
              .log("Update user input with screenshot from bugreport shortcut: %s", pendingScreenshotRef);
          ProtoMessage shortcutInput = BugreportShortcutActivityHelper.getUserInput(this);
          ProtoBuilder builder = (ProtoBuilder) shortcutInput.dynamicMethod(5, null);
          builder.mergeFrom(shortcutInput);
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          ((IssueReport) builder.instance).pendingScreenshotReference =
              IssueReport.defaultInstance.pendingScreenshotReference;
          // The screenshot attachment gets the reference as its name, the absolute path of the
          // matching bug report file, the size measured above and the MIME type of its URI.
          ProtoBuilder attachment = Attachment.DEFAULT_INSTANCE.createBuilder();
          if (!attachment.instance.isMutable()) {
            attachment.copyOnWrite();
          }
          Attachment withName = (Attachment) attachment.instance;
          pendingScreenshotRef.getClass();
          withName.fileName = pendingScreenshotRef;
          String absolutePath = fileHelper.getBugReportFile(pendingScreenshotRef).getAbsolutePath();
          if (!attachment.instance.isMutable()) {
            attachment.copyOnWrite();
          }
          Attachment withPath = (Attachment) attachment.instance;
          absolutePath.getClass();
          withPath.filePath = absolutePath;
          if (!attachment.instance.isMutable()) {
            attachment.copyOnWrite();
          }
          ((Attachment) attachment.instance).fileSize = screenshotSize;
          String mimeType = fileHelper.getMimeType(screenshotUri);
          if (!attachment.instance.isMutable()) {
            attachment.copyOnWrite();
          }
          ((Attachment) attachment.instance).mimeType = mimeType;
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          IssueReport withScreenshot = (IssueReport) builder.instance;
          Attachment screenshot = (Attachment) attachment.build();
          screenshot.getClass();
          // The attachment goes into ccList, the same list onIssueClick counts against its limit
          // of 10.
          withScreenshot.ensureCcListMutable();
          withScreenshot.ccList.add(screenshot);
          IssueReport updatedUserInput = (IssueReport) builder.build();
          // The updated input is written back into the launching intent as the saved user input.
          BugReportIntents3.putSavedUserInput(getIntent(), updatedUserInput);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Builds the report for a chosen issue and starts the next activity. A draft is reopened with
   * mode-specific preparation; any other status starts a new ATTACH_EXISTING report that links to
   * it. Afterwards a detected issue or drop box entry starts its update service, and the screen
   * closes unless kept open.
   */
  final void clickIssue(
      IssueReport userInput,
      ResultSource copyResult,
      FeedbackDetails dropBoxEntry,
      DeviceStateMessage detectedIssue) {
    IssueReport preparedInput = userInput;
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "clickIssue",
            2810,
            "BugIntentDialogActivity.java")
        .log("clickIssue");
    IssueStatus status = IssueStatus.forNumber(userInput.status);
    Intent intent;
    boolean addToExisting;
    // Unknown status numbers map to UNRECOGNIZED and take the non-draft path.
    if ((status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.DRAFT) {
      if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
        metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_DRAFT_ISSUE);
        preparedInput = prepareUserInputFromBugreportShortcut(userInput);
      } else if (ReportIntentFactory.isReuseBugreportAttachment(getIntent())) {
        metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_DRAFT_ISSUE);
        preparedInput = prepareUserInputFromReuseBugreportAttachment(userInput);
      } else if (ReportIntentFactory.isReuseLocalStorageFile(getIntent())) {
        metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_DRAFT_ISSUE);
        preparedInput = prepareUserInputFromReuseLocalStorageFile(userInput);
      } else if (BugReportIntents.isFromDeeplinkIntermediateScreen(getIntent())) {
        metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_DRAFT_ISSUE);
      } else {
        // Plain share mode: the copied shared files are added to the draft when the copy
        // succeeded.
        preparedInput = prepareUserInputAfterCopyingFilesToCache(copyResult, userInput);
      }
      intent = BugReportIntents.createSavedInputIntent(preparedInput);
      addToExisting = false;
    } else {
      // A non-draft pick creates a new report stamped with the current epoch millis, prepared by
      // mode just as a draft is.
      IssueReport newInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
      if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
        metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_NON_DRAFT_ISSUE);
        newInput = prepareUserInputFromBugreportShortcut(newInput);
      } else if (ReportIntentFactory.isReuseBugreportAttachment(getIntent())) {
        metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_NON_DRAFT_ISSUE);
        newInput = prepareUserInputFromReuseBugreportAttachment(newInput);
      } else if (ReportIntentFactory.isReuseLocalStorageFile(getIntent())) {
        metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_DRAFT_ISSUE);
        newInput = prepareUserInputFromReuseLocalStorageFile(newInput);
      } else if (BugReportIntents.isFromDeeplinkIntermediateScreen(getIntent())) {
        metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_NON_DRAFT_ISSUE);
        // For companion app cross-device reports the new report takes the companion UUID from the
        // intent, report source 4, and the companion device's name as modelName.
        if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
          metricsLogger.logEvent(LogEventCode.INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_NON_DRAFT_ISSUE);
          ProtoBuilder builder = (ProtoBuilder) newInput.dynamicMethod(5, null);
          builder.mergeFrom(newInput);
          String uuid = BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(getIntent());
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          IssueReport withUuid = (IssueReport) builder.instance;
          uuid.getClass();
          withUuid.crossDeviceIssueUuid = uuid;
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          ((IssueReport) builder.instance).reportSource = ErrorLogUtil.encodeEnum(4);
          String deviceModel = this.deviceNameResolver.getCompanionAppDeviceName(this, getIntent(), bugIntentHelper);
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          IssueReport withModel = (IssueReport) builder.instance;
          deviceModel.getClass();
          withModel.modelName = deviceModel;
          newInput = (IssueReport) builder.build();
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "clickIssue",
                  2860,
                  "BugIntentDialogActivity.java")
              .log(
                  "INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_NON_DRAFT_ISSUE, issue id = %s, uuid = %s",
                  newInput.issueId,
                  newInput.crossDeviceIssueUuid);
        }
      } else {
        newInput = prepareUserInputAfterCopyingFilesToCache(copyResult, newInput);
      }
      // Priority inheritance looks up the picked issue by issueId in thirdSectionAdapter, then
      // secondSectionAdapter; if neither holds it, nothing is inherited. Decoded values of 0
      // become 1.
      if (FeatureFlags.isPriorityInheritanceEnabled()) {
        IssueReport parentIssue = thirdSectionAdapter.findBugById(userInput.issueId);
        if (parentIssue == null) {
          parentIssue = secondSectionAdapter.findBugById(userInput.issueId);
        }
        if (parentIssue != null) {
          int priority = ErrorLogUtil.decodeEnum(parentIssue.priorityLevel);
          if (priority == 0) {
            priority = 1;
          }
          int severity = CodeUtil.severityValue(parentIssue.severity);
          if (severity == 0) {
            severity = 1;
          }
          // The last completed "add to existing" report overrides the parent's values.
          for (IssueReport relatedIssue : (Iterable<IssueReport>) parentIssue.tagsList) {
            IssueType relatedType = IssueType.forNumber(relatedIssue.issueType);
            if (relatedType == null) {
              relatedType = IssueType.UNRECOGNIZED;
            }
            if (relatedType == IssueType.ATTACH_EXISTING) {
              IssueStatus relatedStatus = IssueStatus.forNumber(relatedIssue.status);
              if (relatedStatus == null) {
                relatedStatus = IssueStatus.UNRECOGNIZED;
              }
              if (relatedStatus == IssueStatus.COMPLETED) {
                // A completed related report replaces priority unless its decoded value is 2, and
                // likewise severity; a value of 0 resets to 1. Example: parent priority 3 and
                // severity 0 start as 3 and 1; a related report with priority 2 and severity 4
                // gives 3 and 4.
                int relatedPriority = relatedIssue.priorityLevel;
                int priorityValue = ErrorLogUtil.decodeEnum(relatedPriority);
                if (priorityValue == 0 || priorityValue != 2) {
                  priority = ErrorLogUtil.decodeEnum(relatedPriority);
                  if (priority == 0) {
                    priority = 1;
                  }
                }
                int relatedSeverity = relatedIssue.severity;
                int severityValue = CodeUtil.severityValue(relatedSeverity);
                if (severityValue == 0 || severityValue != 2) {
                  severity = CodeUtil.severityValue(relatedSeverity);
                  if (severity == 0) {
                    severity = 1;
                  }
                }
              }
            }
          }
          // The inherited values are encoded back into inheritedPriority and inheritedSeverity on
          // the new report.
          ProtoBuilder builder = (ProtoBuilder) newInput.dynamicMethod(5, null);
          builder.mergeFrom(newInput);
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          ((IssueReport) builder.instance).inheritedPriority = ErrorLogUtil.encodeEnum(priority);
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          ((IssueReport) builder.instance).inheritedSeverity = CodeUtil.severityNumber(severity);
          newInput = (IssueReport) builder.build();
        }
      }
      ProtoBuilder builder = (ProtoBuilder) newInput.dynamicMethod(5, null);
      builder.mergeFrom(newInput);
      IssueType attachExisting = IssueType.ATTACH_EXISTING;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((IssueReport) builder.instance).issueType = attachExisting.getNumber();
      // For a DUPLICATED issue the link goes to duplicateOfIssueId, otherwise to issueId.
      IssueStatus originalStatus = IssueStatus.forNumber(userInput.status);
      String targetIssueId;
      if ((originalStatus == null ? IssueStatus.UNRECOGNIZED : originalStatus) == IssueStatus.DUPLICATED) {
        targetIssueId = userInput.duplicateOfIssueId;
      } else {
        targetIssueId = userInput.issueId;
      }
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      IssueReport withTarget = (IssueReport) builder.instance;
      targetIssueId.getClass();
      withTarget.linkedReference = targetIssueId;
      intent = BugReportIntents.createSavedInputIntent((IssueReport) builder.build());
      addToExisting = true;
    }
    // Deeplink launches copy all launching extras and add EXTRA_DEEPLINK, forwarding the companion
    // flag only for add-to-existing reports. Every other mode, share flow included, gets
    // EXTRA_FROM_BUGREPORT_SHORTCUT.
    if (BugReportIntents.isFromDeeplinkIntermediateScreen(getIntent())) {
      intent.putExtra("EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN", true);
      BugReportIntents2.copyAllExtras(getIntent(), intent);
      intent.putExtra("EXTRA_DEEPLINK", true);
      if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent()) && addToExisting) {
        intent.putExtra(
            "EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN_WITH_COMPANION_APP_CROSS_DEVICE_BUG_REPORTS", true);
      }
      startActivity(intent);
    } else {
      startActivity(intent.putExtra("EXTRA_FROM_BUGREPORT_SHORTCUT", true));
    }
    // A detected issue takes precedence over a drop box entry, so footer items start only the
    // detected-issue service.
    if (detectedIssue != null) {
      LogApi detectedIssueLog =
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "clickIssue",
                  2934,
                  "BugIntentDialogActivity.java");
      FeedbackDetails entry = detectedIssue.config;
      detectedIssueLog.log(
          "clickIssue, start DetectedIssueUpdatingIntentService for %s",
          (entry == null ? FeedbackDetails.DEFAULT_INSTANCE : entry).appName);
      FeedbackDetails serviceEntry = detectedIssue.config;
      startService(
          ServiceApi2.detectedIssueWithContentIntent(
              (serviceEntry == null ? FeedbackDetails.DEFAULT_INSTANCE : serviceEntry).appName, detectedIssue));
    } else if (dropBoxEntry != null) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "clickIssue",
              2942,
              "BugIntentDialogActivity.java")
          .log(
              "launchFileActivityFromIssueClick, start DropBoxEntryUpdatingIntentService for %s",
              dropBoxEntry.appName);
      startService(DropBoxEntryIntents.createEntryServiceIntent(dropBoxEntry.appName, dropBoxEntry));
    }
    finishIfNotShareFlow();
  }

  /**
   * In shortcut mode with either bugreport-with-file flag on, asks a service to fill missing data:
   * bit 1 for an empty bugreportWithFile, bit 2 for empty details text. Unlike getUserInputFlags,
   * both bits are computed whichever flag is on. Both present gives 0 and no service; only the
   * file missing gives 1.
   */
  final void setBugreportWithFileToUserInput() {
    if (ProfileFeatures.isFromBugreportShortcut(getIntent())
        && (FeatureFlags.isBugreportWithFileEnabled() || FeatureFlags.isBugreportWithFileDetailsEnabled())) {
      IssueReport userInput = BugreportShortcutActivityHelper.getUserInput(this);
      int flags = userInput.bugreportWithFile.isEmpty() ? 1 : 0;
      TimestampedNote details = userInput.bugreportWithFileDetails;
      if ((details == null ? TimestampedNote.defaultInstance : details).text.isEmpty()) {
        flags |= 2;
      }
      if (flags == 0) {
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "setBugreportWithFileToUserInput",
                607,
                "BugIntentDialogActivity.java")
            .log("No need to set info about bugreport with file");
        return;
      }
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "setBugreportWithFileToUserInput",
              610,
              "BugIntentDialogActivity.java")
          .log("Set info about bugreport with file: %d", flags);
      startService(BugHandlingUtil.createBugreportWithFileIntent(userInput.titleText, flags));
    }
  }

  @Override
  public final void onResults(List results) {
    throw null;
  }

  /**
   * Outside shortcut mode Back logs a cancel and behaves normally; in shortcut mode it goes
   * through closeFullscreen, which also removes the task.
   */
  @Override
  public final void onBackPressed() {
    if (!ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      metricsLogger.logEvent(LogEventCode.SHARE_MODAL_CANCEL);
      super.onBackPressed();
      return;
    }
    closeFullscreen();
  }

  /**
   * These subscribers run on the main thread and pass the event, with this activity, to
   * BugreportShortcutActivityHelper.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBugUserInputChange(UserInputChangeEvent event) {
    BugreportShortcutActivityHelper.handleBugUserInputChangeEvent(this, event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onChangingAttachment(AttachmentChangeEvent event) {
    BugreportShortcutActivityHelper.handleChangingAttachmentEvent(this, fileHelper, event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClearPendingBugreportReferenceEvent(ClearReferenceEvent event) {
    BugreportShortcutActivityHelper.handleClearPendingBugreportReferenceEvent(this, event);
  }

  /**
   * Routes a click by entry mode in a fixed order: shortcut, reuse attachment, reuse local storage
   * file, deeplink, then the share buttons, section toggles, more buttons and search. A mode
   * branch returns only for ids it handles, so other ids fall through to the shared handlers
   * below.
   */
  @Override
  public final void onClick(View view) {
    if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "handleBugreportShortcutItemClick",
              924,
              "BugIntentDialogActivity.java")
          .log(
              "handleBugreportShortcutItemClick, waitForBugreportShortcutScreenshotReadyTimeoutMillis = %d, checkIfBugreportShortcutScreenshotReadyIntervalMillis = %d",
              AppVersionProvider.INSTANCE.get().getWaitForBugreportShortcutScreenshotReadyTimeoutMillis(),
              AppVersionProvider.INSTANCE.get().getCheckIfBugreportShortcutScreenshotReadyIntervalMillis());
      // In shortcut mode a pending empty screenshot delays the click: progress is shown and the
      // wait loop later calls handleBugreportShortcutClick with this view.
      if (needToWaitForBugReportShortcutScreenshotReady()) {
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "handleBugreportShortcutItemClick",
                930,
                "BugIntentDialogActivity.java")
            .log("Need to wait for bug report shortcut screenshot to be ready.");
        showProgress(true);
        waitForBugReportShortcutScreenshotReadyForClickBugreportShortcutItem(
            SystemClock.elapsedRealtime(), false, view);
        return;
      }
      if (handleBugreportShortcutClick(view)) {
        return;
      }
    }

    // Reuse-attachment choices go through BugreportShortcutActivityHelper.startIssueFlow, except
    // the app bug, which opens the target chooser with the intent's saved input; close only
    // finishes.
    if (ReportIntentFactory.isReuseBugreportAttachment(getIntent())) {
      if (view.getId() == androidBugButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_ANDROID_BUG);
        BugreportShortcutActivityHelper.startIssueFlow(this, IssueType.ANDROID_ISSUE);
        return;
      }
      if (view.getId() == crossDeviceButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_CROSS_DEVICE_BUG);
        BugreportShortcutActivityHelper.startIssueFlow(this, IssueType.CROSS_DEVICE_ISSUE);
        return;
      }
      if (view.getId() == appBugButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_APP_BUG);
        BugReportIntents3.startActivityWithExtras(
            this,
            BetterBugIntentsAndImages.createChooseTargetIntentWithInput(BugReportIntents3.getSavedUserInput(getIntent()))
                .putExtra("EXTRA_FROM_REUSE_BUGREPORT_ATTACHMENT", true),
            null);
        finishIfNotShareFlow();
        return;
      }
      if (view.getId() == addToExistingButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_ADD_TO_EXISTING_BUG);
        BugreportShortcutActivityHelper.startIssueFlow(this, IssueType.ATTACH_EXISTING);
        return;
      }
      if (view.getId() == featureRequestButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_FEATURE_REQUEST);
        BugreportShortcutActivityHelper.startIssueFlow(this, IssueType.FEATURE_REQUEST);
        return;
      }
      if (view.getId() == 2131362368) {
        metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_FULLSCREEN_CLOSE);
        finish();
        return;
      }
    }

    // The reuse-local-storage-file branch mirrors the reuse-attachment one with its own metrics
    // and chooser extra.
    if (ReportIntentFactory.isReuseLocalStorageFile(getIntent())) {
      if (view.getId() == androidBugButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_ANDROID_BUG);
        BugreportShortcutActivityHelper.startIssueFlow(this, IssueType.ANDROID_ISSUE);
        return;
      }
      if (view.getId() == crossDeviceButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_CROSS_DEVICE_BUG);
        BugreportShortcutActivityHelper.startIssueFlow(this, IssueType.CROSS_DEVICE_ISSUE);
        return;
      }
      if (view.getId() == appBugButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_APP_BUG);
        BugReportIntents3.startActivityWithExtras(
            this,
            BetterBugIntentsAndImages.createChooseTargetIntentWithInput(BugReportIntents3.getSavedUserInput(getIntent()))
                .putExtra("EXTRA_FROM_REUSE_LOCAL_STORAGE_FILE", true),
            null);
        finishIfNotShareFlow();
        return;
      }
      if (view.getId() == addToExistingButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_ADD_TO_EXISTING_BUG);
        BugreportShortcutActivityHelper.startIssueFlow(this, IssueType.ATTACH_EXISTING);
        return;
      }
      if (view.getId() == featureRequestButtonId) {
        metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_FEATURE_REQUEST);
        BugreportShortcutActivityHelper.startIssueFlow(this, IssueType.FEATURE_REQUEST);
        return;
      }
      if (view.getId() == 2131362368) {
        metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_FULLSCREEN_CLOSE);
        finish();
        return;
      }
    }

    // Deeplink choices forward through launchDeeplinkIntermediateScreen; for companion app
    // cross-device reports an extra metric and the companion UUID are logged first.
    if (BugReportIntents.isFromDeeplinkIntermediateScreen(getIntent())) {
      if (view.getId() == androidBugButtonId) {
        metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_ANDROID_BUG);
        if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
          metricsLogger.logEvent(LogEventCode.INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_ANDROID_BUG);
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "handleDeeplinkIntermediateScreenItemClick",
                  1307,
                  "BugIntentDialogActivity.java")
              .log(
                  "INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_ANDROID_BUG, uuid = %s",
                  BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(getIntent()));
        }
        launchDeeplinkIntermediateScreen(BugReportIntents.createTypeThreeIntent());
        return;
      }
      if (view.getId() == crossDeviceButtonId) {
        metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_CROSS_DEVICE_BUG);
        launchDeeplinkIntermediateScreen(BugReportIntents.createNewCrossDeviceIssueIntent());
        return;
      }
      if (view.getId() == appBugButtonId) {
        metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_APP_BUG);
        if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
          metricsLogger.logEvent(LogEventCode.INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_APP_BUG);
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "handleDeeplinkIntermediateScreenItemClick",
                  1325,
                  "BugIntentDialogActivity.java")
              .log(
                  "INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_APP_BUG, uuid = %s",
                  BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(getIntent()));
        }
        // All launching extras are copied, then EXTRA_TARGET_PACKAGE and EXTRA_COMPONENT_ID are
        // removed, so the chooser does not receive a preset target.
        Intent intent =
            BetterBugIntentsAndImages.createChooseTargetIntent().putExtra("EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN", true);
        BugReportIntents2.copyAllExtras(getIntent(), intent);
        intent.removeExtra("EXTRA_TARGET_PACKAGE");
        intent.removeExtra("EXTRA_COMPONENT_ID");
        if (BugReportIntents2.hasData(intent)) {
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
          intent.putExtra(
              "EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN_WITH_COMPANION_APP_CROSS_DEVICE_BUG_REPORTS", true);
        }
        startActivity(intent);
        finishIfNotShareFlow();
        return;
      }
      if (view.getId() == addToExistingButtonId) {
        metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_ADD_TO_EXISTING_BUG);
        if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
          metricsLogger.logEvent(
              LogEventCode.INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_ADD_TO_EXISTING_BUG);
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "handleDeeplinkIntermediateScreenItemClick",
                  1337,
                  "BugIntentDialogActivity.java")
              .log(
                  "INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_ADD_TO_EXISTING_BUG, uuid = %s",
                  BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(getIntent()));
        }
        launchDeeplinkIntermediateScreen(BugReportIntents.createInputTypeOneIntent());
        return;
      }
      if (view.getId() == featureRequestButtonId) {
        metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_FEATURE_REQUEST);
        if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
          metricsLogger.logEvent(LogEventCode.INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_FEATURE_REQUEST);
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "handleDeeplinkIntermediateScreenItemClick",
                  1350,
                  "BugIntentDialogActivity.java")
              .log(
                  "INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_FEATURE_REQUEST, uuid = %s",
                  BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(getIntent()));
        }
        launchDeeplinkIntermediateScreen(BugReportIntents.createInputTypeTwoIntent());
        return;
      }
      if (view.getId() == 2131362368) {
        metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_FULLSCREEN_CLOSE);
        if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
          metricsLogger.logEvent(LogEventCode.INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_FULLSCREEN_CLOSE);
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "handleDeeplinkIntermediateScreenItemClick",
                  1363,
                  "BugIntentDialogActivity.java")
              .log(
                  "INTERNEDIATE_SCREEN_WITH_CROSS_DEVICE_BUG_REPORT_FULLSCREEN_CLOSE, uuid = %s",
                  BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(getIntent()));
        }
        finish();
        return;
      }
    }

    // Share-mode choices go through launchFileActivity, which copies up to 10 shared files before
    // the chosen form starts.
    if (view.getId() == androidBugButtonId) {
      metricsLogger.logEvent(LogEventCode.SHARE_MODAL_NEW_ANDROID_ISSUE);
      launchFileActivity(BugReportIntents.createTypeThreeIntent());
      return;
    }
    if (view.getId() == crossDeviceButtonId) {
      metricsLogger.logEvent(LogEventCode.SHARE_MODAL_NEW_CROSS_DEVICE_ISSUE);
      launchFileActivity(BugReportIntents.createNewCrossDeviceIssueIntent());
      return;
    }
    if (view.getId() == appBugButtonId) {
      metricsLogger.logEvent(LogEventCode.SHARE_MODAL_NEW_APP_ISSUE);
      launchFileActivity(BetterBugIntentsAndImages.createChooseTargetIntent().putExtra("EXTRA_FROM_SHARE_FLOW", true));
      return;
    }
    if (view.getId() == addToExistingButtonId) {
      metricsLogger.logEvent(LogEventCode.SHARE_MODAL_ADD_TO_EXISTING_ISSUE);
      launchFileActivity(BugReportIntents.createInputTypeOneIntent());
      return;
    }
    if (view.getId() == featureRequestButtonId) {
      metricsLogger.logEvent(LogEventCode.SHARE_MODAL_NEW_FEATURE_REQUEST);
      launchFileActivity(BugReportIntents.createInputTypeTwoIntent());
      return;
    }
    if (view.getId() == 2131362368) {
      metricsLogger.logEvent(LogEventCode.SHARE_MODAL_CANCEL);
      finish();
      return;
    }
    // Section toggles flip visibility, then update the icon and announce the new state; both read
    // the visibility just set, so the flip must come first.
    if (view.getId() == 2131361880) {
      androidList.setVisibility(androidList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleFirstSection();
      announceToggleState(androidList);
      return;
    }
    if (view.getId() == 2131362230) {
      appList.setVisibility(appList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleSectionIcon(appList, appExpandToggle, 2131231135);
      announceToggleState(appList);
      return;
    }
    if (view.getId() == 2131362231) {
      latestList.setVisibility(latestList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleSectionIcon(latestList, latestSectionCount, 2131231135);
      announceToggleState(latestList);
      return;
    }
    if (view.getId() == 2131362259) {
      crossDeviceList.setVisibility(
          crossDeviceList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleSecondSection();
      announceToggleState(crossDeviceList);
      return;
    }
    if (view.getId() == 2131362908) {
      androidListView.setVisibility(
          androidListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleThirdSection();
      announceToggleState(androidListView);
      return;
    }
    if (view.getId() == 2131363217) {
      crossDeviceListView.setVisibility(
          crossDeviceListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleFourthSection();
      announceToggleState(crossDeviceListView);
      return;
    }
    if (view.getId() == 2131362885) {
      androidSectionContainer.setVisibility(
          androidSectionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleAndroidSectionIcon();
      announceToggleState(androidSectionContainer);
      return;
    }
    // Each more button opens the full list for its section through moreIssuesLauncher, passing the
    // adapter's data and a section number of 1, 2, 4 or 8.
    if (view.getId() == 2131362981) {
      moreIssuesLauncher.launch(BugReportIntents3.createShowAllIssuesFromShareIntent(androidListAdapter.a(), 1));
      return;
    }
    if (view.getId() == 2131363213) {
      latestSectionContainer.setVisibility(
          latestSectionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleLatestSectionIcon();
      announceToggleState(latestSectionContainer);
      return;
    }
    if (view.getId() == 2131362984) {
      moreIssuesLauncher.launch(BugReportIntents3.createShowAllIssuesFromShareIntent(latestBugListAdapter.a(), 2));
      return;
    }
    if (view.getId() == 2131363196) {
      appSectionContainer.setVisibility(
          appSectionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleAppSectionIcon();
      announceToggleState(appSectionContainer);
      return;
    }
    if (view.getId() == 2131362982) {
      moreIssuesLauncher.launch(BugReportIntents3.createShowAllIssuesFromShareIntent(appBugListAdapter.a(), 4));
      return;
    }
    if (view.getId() == 2131363205) {
      crossDeviceSectionContainer.setVisibility(
          crossDeviceSectionContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      toggleCrossDeviceSectionIcon();
      announceToggleState(crossDeviceSectionContainer);
      return;
    }
    if (view.getId() == 2131362983) {
      moreIssuesLauncher.launch(BugReportIntents3.createShowAllIssuesFromShareIntent(crossDeviceListAdapter.a(), 8));
      return;
    }
    // Search passes the shortcut input's titleText or the reuse attachment id to
    // createHideBugItemSearchIntent in those modes; otherwise it opens share search with type flag
    // 63, adding EXTRA_ONLY_SHOW_POST_COMPLETED_ISSUES_CONTAINING_ISSUE_ID for companion app
    // cross-device reports.
    if (view.getId() == 2131362958) {
      metricsLogger.logEvent(LogEventCode.SEARCH_ISSUES_IN_SHARE_MODAL);
      if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
        searchLauncher.launch(BetterBugIntentsAndImages.createHideBugItemSearchIntent(BugreportShortcutActivityHelper.getUserInput(this).titleText));
        return;
      }
      if (ReportIntentFactory.isReuseBugreportAttachment(getIntent())) {
        searchLauncher.launch(
            BetterBugIntentsAndImages.createHideBugItemSearchIntent(ReportIntentFactory.getBugreportAttachmentId(getIntent())));
        return;
      }
      if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())) {
        searchLauncher.launch(
            BetterBugIntentsAndImages.createShareSearchIntent()
                .putExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", 63)
                .putExtra("EXTRA_ONLY_SHOW_POST_COMPLETED_ISSUES_CONTAINING_ISSUE_ID", true));
        return;
      }
      searchLauncher.launch(BetterBugIntentsAndImages.createShareSearchIntent().putExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", 63));
    }
  }

  /**
   * Inspects the shared URIs and logs share details, binds buttons, section views and lists,
   * writes deeplink instructions, connects the view model, registers result launchers, and in
   * shortcut mode loads the latest-app record and clears a known-invalid pending bug report
   * reference.
   */
  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FeatureToggle.setWindowInsetsListener((ViewGroup) findViewById(2131362373));
    // Paired with unregister in onDestroy. The Subscribe handlers receive events only between the
    // two.
    eventDispatcher.register(this);
    // The share-details message starts with enabled set and collects one MIME type per shared URI
    // whose type the content resolver knows.
    ProtoBuilder uploadRequestBuilder = UploadRequest.DEFAULT_INSTANCE.createBuilder();
    ProtoBuilder flagsBuilder = FlagListMessage.defaultInstance.createBuilder();
    if (!flagsBuilder.instance.isMutable()) {
      flagsBuilder.copyOnWrite();
    }
    ((FlagListMessage) flagsBuilder.instance).enabled = true;
    // Created before the URI loop fills it; getAccessibleUris and getAccessibleCachedFileMetadata
    // read it later.
    unreadableUris = new ArrayList<>();
    progressBar = (ProgressBar) findViewById(2131362861);
    PredicateGroup forwardingFeature = ProfileFeatures.crossProfileRequired;
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "popUpShareSheetIfRunningAsPrimaryUserWithMultipleProfiles",
            1795,
            "BugIntentDialogActivity.java")
        .log("Do not need to forward to work profile");
    ArrayList shareUris = IntentUtil.getStreamUris(getIntent());
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "onCreate",
            308,
            "BugIntentDialogActivity.java")
        .log("urisFromIntentExtras: %s", shareUris);
    lastBugreportTimestamp = 0L;
    if (!shareUris.isEmpty()) {
      for (int i = 0; i < shareUris.size(); i++) {
        // filename starts as the URI's last path segment and is replaced by fileHelper's name only
        // when the URI resolves; a resolvable URI with an empty name is skipped entirely, with no
        // MIME entry, metric or timestamp.
        String filename = ((Uri) shareUris.get(i)).getLastPathSegment();
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "onCreate",
                316,
                "BugIntentDialogActivity.java")
            .log("checking uri: %s", shareUris.get(i));
        boolean unresolvable;
        if (fileHelper.canResolveUri((Uri) shareUris.get(i))) {
          filename = fileHelper.getFileNameFromUri((Uri) shareUris.get(i));
          logger
              .atDebug()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "onCreate",
                  319,
                  "BugIntentDialogActivity.java")
              .log("Shared filename: %s", filename);
          if (TextUtils.isEmpty(filename)) {
            logger
                .atWarning()
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                    "onCreate",
                    321,
                    "BugIntentDialogActivity.java")
                .log("Shared filename is empty");
            continue;
          }
          unresolvable = false;
        } else {
          logger
              .atWarning()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "onCreate",
                  325,
                  "BugIntentDialogActivity.java")
              .log("Cannot resolve file: %s", filename);
          // An unresolvable URI still counts for MIME type and the bug report name check, using
          // its last path segment, but is later filtered out of copies.
          unreadableUris.add((Uri) shareUris.get(i));
          unresolvable = true;
        }
        // ContentResolver.getType returns null for an unknown type, in which case no entry is
        // added.
        String mimeType = getContentResolver().getType((Uri) shareUris.get(i));
        if (mimeType != null) {
          if (!flagsBuilder.instance.isMutable()) {
            flagsBuilder.copyOnWrite();
          }
          FlagListMessage flags = (FlagListMessage) flagsBuilder.instance;
          ProtoList mimeTypes = flags.entries;
          // The entries list is replaced by a mutable copy the first time it is not modifiable.
          if (!mimeTypes.isModifiable()) {
            flags.entries = ProtoMessage.mutableCopy(mimeTypes);
          }
          flags.entries.add(mimeType);
        }
        if (fileHelper.isBugReportName(filename)) {
          metricsLogger.logEvent(LogEventCode.SHARE_MODAL_FILE_BUGREPORT);
        }
        // Timestamps are parsed only for resolvable files; -1 means no timestamp, and a
        // ParseException is logged without stopping the loop.
        if (!unresolvable) {
          try {
            long timestamp = fileHelper.getTimestampFromFileName(filename);
            if (timestamp == -1L) {
              logger
                  .atDebug()
                  .withLogSite(
                      "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                      "onCreate",
                      351,
                      "BugIntentDialogActivity.java")
                  .log("No bugreport timestamp for %s", filename);
            } else if (lastBugreportTimestamp < timestamp) {
              lastBugreportTimestamp = timestamp;
            }
          } catch (ParseException e) {
            ErrorLogUtil.logWithCause(
                logger.atWarning(),
                "Failed to parse bugreport name",
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "onCreate",
                '\u0166',
                "BugIntentDialogActivity.java",
                e);
          }
        }
      }
    }
    if (!uploadRequestBuilder.instance.isMutable()) {
      uploadRequestBuilder.copyOnWrite();
    }
    UploadRequest uploadRequest = (UploadRequest) uploadRequestBuilder.instance;
    FlagListMessage flagList = (FlagListMessage) flagsBuilder.build();
    flagList.getClass();
    // The flag list is stored with its presence bit set and logged even when no URIs were shared,
    // in which case it has no entries.
    uploadRequest.shareDetails = flagList;
    uploadRequest.presenceBits |= 1;
    metricsLogger.logShareDetails((UploadRequest) uploadRequestBuilder.build());
    metricsLogger.logEvent(LogEventCode.SHARE_MODAL);
    findViewById(2131361968).setVisibility(View.GONE);
    setTitle(2131953287);
    // All choice buttons and the search view share this activity as click listener; onClick
    // decides by id and entry mode.
    findViewById(2131362958).setOnClickListener(this);
    findViewById(androidBugButtonId).setOnClickListener(this);
    findViewById(appBugButtonId).setOnClickListener(this);
    findViewById(latestAppButtonId).setOnClickListener(this);
    findViewById(crossDeviceButtonId).setOnClickListener(this);
    findViewById(addToExistingButtonId).setOnClickListener(this);
    findViewById(featureRequestButtonId).setOnClickListener(this);
    findViewById(helpButtonId).setOnClickListener(this);
    swipeRefreshLayout = (SwipeRefreshLayout) findViewById(2131363104);
    if (FeatureFlags.isRefreshIssuesEnabled()) {
      swipeRefreshLayout.a = new RefreshIssueListCallback(this, 0);
    } else {
      swipeRefreshLayout.setEnabled(false);
    }
    Intent intent = getIntent();
    // Only the deeplink screen shows instruction text: a summary, HTML instructions whose links
    // are wrapped with a DeeplinkSpanClickListener, and a note, joined with blank lines.
    if (BugReportIntents.isFromDeeplinkIntermediateScreen(intent)) {
      if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(intent)) {
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "initializefullscreenInstructionsIfNeeded",
                1521,
                "BugIntentDialogActivity.java")
            .log(
                "initializefullscreenInstructionsIfNeeded, isForDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports");
      }
      logger
          .atDebug()
          .withLogSite(
              "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
              "initializefullscreenInstructionsIfNeeded",
              1526,
              "BugIntentDialogActivity.java")
          .log("Initialize instructions of deeplink intermediate screen");
      BuganizerComponent component = intentAppInfoReader.getComponentOrDefault(intent);
      SpannableString summaryText;
      if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(intent)) {
        summaryText = new SpannableString(getString(2131953294));
      } else {
        String targetAppName = component.name;
        int attachmentCount;
        // The attachment count adds 1 for intent data plus each clip item, so data with a two-item
        // clip gives 3. With 0, the summary uses a lowercased fixed string instead of the plural
        // text.
        if (!BugReportIntents2.hasData(intent)) {
          attachmentCount = 0;
        } else {
          if (intent.getData() != null) {
            attachmentCount = 1;
          } else {
            attachmentCount = 0;
          }
          if (intent.getClipData() != null) {
            attachmentCount += intent.getClipData().getItemCount();
          }
        }
        String attachmentsText;
        if (attachmentCount > 0) {
          attachmentsText =
              getResources().getQuantityString(2131820544, attachmentCount, Integer.valueOf(attachmentCount));
        } else {
          attachmentsText = getString(2131952908).toLowerCase(Locale.US);
        }
        // A target named "<not visible>" gets the summary variant without an app name.
        if (targetAppName.equals("<not visible>")) {
          summaryText = new SpannableString(getString(2131953293, attachmentsText));
        } else {
          summaryText = new SpannableString(getString(2131953295, targetAppName, attachmentsText));
        }
      }
      summaryText.setSpan(
          new ForegroundColorSpan(getColor(2131099702)),
          0,
          summaryText.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      SpannableString instructionsText;
      if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(intent)) {
        instructionsText =
            new SpannableString(Html.fromHtml(getString(2131953297), Html.FROM_HTML_MODE_COMPACT));
      } else {
        instructionsText =
            new SpannableString(Html.fromHtml(getString(2131953296), Html.FROM_HTML_MODE_COMPACT));
      }
      instructionsText.setSpan(
          new ForegroundColorSpan(getColor(2131099803)),
          0,
          instructionsText.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      FeatureToggle.wrapClickableSpans(instructionsText, URLSpan.class, new DeeplinkSpanClickListener(this, intent));
      SpannableString noteText;
      if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(intent)) {
        noteText = new SpannableString(getString(2131953299));
      } else {
        noteText = new SpannableString(getString(2131953298));
      }
      noteText.setSpan(
          new ForegroundColorSpan(getColor(2131099702)),
          0,
          noteText.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      TextView messageTextView = (TextView) findViewById(2131362371);
      messageTextView.setText(TextUtils.concat(summaryText, "\n\n", instructionsText, "\n\n", noteText));
      // LinkMovementMethod lets the wrapped link spans receive taps in the text view.
      messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
      messageTextView.setVisibility(View.VISIBLE);
    }
    findViewById(2131362368).setOnClickListener(this);
    (androidExpandToggle = (TextView) findViewById(2131361880)).setOnClickListener(this);
    (androidList = (RecyclerView) findViewById(2131361877)).setLayoutManager(new LinearLayoutManager());
    // Each list gets a LinearLayoutManager and its adapter is configured by setupShareAdapter
    // before setAdapter, the same order for all ten.
    setupShareAdapter(firstSectionAdapter);
    androidList.setAdapter(firstSectionAdapter);
    (appExpandToggle = (TextView) findViewById(2131362230)).setOnClickListener(this);
    (appList = (RecyclerView) findViewById(2131362217)).setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(appSectionAdapter);
    appList.setAdapter(appSectionAdapter);
    appList.an();
    (latestSectionCount = (TextView) findViewById(2131362231)).setOnClickListener(this);
    (latestList = (RecyclerView) findViewById(2131362218)).setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(latestSectionAdapter);
    latestList.setAdapter(latestSectionAdapter);
    latestList.an();
    (crossDeviceSectionCount = (TextView) findViewById(2131362259)).setOnClickListener(this);
    (crossDeviceList = (RecyclerView) findViewById(2131362257)).setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(secondSectionAdapter);
    crossDeviceList.setAdapter(secondSectionAdapter);
    (crossDeviceFolderTitle = (TextView) findViewById(2131363217)).setOnClickListener(this);
    (crossDeviceListView = (RecyclerView) findViewById(2131363215)).setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(fourthSectionAdapter);
    crossDeviceListView.setAdapter(fourthSectionAdapter);
    crossDeviceListView.an();
    (androidSectionTitle = (TextView) findViewById(2131362885)).setOnClickListener(this);
    androidSectionContainer = findViewById(2131362883);
    (androidSectionMoreButton = (TextView) findViewById(2131362981)).setOnClickListener(this);
    (androidRecyclerView = (RecyclerView) findViewById(2131362878)).setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(androidListAdapter);
    androidRecyclerView.setAdapter(androidListAdapter);
    androidRecyclerView.an();
    (latestSectionTitle = (TextView) findViewById(2131363213)).setOnClickListener(this);
    latestSectionContainer = findViewById(2131363211);
    (latestSectionMoreButton = (TextView) findViewById(2131362984)).setOnClickListener(this);
    (latestRecyclerView = (RecyclerView) findViewById(2131363206)).setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(latestBugListAdapter);
    latestRecyclerView.setAdapter(latestBugListAdapter);
    latestRecyclerView.an();
    (appSectionTitle = (TextView) findViewById(2131363196)).setOnClickListener(this);
    appSectionContainer = findViewById(2131363194);
    (appSectionMoreButton = (TextView) findViewById(2131362982)).setOnClickListener(this);
    (appRecyclerView = (RecyclerView) findViewById(2131363189)).setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(appBugListAdapter);
    appRecyclerView.setAdapter(appBugListAdapter);
    appRecyclerView.an();
    (crossDeviceSectionTitle = (TextView) findViewById(2131363205)).setOnClickListener(this);
    crossDeviceSectionContainer = findViewById(2131363203);
    (crossDeviceSectionMoreButton = (TextView) findViewById(2131362983)).setOnClickListener(this);
    (crossDeviceRecyclerView = (RecyclerView) findViewById(2131363198))
        .setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(crossDeviceListAdapter);
    crossDeviceRecyclerView.setAdapter(crossDeviceListAdapter);
    crossDeviceRecyclerView.an();
    androidSectionDivider = findViewById(R.id.android_section_divider);
    latestSectionDivider = findViewById(R.id.latest_section_divider);
    appSectionDivider = findViewById(R.id.app_section_divider);
    feedbackSectionDivider = findViewById(R.id.feedback_section_divider);
    deviceStateSectionDivider = findViewById(R.id.device_state_section_divider);
    (appSectionCount = (TextView) findViewById(2131362908)).setOnClickListener(this);
    (androidListView = (RecyclerView) findViewById(2131362905)).setLayoutManager(new LinearLayoutManager());
    setupShareAdapter(thirdSectionAdapter);
    androidListView.setAdapter(thirdSectionAdapter);
    // The sources are assigned before the observers are attached; the observers are bound to this
    // activity and receive the view model's values.
    BugViewModel bugViewModel = new ViewModelProvider(this).get(BugViewModel.class);
    bugViewModel.executor = executor;
    bugViewModel.appListSource = appListLoaderProvider;
    bugViewModel.knownIssuesSource = knownIssuesLoaderProvider;
    bugViewModel.dropBoxEntriesSource = dropBoxEntriesLoaderProvider;
    bugViewModel.detectedIssuesSource = detectedIssuesLoaderProvider;
    bugViewModel.recentFiledIssuesSource = recentFiledIssuesLoaderProvider;
    bugViewModel.topPlatformIssuesSource = topPlatformIssuesLoaderProvider;
    bugViewModel.topAppIssuesSource = this.topAppIssuesLoaderProvider;
    bugViewModel.topDroidfoodIssuesSource = this.topDroidfoodIssuesLoaderProvider;
    bugViewModel.subscription.observe(this, new UserInputListObserver(this));
    bugViewModel.update.observe(this, new BugReportUiObserver(this, 0));
    bugViewModel.result.observe(this, new BugReportUiObserver(this, 2));
    bugViewModel.listener.observe(this, new ViewStateObserver(this, 16));
    bugViewModel.success.observe(this, new ViewStateObserver(this, 17));
    bugViewModel.flowControl.observe(this, new ViewStateObserver(this, 18));
    bugViewModel.searchbar.observe(this, new ViewStateObserver(this, 19));
    bugViewModel.callResult.observe(this, new ViewStateObserver(this, 20));
    // With component loading, the loader's state is observed and Clock2 and ConfigSync are warmed
    // up before loadComponents; only without it does onCreate call updateButtonVisibility itself.
    if (bugIntentHelper.matchesGroup(ProfileFeatures.COMPONENT_LOADING)) {
      ComponentLoaderViewModel loaderViewModel =
          new ViewModelProvider(this).get(ComponentLoaderViewModel.class);
      loaderViewModel.componentLoader = configLoader;
      loaderViewModel.loadState.observe(this, new BugReportUiObserver(this, 1));
      Clock2.warmUp();
      ConfigSync.warmUp();
      loaderViewModel.loadComponents();
    } else {
      updateButtonVisibility();
    }
    if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_CREATED_BUG_INTENT_DIALOG);
    }
    if (ReportIntentFactory.isReuseBugreportAttachment(getIntent())) {
      metricsLogger.logEvent(LogEventCode.REUSE_BUGREPORT_ATTACHMENT_CREATED_BUG_INTENT_DIALOG);
    }
    if (ReportIntentFactory.isReuseLocalStorageFile(getIntent())) {
      metricsLogger.logEvent(LogEventCode.REUSE_LOCAL_STORAGE_FILE_CREATED_BUG_INTENT_DIALOG);
    }
    if (BugReportIntents.isFromDeeplinkIntermediateScreen(getIntent())) {
      // For companion app cross-device reports, a still-enabled deeplink handler service is sent a
      // cancel intent.
      if (BugReportIntents.isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(getIntent())
          && BugReportIntents3.isDeeplinkServiceEnabled(this)) {
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "stopUnnecessaryDeeplinkHandlerServiceIfNeeded",
                521,
                "BugIntentDialogActivity.java")
            .log("Stop unnecessary deeplink handler service");
        startService(BugReportIntents3.createCancelDeeplinkIntent(new Intent()));
      }
      metricsLogger.logEvent(LogEventCode.DEEPLINK_INTERNEDIATE_SCREEN_CREATED_BUG_INTENT_DIALOG);
    }
    // Both launchers are registered here in onCreate and used only from onClick.
    searchLauncher = registerForResult(new StartActivityContract(), new ResultDispatcher(this, 5));
    moreIssuesLauncher = registerForResult(new StartActivityContract(), new ResultDispatcher(this, 6));
    // The latest-app shortcut needs a valid usage bundle from the intent. With one profile the
    // intent record is shown right away; with several it also needs INTERACT_ACROSS_USERS and a
    // personal profile handle, then asks that profile by ordered broadcast with a
    // LastActivityResultReceiver for the reply. If the permission or handle is missing,
    // onUsageStatsLoaded is not called from here.
    if (ProfileFeatures.isFromBugreportShortcut(getIntent()) && FeatureFlags.isLatestAppShortcutInChooseFeedbackTypeFormEnabled()) {
      Bundle usageStats = getIntent().getBundleExtra("EXTRA_KEY_USAGE_STATS");
      if (usageStats == null) {
        logger
            .atWarning()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "getUsageStats",
                3051,
                "BugIntentDialogActivity.java")
            .log("Got null EXTRA_KEY_USAGE_STATS bundle");
      } else if (!usageStats.getBoolean("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD_RESULT_OK", false)) {
        logger
            .atWarning()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "getUsageStats",
                3054,
                "BugIntentDialogActivity.java")
            .log("Got !EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD_RESULT_OK");
      } else {
        PackageUsageEvent record;
        // Picks between the typed and the untyped getParcelable overload for reading the record.
        if (BugReportIntents3.isAtLeastT()) {
          record = usageStats.getParcelable("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD", PackageUsageEvent.class);
        } else {
          record = (PackageUsageEvent) usageStats.getParcelable("EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD");
        }
        if (record == null) {
          logger
              .atWarning()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "getUsageStats",
                  3063,
                  "BugIntentDialogActivity.java")
              .log("Got null EXTRA_KEY_LAST_ACTIVITY_RESUMED_RECORD");
        } else {
          lastActivityResumedRecord = record;
        }
        UserManager userManager = getSystemService(UserManager.class);
        // getUserProfiles lists the profiles of this user; a size of 1 or less means no other
        // profile can hold a newer record.
        if (new ArrayList<>(userManager.getUserProfiles()).size() <= 1) {
          logger
              .atWarning()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "getUsageStats",
                  3072,
                  "BugIntentDialogActivity.java")
              .log("No multiple profiles");
          onUsageStatsLoaded();
        } else if (!PermissionUtil.hasAllPermissions(this, "android.permission.INTERACT_ACROSS_USERS")) {
          logger
              .atWarning()
              .withLogSite(
                  "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                  "getUsageStats",
                  3078,
                  "BugIntentDialogActivity.java")
              .log("Permission INTERACT_ACROSS_USERS is not granted");
        } else {
          UserHandle personalProfileHandle = bugIntentHelper.getCrossProfileTargetUser(this);
          if (personalProfileHandle == null) {
            logger
                .atWarning()
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                    "getUsageStats",
                    3085,
                    "BugIntentDialogActivity.java")
                .log("Failed to get personal profile user handle");
          } else {
            Intent queryIntent =
                new Intent("com.google.android.apps.betterbug.intent.action.QUERY_LAST_ACTIVITY_RESUMED")
                    .setPackage(getPackageName())
                    .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
            LastActivityResultReceiver resultReceiver = new LastActivityResultReceiver(this);
            logger
                .atDebug()
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                    "sendIntentRequestToPersonalProfile",
                    3144,
                    "BugIntentDialogActivity.java")
                .log("broadcast for getting UsageStats to personal profile");
            sendOrderedBroadcastAsUser(
                queryIntent, personalProfileHandle, null, resultReceiver, null, 0, null, null);
          }
        }
      }
    }
    // A pending bug report reference (timezoneName) equal to the one stored under
    // KEY_INVALID_PENDING_BUG_REPORT_REFERENCE is reset to the default in the saved input;
    // prepareUserInputFromBugreportShortcut returns early on a non-empty value.
    if (ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      String pendingBugreportReference = BugreportShortcutActivityHelper.getUserInput(this).timezoneName;
      if (!TextUtils.isEmpty(pendingBugreportReference)
          && PrefsUtil.getPreferences(this)
              .getString("KEY_INVALID_PENDING_BUG_REPORT_REFERENCE", "")
              .equals(pendingBugreportReference)) {
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "mayClearPendingBugreportRefeneceFromBugreportShortcut",
                544,
                "BugIntentDialogActivity.java")
            .log("Clear invalid pending bug report reference: %s", pendingBugreportReference);
        metricsLogger.logEvent(LogEventCode.CLEAR_INVALID_PENDING_BUGREPORT_REFERENCE);
        ProtoMessage shortcutInput = BugreportShortcutActivityHelper.getUserInput(this);
        ProtoBuilder builder = (ProtoBuilder) shortcutInput.dynamicMethod(5, null);
        builder.mergeFrom(shortcutInput);
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        ((IssueReport) builder.instance).timezoneName =
            IssueReport.defaultInstance.timezoneName;
        IssueReport clearedUserInput = (IssueReport) builder.build();
        BugReportIntents3.putSavedUserInput(getIntent(), clearedUserInput);
      }
    }
  }

  /**
   * Unregisters before super.onDestroy, so no event handler of this activity runs after this
   * point.
   */
  @Override
  protected final void onDestroy() {
    eventDispatcher.unregister(this);
    super.onDestroy();
  }

  /**
   * Runs on every resume: shows the stale-input dialog again while it applies, shows the
   * screenshot-off toast once, and retries attaching the screenshot and requesting
   * bugreport-with-file data, which return early once there is nothing left to do.
   */
  @Override
  protected final void onResume() {
    super.onResume();
    if (isPendingUserInputStale()) {
      AlertDialogBuilder dialog = new AlertDialogBuilder(this);
      dialog.setTitle(2131953493);
      dialog.setMessage(2131952811);
      dialog.setPositiveButton(2131953058, null);
      dialog.create().show();
    }
    if (ProfileFeatures.isFromBugreportShortcut(getIntent()) && !shortcutHintShown) {
      if (!PrefsUtil.getPreferences(this).getBoolean("KEY_TAKE_SCREENSHOT_FROM_BUGREPORT_SHORTCUT", true)) {
        Toast.makeText(this, 2131953515, Toast.LENGTH_LONG).show();
      }
      shortcutHintShown = true;
    }
    if (addScreenshotFromBugreportShortcutToUserInput()) {
      startScreenshotService();
    }
    setBugreportWithFileToUserInput();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSetBugreportWithFile(BugreportWithFileEvent event) {
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "onSetBugreportWithFile",
            2105,
            "BugIntentDialogActivity.java")
        .log("Handle on set BugreportWithFile.");
    BugreportShortcutActivityHelper.handleBugreportWithFileEvent(this, event);
  }

  /**
   * Shortcut mode only. The event must list this input's titleText and carry its pending
   * reference, otherwise IllegalArgumentException is thrown on the main thread. A notification
   * offering the bug report handler settings is posted, then the screen closes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserDeniedBugreportConsentEvent(UserDeniedBugreportConsentEvent event) {
    if (!ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      return;
    }
    IssueReport userInput = BugreportShortcutActivityHelper.getUserInput(this);
    List userInputIds = event.userInputIdList;
    String bugreportReference = event.bugReportReference;
    if (userInputIds == null
        || !userInputIds.contains(userInput.titleText)
        || TextUtils.isEmpty(bugreportReference)
        || !bugreportReference.equals(userInput.timezoneName)) {
      throw new IllegalArgumentException("Should have matched user input Id and bugreport reference");
    }
    logger
        .atDebug()
        .withLogSite(
            "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
            "onUserDeniedBugreportConsentEvent",
            2032,
            "BugIntentDialogActivity.java")
        .log("Show a notification when user denies consent.");
    metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_USER_DENIED_CONSENT);
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    NotificationChannel channel = bugReportProgressManager.getNotificationChannel();
    String groupKey = bugReportProgressManager.getNotificationChannelId();
    // The settings intent starts in a new, cleared task and is wrapped in an immutable
    // PendingIntent for the notification action.
    Intent intent = new Intent("android.settings.BUGREPORT_HANDLER_SETTINGS");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    PendingIntent pendingIntent = PendingIntentFactory.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    Spanned text = Html.fromHtml(getString(2131952053), Html.FROM_HTML_MODE_LEGACY);
    NotificationBuilder builder =
        NotificationHelper.createNotification(getApplicationContext(), channel.getId(), 2131231110, text);
    builder.groupKey = groupKey;
    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), 2131755008));
    builder.setContentText(text);
    String buttonLabel = getString(2131952044);
    IconCompat buttonIcon = IconCompat.createWithResource(null, "", 2131231159);
    Bundle extras = new Bundle();
    builder.addAction(
        NotificationAction.create(buttonIcon, NotificationBuilder.limitText(buttonLabel), pendingIntent, extras));
    // A fixed notification id means a repeat posting replaces the previous notification instead of
    // stacking.
    builder.onlyAlertOnce = true;
    notificationManager.notify(2131363255, builder.build());
    closeFullscreen();
  }

  /**
   * Shows one of two short toasts depending on event.success.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVoteIssueResultEvent(VoteIssueResultEvent event) {
    LogApi voteLog =
        logger
            .atDebug()
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/BugIntentDialogActivity",
                "onVoteIssueResultEvent",
                2093,
                "BugIntentDialogActivity.java");
    String issueId = event.issueId;
    boolean success = event.success;
    voteLog.log("Receiving VoteIssueResultEvent, issue_is: %s, success: %s", issueId, success);
    if (success) {
      Toast.makeText(this, 2131953574, Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(this, 2131953573, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final int getLayoutResId() {
    return 2131558436;
  }

  /**
   * Sole writer of loadingInProgress: showing progress blocks new launches and hiding it allows
   * them again.
   */
  @Override
  public final void showProgress(boolean show) {
    this.loadingInProgress = show;
    if (show) {
      progressBar.setVisibility(View.VISIBLE);
      return;
    }
    progressBar.setVisibility(View.GONE);
  }
}
