/*
 * Runs the issue filing screen and picks one of two start paths when created. A notification
 * action from screen recording or capturing loads a saved draft by ID on the background executor
 * and then cancels or stops the capture service. Every other launch runs doInit, which restores
 * saved state, registers attachments from the launching intent, installs the detail fragment, and
 * may show notices, copy deep-link attachments or ask for the phone-state permission. The detail
 * fragment calls back into onFragmentPaused to auto-save drafts and into
 * showAttachmentWarningDialog on submit, which runs ordered checks before finishOrRedirect chooses
 * a RedirectAction. firedEventsManager, attachmentRegistry and pendingUserInput survive recreation
 * through onSaveInstanceState and restoreFromBundle.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.base.BetterBugApplication;
import unnamed.ComponentLoaderViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PrefsUtil;
import unnamed.TaskRunnable;
import android.app.Fragment;
import unnamed.ViewModelProvider;
import unnamed.EventRecorder;
import unnamed.LogEventCode;
import unnamed.MetricsLogger;
import unnamed.bcb;
import unnamed.BugReportIntents2;
import unnamed.ServiceApi2;
import unnamed.AttachmentInfo;
import unnamed.ScreenRecordCaptureFinishEvent;
import unnamed.AttachmentRegistry;
import unnamed.AppVersionProvider;
import unnamed.AccountHelper;
import unnamed.SignInManager;
import unnamed.ComponentHolder;
import unnamed.BetterBugBaseActivity;
import unnamed.EnglishOnlyNoticeDialog;
import unnamed.FragmentManager;
import unnamed.BugReportIntents;
import unnamed.bgg;
import unnamed.ResultCallback;
import unnamed.DatabaseHelper;
import unnamed.ProfileFeatures;
import unnamed.RetailDemoUtils;
import unnamed.AttachmentCopyViewModel;
import unnamed.bjw;
import unnamed.bkh;
import unnamed.bki;
import unnamed.DeferredValueSupplier;
import unnamed.ActivityRedirect;
import unnamed.UrlRedirect;
import unnamed.blt;
import unnamed.LoadableState;
import unnamed.blv;
import unnamed.blw;
import unnamed.bma;
import unnamed.LoadUserInputViewModel;
import unnamed.PrivacyNoticeDialogFragment;
import unnamed.bmm;
import unnamed.bmn;
import unnamed.bmo;
import unnamed.bmt;
import unnamed.AttachmentList2;
import unnamed.ExtensionRegistry;
import unnamed.PhenotypeCommitListener;
import unnamed.Attachment;
import unnamed.IssueStatus;
import unnamed.IssueReport;
import unnamed.FragmentTransaction;
import unnamed.BetterBugUpdateManager;
import unnamed.DispatchCallable;
import unnamed.UploadHelper;
import unnamed.BugReportFileUtil;
import unnamed.IntentUtil;
import unnamed.BetterBugHelper;
import unnamed.HeartBeatStore;
import unnamed.UserInputUtil;
import unnamed.FileBugUtil;
import unnamed.TransactionImpl;
import unnamed.RedirectAction;
import unnamed.LoadableCollector;
import unnamed.bsw;
import unnamed.bsy;
import unnamed.bte;
import unnamed.ErrorLogUtil;
import unnamed.PermissionUtil;
import unnamed.ResultSource;
import unnamed.AlertDialogBuilder;
import unnamed.BugReportIntents3;
import unnamed.ProtoMessage;
import unnamed.BugReportProgressManager;
import unnamed.Preconditions2;
import unnamed.FutureCallbacks;
import unnamed.AsyncCallback;
import unnamed.InvalidProtocolException;
import unnamed.ScreenCaptureHelper;
import unnamed.ProtoBuilder;
import unnamed.eoc;
import unnamed.eoe;
import unnamed.ListenableFuture;
import unnamed.MiscUtils;
import unnamed.BugreportComponentRegistry;
import unnamed.BugHandlingUtil;
import unnamed.LoadResult;
import unnamed.FeatureFlags;
import java.util.Locale;
import unnamed.AppControlFlags;
import android.app.NotificationManager;
import unnamed.ChangeNotifier;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts the bug filing screen, including bugs started from share intents, deep links and
 * screen recording or capturing notifications.
 */
public class FileBugActivity extends BetterBugBaseActivity
    implements bkh,
    bmo,
    bma,
    bmm,
    PhenotypeCommitListener {

  public static final eoe LOGGER = eoe.k("com/google/android/apps/betterbug/filebug/FileBugActivity");
  private static final String KEY_FIRED_EVENTS_MANAGER = "KEY_FIRED_EVENTS_MANAGER";
  private static final String KEY_ATTACHMENT_REGISTRY = "KEY_ATTACHMENT_REGISTRY";
  private static final String KEY_PENDING_USER_INPUT = "KEY_PENDING_USER_INPUT";
  /**
   * Preference key read by turnOnDevSetting with a default of true when absent;
   * setShowDevDialogAgain stores the inverse of its argument under it.
   */
  private static final String KEY_SHOW_DEV_DIALOG_AGAIN = "KEY_SHOW_DEV_DIALOG_AGAIN";
  // Set once developer options and the bugreport shortcut were turned on automatically.
  private static final String KEY_AUTO_ENABLED_DEV_OPTION = "KEY_AUTO_ENABLED_DEV_OPTION";

  /**
   * Filled from getEventRecorder in injectComponent; the superclass field of the same name is
   * filled separately from getEventLogger.
   */
  public EventRecorder eventLogger;
  public FileBugUtil finishResolver;
  /**
   * Set only when a screen-record event arrives while no detail fragment is found under its tag.
   */
  public ScreenRecordCaptureFinishEvent cachedScreenRecordEvent;
  public BetterBugHelper intentHelper;
  /**
   * When true, onFragmentPaused saves nothing at all, drafts included.
   */
  public boolean autoSaveDisabled;
  public MetricsLogger metrics;
  /**
   * Set in onCreate for account-waiver deep links or saved input flagged retailDemo; it skips
   * silent sign-in, the signed-in check, the dev-setting prompt, changes the drawer state and adds
   * a broadcast on back.
   */
  public boolean retailDemoMode = false;
  /**
   * The report being submitted, written by showAttachmentWarningDialog and read by
   * finishOrRedirect; kept across recreation as serialized bytes.
   */
  public IssueReport pendingUserInput;
  public SignInManager userSession;
  DatabaseHelper tempFileStore;
  UploadHelper issueTitleFetcher;
  AccountHelper accountSwitcher;
  ChangeNotifier eventBusRegistry;
  ExecutorService executor;
  BugreportComponentRegistry componentHelper;
  BugReportProgressManager permissionChecker;
  BugReportFileUtil uriResolver;
  AppControlFlags remoteConfig;
  ProfileFeatures featureGates;
  private FutureCallbacks snackbarHelper;
  /**
   * Registered with snackbarHelper in onCreate and passed with every issue title lookup, so
   * results of getIssueTitle reach it.
   */
  private final AsyncCallback actionListener = new blv(this);
  /**
   * Parcelled across recreation; its b method is what logs the cold start, share and auto-save
   * events.
   */
  private bcb firedEventsManager;
  private AttachmentRegistry attachmentRegistry;
  /**
   * Defaults to true; only affects the draft-saved toast in onFragmentPaused.
   */
  private boolean showSavedToast = true;
  /**
   * True between onResume and onPause; getIssueTitle ignores calls while it is false.
   */
  private boolean resumed;

  /**
   * Read from EXTRA_ENTER_FROM_CARD in doInit and passed to hasUserContent when deciding whether a
   * paused draft counts as empty.
   */
  private boolean enterFromCard;

  /**
   * Static, so the multiple-account toast in doInit shows at most once per process rather than
   * once per activity instance.
   */
  private static boolean devSettingToastShown = false;

  /**
   * Assigned in onCreate before doInit runs, since doInit and the permission checks read it.
   */
  private SharedPreferences preferences;

  /**
   * Per-instance guard so the rationale dialog appears at most once for this activity instance,
   * however often it is requested.
   */
  private boolean permissionRationaleShown;

  /**
   * Uses flags 0, so only basic package data is fetched; throws NameNotFoundException when the
   * package is not installed.
   */
  private PackageInfo getPackageInfo(String packageName) throws PackageManager.NameNotFoundException {
    return getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
  }

  /**
   * Runs from doInit and again from onRestoreInstanceState, so on recreation both objects are
   * rebuilt twice from the same bundle; a null bundle or missing key yields a fresh instance, so
   * neither field is null afterwards.
   */
  private void restoreFromBundle(Bundle bundle) {
    firedEventsManager = bundle != null && bundle.containsKey(KEY_FIRED_EVENTS_MANAGER) ? (bcb) bundle.getParcelable(KEY_FIRED_EVENTS_MANAGER) : new bcb();
    attachmentRegistry = bundle != null && bundle.containsKey(KEY_ATTACHMENT_REGISTRY) ? (AttachmentRegistry) bundle.getParcelable(KEY_ATTACHMENT_REGISTRY) : new AttachmentRegistry();

    // Only fills pendingUserInput when it is still unset; a malformed blob is logged and leaves it
    // null, which finishOrRedirect cannot work with.
    if (pendingUserInput == null && bundle != null) {
      byte[] pendingUserInputBytes = bundle.getByteArray(KEY_PENDING_USER_INPUT);
      if (pendingUserInputBytes != null) {
        try {
          // Parses the whole array, from offset 0 to its full length, as an IssueReport.
          pendingUserInput = ProtoMessage.parseFrom(IssueReport.defaultInstance,
              pendingUserInputBytes,
              0, pendingUserInputBytes.length, ExtensionRegistry.DEFAULT);
        } catch (InvalidProtocolException e) {
          ErrorLogUtil.logWithCause(LOGGER.f(), "Protobuf malformed.",
              "com/google/android/apps/betterbug/filebug/FileBugActivity",
              "restoreFromBundle", '\u030d', "FileBugActivity.java", e);
        }
      }
    }
  }

  /**
   * Get version code of specific package.
   *
   * @return 0 if there's no version code due to package not installed or error.
   */
  public final Long getPackageVersion(String packageName) {
    // Widened to long in every branch and boxed on return, so callers compare against long limits
    // without overflow.
    long versionCode;

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        PackageInfo pInfo = getPackageInfo(packageName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          // getLongVersionCode also carries the major version in the upper 32 bits, so it can
          // exceed the plain int versionCode.
          versionCode = pInfo.getLongVersionCode();
        } else {
          versionCode = pInfo.versionCode;
        }
      } else {
        versionCode = getPackageInfo(packageName).versionCode;
      }
    } catch (PackageManager.NameNotFoundException e) {
      // An uninstalled package reports 0, which callers use as the not-installed marker; for
      // example the GMS check adds the package only when the value is above 0.
      versionCode = 0;
      ((eoc) LOGGER.f().h(e).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "getPackageVersion", 878, "FileBugActivity.java"))
          .s("Package name not found: %s", packageName);
    }
    return versionCode;
  }

  /**
   * Initializes app and displays the bug detail fragment.
   *
   * <p>If saved instance state is not null, it will restore from saved instance state {@link
   * Bundle}.
   */
  public final void doInit(Bundle savedInstanceState) {
    // The toast needs more than one account and a signed-in account; the static flag is set before
    // showing so later activities in the process skip it.
    if (!devSettingToastShown
        && (accountSwitcher.getAccounts().length > 1)
        && userSession.getAccount() != null) {
      devSettingToastShown = true;
      Toast.makeText(
          this,
          getString(R.string.multirun_bug_filing_dialog_msg, userSession.getAccountName()),
          Toast.LENGTH_LONG)
          .show();
    }

    // Component loading starts only for deep-link launches with the COMPONENT_LOADING gate; every
    // change of loadState triggers onPhenotypeCommitted.
    if (featureGates.matchesGroup(ProfileFeatures.COMPONENT_LOADING) && BugReportIntents2.isDeeplink(getIntent())) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "doInit", 325, "FileBugActivity.java").p("start loading component when launching from deeplink intent");
      ComponentLoaderViewModel off = (ComponentLoaderViewModel) (Object) new ViewModelProvider(this)
          .get(ComponentLoaderViewModel.class);
      // The loader must be assigned before loadComponents is called, because loading runs through
      // it.
      off.componentLoader = intentHelper;
      observeWithTracking(off.loadState, loaded -> onPhenotypeCommitted());
      off.loadComponents();
    }

    // Must precede attachment registration below, which writes into attachmentRegistry and would
    // find it null on a first launch otherwise.
    restoreFromBundle(savedInstanceState);

    BetterBugApplication betterBugApplication = (BetterBugApplication) getApplication();
    betterBugApplication.addListener(this);

    Intent intent = getIntent();

    String targetPackage = intent.getStringExtra("EXTRA_TARGET_PACKAGE");
    String template = intent.getStringExtra("EXTRA_TEMPLATE");
    // A missing template becomes TYPE_NEW_BUG; turnOnDevSetting acts only for that template, so
    // the default matters there too.
    template = (template == null) ? "TYPE_NEW_BUG" : template;
    // A proactive request cancels the notification with ID 2 and clears the stored tracking bug ID
    // and timestamp so they are not reused.
    if (intent.hasExtra("EXTRA_PROACTIVE_REQUEST")) {
      getSystemService(NotificationManager.class).cancel(2);
      preferences.edit()
          .remove("KEY_FCM_PROACTIVE_REQUEST_TRACKING_BUG_ID")
          .remove("KEY_FCM_PROACTIVE_REQUEST_TIMESTAMP_MILLIS")
          .apply();
    }

    // Subtitle choice when f() is non-null, for example: no template extra and saved input with a
    // non-empty pendingTestReference gives subtitle_test_issue; without that and with an empty
    // target package the build type picks between the two triage strings; otherwise
    // subtitle_bug_filing.
    if (f() != null) {
      switch (template) {
        case "TYPE_ATTACHED_BUG":
          f().setSubtitle(R.string.subtitle_attached_bug);
          break;
        case "TYPE_FEATURE_REQUEST":
          f().setSubtitle(R.string.subtitle_feature_request);
          break;
        default:
          if ((BugReportIntents3.getSavedUserInput(intent) != null) && !BugReportIntents3.getSavedUserInput(intent).pendingTestReference.isEmpty()) {
            f().setSubtitle(R.string.subtitle_test_issue);
          } else if (TextUtils.isEmpty(targetPackage)) {
            f().setSubtitle(
                BugReportIntents3.isDebugBuild()
                    ? R.string.subtitle_bug_feedback_to_triage_for_user_debug
                    : R.string.subtitle_bug_to_filing_flow_inuser4testing);
          } else {
            f().setSubtitle(R.string.subtitle_bug_filing);
          }
          break;
      }
    }

    SharedPreferences sharedPreferences = PrefsUtil.getDefaultSharedPreferences(this);
    // The English-only notice needs a non-English default language, the gate and no earlier
    // showing; when it shows, turnOnDevSetting is skipped for this launch so only one of the two
    // dialogs appears.
    if (!Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage()) && featureGates.matchesGroup(ProfileFeatures.ENGLISH_ONLY_NOTICE) && !sharedPreferences.getBoolean("KEY_ENGLISH_ONLY_NOTICE_SHOWN", false)) {
      new EnglishOnlyNoticeDialog().show(getSupportFragmentManager(), null);
    } else {
      turnOnDevSetting(
          featureGates, sharedPreferences, template, retailDemoMode);
    }

    String existingBugId = intent.getStringExtra("EXTRA_EXISTING_BUG_ID");
    enterFromCard = intent.getBooleanExtra("EXTRA_ENTER_FROM_CARD", /* default= */ false);
    boolean isApolloIssue = intent.getBooleanExtra("EXTRA_APOLLO_ISSUE", false);

    Bundle fragmentArgs = new Bundle();
    fragmentArgs.putString("EXTRA_TEMPLATE", template);
    fragmentArgs.putString("EXTRA_EXISTING_BUG_ID", existingBugId);
    fragmentArgs.putString("EXTRA_TARGET_PACKAGE", targetPackage);
    fragmentArgs.putBoolean("EXTRA_APOLLO_ISSUE", isApolloIssue);

    FragmentManager fragmentManager = getSupportFragmentManager();
    // Reusing the fragment already attached under the tag keeps its state after recreation;
    // arguments are set on it in both cases.
    Fragment existingFragment = fragmentManager.findFragmentByTag("BugDetailFragment");
    bki bugDetailFragment = existingFragment instanceof bki ? (bki) existingFragment
        : new bki();
    bugDetailFragment.setArguments(fragmentArgs);

    ArrayList<Uri> attachmentUris = IntentUtil.getStreamUris(getIntent());

    // Extras may be null, and the metadata key may be absent; both cases become an empty list so
    // the loop below needs no null check.
    Bundle draftAttachmentMetadata = getIntent().getExtras();
    ArrayList<Parcelable> parcelableArrayList;
    if (draftAttachmentMetadata == null) {
      parcelableArrayList = new ArrayList<>();
    } else {
      parcelableArrayList = draftAttachmentMetadata.getParcelableArrayList(
          "EXTRA_CACHED_FILE_METADATA");
      if (parcelableArrayList == null) {
        parcelableArrayList = new ArrayList<>();
      }
    }

    boolean hasRejectedAttachment = false;

    // Cached metadata wins: when the list is non-empty, the stream URIs are not registered here at
    // all, though they still drive the metrics and permission check below.
    if (!parcelableArrayList.isEmpty()) {
      int count = parcelableArrayList.size();
      for (int i = 0; i < count; i++) {
        AttachmentInfo metadata = (AttachmentInfo) parcelableArrayList.get(i);
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "doInit", 410, "FileBugActivity.java").s("Registering attachment: %s", metadata.uri);
        // Each metadata entry supplies its own uri, sourceUri, path and fileName; a null result
        // counts as a rejected attachment.
        Attachment attachedFile = attachmentRegistry.registerNewAttachment(
            uriResolver, metadata.uri, metadata.sourceUri, metadata.path, metadata.fileName);
        // One rejected entry marks the whole batch, so the user sees a single snackbar however
        // many were rejected.
        hasRejectedAttachment = hasRejectedAttachment || (attachedFile == null);
      }
    } else {
      // Stream URIs are checked here before registration: an unresolvable URI, a SecurityException
      // while reading it or an empty file name leaves attachedFile null and counts as rejected.
      int count = attachmentUris.size();
      for (int i = 0; i < count; i++) {
        Uri uri = attachmentUris.get(i);
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "doInit", 417, "FileBugActivity.java").s("Registering attachment: %s", uri);
        Attachment attachedFile = null;
        boolean resolvable;
        try {
          resolvable = uriResolver.canResolveUri(uri);
          if (!resolvable) {
            ((eoc) AttachmentRegistry.logger.f()).i("com/google/android/apps/betterbug/attachment/AttachmentRegistry", "registerNewAttachment", 60, "AttachmentRegistry.java").s("registerNewAttachment: could not resolve originUri %s", uri);
          }
        } catch (SecurityException e) {
          resolvable = false;
          ((eoc) AttachmentRegistry.logger.f().h(e)).i("com/google/android/apps/betterbug/attachment/AttachmentRegistry", "registerNewAttachment", 64, "AttachmentRegistry.java").s("registerNewAttachment: SecurityException occurred when reading originUri %s", uri);
        }
        if (resolvable) {
          String filename = uriResolver.getFileNameFromUri(uri);
          if (TextUtils.isEmpty(filename)) {
            ((eoc) AttachmentRegistry.logger.f()).i("com/google/android/apps/betterbug/attachment/AttachmentRegistry", "registerNewAttachment", 71, "AttachmentRegistry.java").p("registerNewAttachment: filename is empty");
          } else {
            // The URI serves as both origin and source, with no local path.
            attachedFile = attachmentRegistry.registerNewAttachment(uriResolver, uri, uri, null, filename);
          }
        }
        hasRejectedAttachment = hasRejectedAttachment || (attachedFile == null);
      }
    }

    // Example: three shared URIs with one unreadable log one ATTACH_ATTACHMENT_NOT_FOUND and show
    // one snackbar.
    if (hasRejectedAttachment) {
      metrics.log(LogEventCode.ATTACH_ATTACHMENT_NOT_FOUND);
      MiscUtils.makeTextSnackbar(getContentView(),
          getString(R.string.toast_some_attachments_are_rejected),
          Snackbar.LENGTH_LONG).h();
    }

    // Replacing under the "BugDetailFragment" tag is what lets the lookup above and
    // onScreenRecordCaptureFinish find the fragment later.
    FragmentTransaction transaction = new TransactionImpl(fragmentManager);
    transaction.replace(R.id.detail_fragment_container, bugDetailFragment, "BugDetailFragment");
    transaction.commit();

    // The share count is the raw stream URI count, rejected ones included; two shared URIs log
    // ATTACH_ATTACHMENT_THRU_SHARE with 2.
    if (attachmentUris.isEmpty()) {
      firedEventsManager.b(metrics, LogEventCode.OPEN_APP_COLD_START);
    } else {
      metrics.logEvent(LogEventCode.ATTACH_ATTACHMENT_THRU_SHARE.getNumber(), attachmentUris.size());
      firedEventsManager.b(metrics, LogEventCode.OPEN_APP_THRU_SHARE);
    }

    // Sign-in errors go to viewModel.onSignInError; the signInState observer is registered even in
    // retail demo mode.
    if (!retailDemoMode) {
      viewModel.startSilentSignIn(e -> viewModel.onSignInError(e));
    }
    observeWithTracking(viewModel.signInState,
        signIn -> onPhenotypeCommitted());
    mayCopyIntentAttachmentViaDeeplinkToCache(bugDetailFragment, intent);
    // Phone-state permission is only considered when the intent carried stream attachments.
    if (!attachmentUris.isEmpty()) {
      checkPhoneStatePermission();
    }
  }

  private void mayCopyIntentAttachmentViaDeeplinkToCache(
      bki bugDetailFragment, Intent intent) {
    // Returns unless the launch is a deep link that carries data.
    if (!BugReportIntents2.isDeeplink(intent)
        || !BugReportIntents2.hasData(intent)) {
      return;
    }

    List<Uri> deepLinkAttachments = new ArrayList<>();
    // Collects the intent's data URI and then every ClipData item's URI, in that order, into one
    // list.
    Uri data = getIntent().getData();
    if (data != null) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "mayCopyIntentAttachmentViaDeeplinkToCache", 508, "FileBugActivity.java").p("Incoming intent contains data.");
      deepLinkAttachments.add(data);
    }
    ClipData clipData = getIntent().getClipData();
    if (clipData != null) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "mayCopyIntentAttachmentViaDeeplinkToCache", 513, "FileBugActivity.java").p("Incoming intent contains clip data.");
      for (int i = 0; i < clipData.getItemCount(); i++) {
        ClipData.Item item = clipData.getItemAt(i);
        deepLinkAttachments.add(item.getUri());
      }
    }

    ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "mayCopyIntentAttachmentViaDeeplinkToCache", 518, "FileBugActivity.java").q("deeplink attachment size: %d", deepLinkAttachments.size());

    if (!deepLinkAttachments.isEmpty()) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "mayCopyIntentAttachmentViaDeeplinkToCache", 522, "FileBugActivity.java").p("start copying attachments when launching from deeplink intent");
      // The copy view model's executor, store, metrics and deeplink flag are set before any copy
      // starts, since the task reads them.
      AttachmentCopyViewModel acvm = new ViewModelProvider(this)
          .get(AttachmentCopyViewModel.class);
      boolean fromDeeplink = BugReportIntents.isFromOtherAppDeeplink(intent);
      acvm.executor = executor;
      acvm.attachmentStore = uriResolver;
      acvm.metrics = metrics;
      acvm.fromDeeplink = fromDeeplink;
      // The observer is given the detail fragment so copy results can reach it.
      observeWithTracking(acvm.copyStatus,
          new blt(this, bugDetailFragment, 0));
      // LOADING is published before the task starts, so the observer sees the loading state first.
      acvm.copyStatus.setValue(new LoadResult(LoadableState.LOADING, null, null));
      ((eoc) AttachmentCopyViewModel.logger.d()).i("com/google/android/apps/betterbug/filebug/AttachmentCopyViewModel", "startCopyAttachments", 55, "AttachmentCopyViewModel.java").p("Copying attachments to cache.");
      Object copyTask;
      if (deepLinkAttachments.isEmpty()) {
        copyTask = ResultSource.forResult(new ArrayList<>());
      } else {
        // Hands the view model, result holder and URI list to a TaskRunnable on the background
        // executor; the holder's delegate is the result source that ResultCallback then listens
        // to.
        HeartBeatStore copySource = new HeartBeatStore((byte[]) null);
        acvm.executor.execute(new TaskRunnable((Object) acvm, (Object) copySource, (Object) deepLinkAttachments, 16, (short[]) null));
        copyTask = copySource.delegate;
      }
      ((ResultSource) copyTask).r(new ResultCallback(acvm, 5));
    }
  }

  @Override
  public final int getNavDrawerState() {
    // 3 in retail demo mode, otherwise 2.
    return retailDemoMode ? 3 : 2;
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.activity_file_bug;
  }

  @Override
  public final void onAttachFragment(Fragment fragment) {
    ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "onAttachFragment", 651, "FileBugActivity.java").p("lifecycle:onAttachFragment");
    // Wires the detail fragment back to this activity and hands over the registry only when the
    // fragment has none yet, so a registry it already holds is never replaced; a null
    // attachmentRegistry at attach time assigns nothing.
    if (fragment instanceof bki) {
      bki bugDetailFragment = (bki) fragment;
      bugDetailFragment.ao = this;
      AttachmentRegistry registry = attachmentRegistry;
      ((eoc) bki.a.d()).i("com/google/android/apps/betterbug/filebug/BugDetailFragment", "setAttachmentRegistry", 3455, "BugDetailFragment.java").s("setAttachmentRegistry: %s", registry);
      if (registry != null && bugDetailFragment.an == null) {
        bugDetailFragment.an = registry;
      } else {
        ((eoc) bki.a.f()).i("com/google/android/apps/betterbug/filebug/BugDetailFragment", "setAttachmentRegistry", 3458, "BugDetailFragment.java").p("setAttachmentRegistry: ignoring replacement of non-null"
            + " registry with null.");
      }
      bugDetailFragment.aw = this;
    }
  }

  @Override
  public final void getIssueTitle(String issueId) {
    // Lookups while paused are dropped, not queued.
    if (!resumed) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "getIssueTitle", 636, "FileBugActivity.java").p("Not get issue title due to GetIssueTitleActionListener is not enabled");
      return;
    }
    // The title fetch runs on issueTitleFetcher's executor; snackbarHelper delivers the finished
    // future to actionListener, keyed by issueId.
    ListenableFuture issueTitle = issueTitleFetcher.executor.submit(new DispatchCallable(issueId, issueTitleFetcher, 3));
    snackbarHelper.listen(
        new HeartBeatStore(issueTitle), actionListener, issueId);
  }

  @Override
  public final void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      // Only request code 1 is handled here; any other code goes to the superclass.
      case 1:
        boolean anyDenied = false;
        boolean shouldShowRationale = false;
        // Records a granted or denied event for READ_PHONE_STATE, and accumulates the rationale
        // flag only over denied permissions.
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            shouldShowRationale |= shouldShowRequestPermissionRationale(permissions[i]);
            anyDenied = true;
            if ("android.permission.READ_PHONE_STATE".equals(permissions[i])) {
              eventLogger.recordEvent(72);
            }
          } else {
            if ("android.permission.READ_PHONE_STATE".equals(permissions[i])) {
              eventLogger.recordEvent(71);
            }
          }
        }
        // An empty result array, which Android returns when the request is interrupted, is treated
        // like a denial; event 65 is recorded only when no denied permission still warrants a
        // rationale. Example: READ_PHONE_STATE denied with rationale false records 72 then 65.
        if (grantResults.length == 0 || anyDenied) {
          if (!shouldShowRationale) {
            eventLogger.recordEvent(65);
          }
        }
        return;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Shows the rationale dialog for the phone state permission when it is not granted yet and the
   * rationale should be shown or has not been explained before.
   */
  public final void checkPhoneStatePermission() {
    // Applies only to builds matching systemBuildFeatures, and not when either the privileged or
    // the regular phone-state permission is already held.
    if (!featureGates.matchesGroup(ProfileFeatures.systemBuildFeatures)) {
      return;
    }
    if (PermissionUtil.hasAllPermissions(this, "android.permission.READ_PRIVILEGED_PHONE_STATE")) {
      return;
    }
    if (PermissionUtil.hasAllPermissions(this, "android.permission.READ_PHONE_STATE")) {
      return;
    }

    // The dialog shows when Android asks for a rationale, or when the preference says it was never
    // explained; after one showing the preference is set, so later only the system flag can bring
    // it back.
    if (shouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE")) {
      showPermissionRationaleDialog();
    } else {
      if (!preferences.getBoolean(
          "KEY_PERMISSION_DIALOG_RATIONALE_EXPLAINED", false)) {
        showPermissionRationaleDialog();
      }
    }
  }

  private void showPermissionRationaleDialog() {
    // Marks the preference as explained before showing, so the first-time branch of
    // checkPhoneStatePermission fires only once across launches.
    if (permissionRationaleShown) {
      return;
    }
    permissionRationaleShown = true;
    if (!preferences.getBoolean("KEY_PERMISSION_DIALOG_RATIONALE_EXPLAINED", false)) {
      preferences.edit()
          .putBoolean(
              "KEY_PERMISSION_DIALOG_RATIONALE_EXPLAINED",
              true)
          .apply();
    }
    eventLogger.recordEvent(70);

    AlertDialogBuilder builder = new AlertDialogBuilder(this);
    builder.setTitle(R.string.carrier_name_rationale_dialog_title);
    builder.setMessage(
        getString(
            R.string.carrier_name_rationale_dialog_message,
            getString(R.string.bug_report_title)));
    // The positive button is handled by bjw with selector 6.
    builder.setPositiveButton(R.string.got_it_af538ff205d7,
        new bjw(this, 6));
    builder.show();
  }

  @Override
  protected final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Runs after onCreate, so the fields built in doInit are replaced by those from the bundle.
    restoreFromBundle(savedInstanceState);
  }

  @Override
  public final void onBackPressed() {
    // In retail demo mode the go-back broadcast goes first, limited to the retail demo package;
    // normal back handling follows in every case.
    if (retailDemoMode) {
      Intent intent =
          new Intent("com.google.android.apps.betterbug.intent.BUG_REPORT_GO_BACK")
              .setPackage(RetailDemoUtils.getRetailDemoPackage(this))
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ((eoc) RetailDemoUtils.logger.d())
          .i("com/google/android/apps/betterbug/features/RetailDemoUtils", "sendBroadcastToRetailDemoAppForBugReportGoBack", 84, "RetailDemoUtils.java")
          .p("Broadcast bug report go back.");
      sendBroadcast(intent);
    }
    super.onBackPressed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBugreportShortcutFinishEvent(ServiceApi2 event) {
    // Only launches from the bugreport shortcut react to the finish event; others keep running.
    if (!ProfileFeatures.isFromBugreportShortcut(getIntent())) {
      return;
    }

    ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "onBugreportShortcutFinishEvent", 1014, "FileBugActivity.java").p("Finish because of receiving BugreportShortcutFinishEvent");
    finish();
  }

  @Override
  protected final void onResume() {
    super.onResume();
    // Enables getIssueTitle until the next onPause.
    resumed = true;
  }

  @Override
  public final void onFragmentPaused(IssueReport userInput) {
    // During a configuration change the activity is recreated, so saving is skipped rather than
    // writing a draft mid-rotation.
    if (isChangingConfigurations()) {
      return;
    }

    // Queued reports and disabled auto-save leave the report untouched.
    if (UserInputUtil.isQueued(userInput) || autoSaveDisabled) {
      return;
    }

    if (IssueStatus.DRAFT.equals(IssueStatus.forNumber(userInput.status))) {
      // An empty draft is deleted instead of saved, using titleText as the identifier in the
      // deletion list, and nothing else happens; a non-empty draft may show the toast.
      if (!UserInputUtil.hasUserContent(userInput, enterFromCard)) {
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "onFragmentPaused", 956, "FileBugActivity.java").s("Prepare to delete empty draft: %s", userInput.titleText);
        ArrayList<String> userInputIdList = new ArrayList<>();
        userInputIdList.add(userInput.titleText);
        startService(BugReportIntents3.createBugIdListIntent(userInputIdList));
        return;
      }
      if (showSavedToast) {
        Toast.makeText(this, R.string.bug_report_draft_saved, Toast.LENGTH_SHORT).show();
      }
    }
    // Every non-queued report reaching here is saved, drafts and non-drafts alike, and logged as
    // DRAFT_AUTO_SAVE.
    startService(BugReportIntents3.createBugProtoIntent(userInput));
    firedEventsManager.b(metrics, LogEventCode.DRAFT_AUTO_SAVE);
  }

  public final void suppressSavedToast() {
    // Pairs with enableSavedToast; only the draft-saved toast is affected.
    showSavedToast = false;
  }

  @Override
  public final void enableSavedToast() {
    showSavedToast = true;
  }

  @Override
  public final void showAttachmentWarningDialog(IssueReport userInput) {
    // Stored first so finishOrRedirect, later dialog callbacks and onSaveInstanceState see this
    // report even when a check below stops submission.
    this.pendingUserInput = userInput; // For the subsequent funcs.

    // Checks run in order and each stop returns: missing sign-in, missing logs, large file on a
    // metered network, outdated apps, privacy notice; only when all pass does finishOrRedirect
    // run. Here, an indefinite snackbar offers the settings screen and event 23 is recorded.
    if (!retailDemoMode && !userSession.isSignedIn()) {
      Snackbar snackbar =
          MiscUtils.makeSnackbar(
              getContentView(),
              R.string.no_device_owner_alert,
              Snackbar.LENGTH_INDEFINITE);
      snackbar.n(R.string.no_device_owner_info,
          view -> startActivity(BugReportIntents.createSettingsIntent()));
      snackbar.h();
      eventLogger.recordEvent(23);
      return;
    }

    this.pendingUserInput = userInput;
    // Logs were requested but the captured log content is empty, so a dialog stops submission.
    if (userInput.hasLogs && userInput.logContent.isEmpty()) {
      AlertDialogBuilder builder = new AlertDialogBuilder(this);
      builder.k(getString(R.string.dialog_logcat_unavailable_title));
      builder.setMessage(getString(R.string.dialog_logcat_unavailable_msg));
      builder.setPositiveButton(android.R.string.ok, null);
      builder.create().show();
      return;
    }

    long fileSize = ErrorLogUtil.estimateBugSize(userInput);

    // On an unmetered network the size is only logged; no limit applies.
    if (!getSystemService(ConnectivityManager.class).isActiveNetworkMetered()) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "showAttachmentWarningDialog", 809, "FileBugActivity.java").r("fileSize=%d", fileSize);
    } else {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "showAttachmentWarningDialog", 811, "FileBugActivity.java").r("fileSize=%d, limit=%d", fileSize, AppVersionProvider.INSTANCE.get().getWarningSizeOfAttachmentOverCellular());
      // Example: an estimate of 60 against a limit of 50 on a metered network shows the bmt
      // dialog, logs the event and stops.
      if (fileSize > AppVersionProvider.INSTANCE.get().getWarningSizeOfAttachmentOverCellular()) {
        new bmt().show(getSupportFragmentManager(), null);
        EventRecorder eventLogger = this.eventLogger;
        ProtoBuilder attachmentStateChangeDialogEventBuilder =
            bsw.h.createBuilder();
        ProtoBuilder dialogEventBuilder =
            bte.g.createBuilder();
        // Before each write the builder checks c and calls m() so the message in b can be changed;
        // the same step repeats before every field group.
        if (dialogEventBuilder.c) {
          dialogEventBuilder.m();
          dialogEventBuilder.c = false;
        }
        ((bte) dialogEventBuilder.b).e = false;
        ((bte) dialogEventBuilder.b).f = 5;
        // The dialog event carries the attachment type derived from the report and the estimated
        // size.
        bsy attachmentType = bsy.of(userInput);
        if (dialogEventBuilder.c) {
          dialogEventBuilder.m();
          dialogEventBuilder.c = false;
        }
        bte dialogEvent = (bte) dialogEventBuilder.b;
        dialogEvent.a = attachmentType;
        dialogEvent.c = fileSize;
        if (attachmentStateChangeDialogEventBuilder.c) {
          attachmentStateChangeDialogEventBuilder.m();
          attachmentStateChangeDialogEventBuilder.c = false;
        }
        bsw stateChangeEvent = (bsw) attachmentStateChangeDialogEventBuilder.b;
        // The built dialog event is nested in field c of the state change event, which is then
        // built and recorded.
        bte builtDialogEvent = (bte) dialogEventBuilder.j();
        stateChangeEvent.c = builtDialogEvent;
        eventLogger.a((bsw) attachmentStateChangeDialogEventBuilder.j());
        return;
      }
    }

    // GMS joins the list only when installed, while configured packages are always added; an
    // uninstalled configured package reports 0, so it passes the filter whenever the maximum is at
    // least 0.
    if (FeatureFlags.INSTANCE.get().isCheckAppVersionsBeforeSubmitEnabled()) {
      AttachmentList2<blw> installedApps = new AttachmentList2<>();
      long gmsVersion = getPackageVersion("com.google.android.gms");
      if (gmsVersion > 0) {
        installedApps.add(blw.a("com.google.android.gms", gmsVersion));
      }
      FeatureFlags.INSTANCE.get().getAppsToCheckVersionBeforeSubmit().values.stream().forEach(packageName -> installedApps.add(blw.a(packageName, getPackageVersion(packageName))));

      List<blw> toUpgradeApps;
      // Keeps apps at or below the maximum version code; for example with a maximum of 100, GMS at
      // 90 is listed and the upgrade dialog stops submission.
      toUpgradeApps = installedApps.build().stream()
          .filter(app -> app.versionCode <= AppVersionProvider.INSTANCE.get().getMaximumVersionCodeForRequiringAppUpdate())
          .collect(Collectors.toList());

      if (!toUpgradeApps.isEmpty()) {
        String appList = Arrays.toString(toUpgradeApps.toArray());
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "checkVersionsAndSubmitIfNoAppsNeedToUpgrade", 841, "FileBugActivity.java").s("The app list needs to upgrade: %s", appList);
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.k(getString(R.string.attachment_upgrade_needed_dialog_title));
        builder.setMessage(getString(R.string.attachment_upgrade_needed_dialog_message));
        builder.setPositiveButton(android.R.string.ok, null);

        builder.create().show();
        return;
      }
    }

    // The notice applies when attachMode is 2 or the CC list is non-empty, and
    // shouldShowPrivacyNotice agrees; the dialog receives the serialized report and
    // KEY_FOR_SUBMISSION.
    if (((userInput.attachMode != 0
        && userInput.attachMode == 2)
        || (userInput.ccList.size() > 0))
        && PrivacyNoticeDialogFragment.shouldShowPrivacyNotice(this, featureGates)) {
      PrivacyNoticeDialogFragment submitDialog = new PrivacyNoticeDialogFragment();
      Bundle args = new Bundle();
      args.putBoolean("KEY_FOR_SUBMISSION", true);
      args.putByteArray("KEY_USER_INPUT", userInput.toByteArray());
      submitDialog.setArguments(args);
      submitDialog.show(getSupportFragmentManager(), null);
      return;
    }

    finishOrRedirect();
  }

  @Override
  public final void finishOrRedirect() {
    RedirectAction finishResult;
    // Needs pendingUserInput to be set; titleText is the key used to ask whether a bug report is
    // still pending for this input.
    if (permissionChecker.isPendingUserInput(pendingUserInput.titleText)) {
      finishResult = finishResolver.startBugReportPending(pendingUserInput);
    } else {
      finishResult = finishResolver.decideUploadAction(pendingUserInput);
    }

    // Scheduling depends only on queueable, independent of which branch below handles the action.
    if (finishResult.queueable) {
      ServiceApi2.scheduleOneShotUpload(getApplicationContext());
    }

    // Known actions are matched with equals against the RedirectAction constants; the two finish
    // actions differ only in the ActivityRedirect argument, and the two URL actions pass different
    // string resources.
    if (RedirectAction.FINISH_SILENTLY.equals(finishResult)) {
      RedirectAction.FINISH_SILENTLY.perform(this, new ActivityRedirect(1));
    } else if (RedirectAction.FINISH_REDIRECT.equals(finishResult)) {
      RedirectAction.FINISH_REDIRECT.perform(this, new ActivityRedirect(0));
    } else if (RedirectAction.FINISH_REDIRECT_QUEUED.equals(finishResult)) {
      RedirectAction.FINISH_REDIRECT_QUEUED.perform(
          this,
          new UrlRedirect(getString(2131953506), 1));
    } else if (RedirectAction.SHOW_LARGE_ATTACHMENT_ON_METERED_NETWORK_REMINDER.equals(finishResult)) {
      // The metered-network reminder lets the user allow or cancel through bjw selectors 4 and 5.
      AlertDialogBuilder builder = new AlertDialogBuilder(this);
      builder.setMessage(R.string.large_attachment_on_metered_network_message);
      builder.setPositiveButton(R.string.large_attachment_on_metered_network_allow,
          new bjw(this, 4));
      builder.setNegativeButton(R.string.large_attachment_on_metered_network_cancel,
          new bjw(this, 5));
      builder.show();
    } else if (RedirectAction.FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR.equals(finishResult)) {
      RedirectAction.FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR.perform(
          this,
          new UrlRedirect(getString(2131952806), 0));
    } else {
      // Any other action runs its own handler.
      finishResult.handler.handle(this);
    }
  }

  @Override
  public final void setShowDevDialogAgain(boolean dontShowAgain) {
    // Example: dontShowAgain true stores false, after which turnOnDevSetting returns early.
    preferences.edit().putBoolean(KEY_SHOW_DEV_DIALOG_AGAIN, !dontShowAgain).apply();
  }

  /**
   * Turns on developer options and the bugreport shortcut when WRITE_SECURE_SETTINGS is granted.
   * Otherwise asks users to turn them on manually, unless they chose not to see that dialog
   * again.
   */
  private void turnOnDevSetting(
      ProfileFeatures featureGates,
      SharedPreferences preferences,
      String template,
      boolean retailDemoMode) {
    // Returns when the shortcut gate fails, the user opted out of the dialog, the settings were
    // already switched on automatically, the template is not TYPE_NEW_BUG or retail demo mode is
    // on.
    if (!featureGates.matchesGroup(ProfileFeatures.bugreportShortcutPredicate)
        || !preferences.getBoolean(KEY_SHOW_DEV_DIALOG_AGAIN, /* defValue= */ true)
        || preferences.getBoolean(KEY_AUTO_ENABLED_DEV_OPTION, /* defValue= */ false)
        || !"TYPE_NEW_BUG".equals(template)
        || retailDemoMode) {
      return;
    }
    // Both global settings already equal to 1 means nothing to do.
    if (Settings.Global.getInt(
        getContentResolver(),
        "development_settings_enabled",
        /* def= */ 0) == 1
        && Settings.Global.getInt(
        getContentResolver(), "bugreport_in_power_menu", /* def= */ 0)
        == 1) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "turnOnDevSetting", 907, "FileBugActivity.java").p("User has already turn on developer setting option and bug report shortcut.");
      return;
    }
    // With WRITE_SECURE_SETTINGS both settings are written to 1 directly; otherwise the user is
    // asked through the bmn dialog.
    if (PermissionUtil.hasAllPermissions(this, "android.permission.WRITE_SECURE_SETTINGS")) {
      Settings.Global.putInt(
          getContentResolver(),
          "development_settings_enabled",
          /* value= */ 1);
      Settings.Global.putInt(
          getContentResolver(),
          "bugreport_in_power_menu",
          /* value= */ 1);
      MiscUtils
          .makeSnackbar(
              getContentView(), R.string.developer_option_automatically_turned_on, Snackbar.LENGTH_LONG)
          .h();
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "turnOnDevSetting", 915, "FileBugActivity.java").p("Turn on developer option and bugreport shortcut by default.");
      // Written through the field while the early check reads the parameter; both come from
      // PrefsUtil.getDefaultSharedPreferences(this). Once set, this method never acts again.
      this.preferences.edit().putBoolean(KEY_AUTO_ENABLED_DEV_OPTION, true).apply();
    } else {
      Bundle args = new Bundle();
      // Tells the dialog whether developer settings are already on, since only the shortcut may be
      // missing.
      args.putBoolean(
          "DEV_SETTING_ENABLED",
          Settings.Global.getInt(
              getContentResolver(),
              "development_settings_enabled",
              /* def= */ 0) == 1);
      bmn dialog = new bmn();
      dialog.setArguments(args);
      dialog.show(getSupportFragmentManager(), null);
    }
  }

  @Override
  public final void onPhenotypeCommitted() {
    // The work runs through runOnUiThread, so callers on any thread get it executed on the UI
    // thread.
    runOnUiThread(new bgg(this, 13));
  }

  @Override
  protected final void onDestroy() {
    // Pairs with eventBusRegistry.f(this) in onCreate and runs before super.onDestroy.
    eventBusRegistry.g(this);
    super.onDestroy();
  }

  @Override
  protected final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelable(KEY_FIRED_EVENTS_MANAGER, firedEventsManager);
    outState.putParcelable(KEY_ATTACHMENT_REGISTRY, attachmentRegistry);
    // The key is written only for a non-null report; restoreFromBundle treats a missing key as
    // nothing to restore.
    if (pendingUserInput != null) {
      outState.putByteArray(KEY_PENDING_USER_INPUT, pendingUserInput.toByteArray());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScreenRecordCaptureFinish(ScreenRecordCaptureFinishEvent event) {
    // Events with a null or empty attachment list are ignored.
    if (event.attachmentList == null || event.attachmentList.isEmpty()) {
      return;
    }

    Fragment fragment = getSupportFragmentManager().findFragmentByTag("BugDetailFragment");
    // With the detail fragment present the event goes straight to it; otherwise it is kept in
    // cachedScreenRecordEvent.
    if (fragment instanceof bki) {
      ((bki) fragment).aD(event);
    } else {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "onScreenRecordCaptureFinish", 1056, "FileBugActivity.java").q("Caching ScreenRecordCaptureFinishEvent with %s attachments", event.attachmentList.size());
      cachedScreenRecordEvent = event;
    }
  }

  @Override
  protected final void injectComponent(ComponentHolder bugComponent) {
    promptEnabledSupplier = new DeferredValueSupplier(bugComponent, 5);
    startupIntentSupplier = new DeferredValueSupplier(bugComponent, 1);
    BetterBugUpdateManager component = bugComponent.getUpdateManager();
    // Fails fast here instead of later when the update manager is used.
    Preconditions2.checkNotNull(component);
    updateManager = component;
    surveyManager = bugComponent.getSurveyManager();
    signInManager = bugComponent.getSignInManager();
    stateHolder = new LoadableCollector();
    sessionState = bugComponent.getSessionState();
    featureFlags = bugComponent.getFeatureFlags();
    startupTasksManager = bugComponent.getStartupTasksManager();
    bugReportConfig = bugComponent.getBugReportConfig();
    // Several dependencies are fetched twice into different fields: the sign-in manager, survey
    // manager and feature flags each fill a superclass field and a field of this class.
    super.eventLogger = bugComponent.getEventLogger();
    uriResolver = bugComponent.getBugReportFileUtil();
    metrics = bugComponent.getMetricsLogger();
    // Taken from the AppVersionProvider singleton, not from the component.
    remoteConfig = AppVersionProvider.INSTANCE.get();
    userSession = bugComponent.getSignInManager();
    accountSwitcher = bugComponent.getSurveyManager();
    eventLogger = bugComponent.getEventRecorder();
    intentHelper = bugComponent.getBetterBugHelper();
    finishResolver = bugComponent.getFileBugUtil();
    featureGates = bugComponent.getFeatureFlags();
    permissionChecker = bugComponent.getBugReportProgressManager();
    eventBusRegistry = bugComponent.getChangeNotifier();
    // executor and the superclass backgroundExecutor share the same instance.
    executor = backgroundExecutor = bugComponent.getBackgroundExecutor();
    componentHelper = bugComponent.getComponentRegistry();
    tempFileStore = bugComponent.getDatabaseHelper();
    issueTitleFetcher = bugComponent.getUploadHelper();
  }

  @Override
  protected final void onPause() {
    super.onPause();
    // From here on getIssueTitle drops requests.
    resumed = false;
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Account-waiver deep links need a matching profile gate, and the caller must be the retail
    // demo package; either failure shows a toast and finishes before anything else is set up.
    if (BugReportIntents2.isDeeplink(getIntent())
        && BugReportIntents2.hasAccountWaiver(getIntent())) {
      if (!featureGates.matchesGroup(ProfileFeatures.crossProfileAvailable) && !featureGates.matchesGroup(ProfileFeatures.noTargetProfilesOrAvailable)) {
        Toast.makeText(this, R.string.caller_not_allowed_warning_message, Toast.LENGTH_LONG).show();
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "showAccountWaiverWarningMessage", 494, "FileBugActivity.java").p("Caller app is not allowed to upload bug with account waiver.");
        finish();
        return;
      }
      Intent launchIntent = getIntent();
      // Android's getReferrer prefers the EXTRA_REFERRER extras, so removing them makes it report
      // the real calling package instead of a value the caller supplied.
      launchIntent.removeExtra(Intent.EXTRA_REFERRER);
      launchIntent.removeExtra(Intent.EXTRA_REFERRER_NAME);
      Uri referrer = getReferrer();
      String alias = referrer == null ? null : referrer.getHost();
      String allowedPackage = RetailDemoUtils.getRetailDemoPackage(this);
      if (TextUtils.isEmpty(allowedPackage) || !allowedPackage.equals(alias)) {
        Toast.makeText(this, R.string.caller_not_allowed_warning_message, Toast.LENGTH_LONG).show();
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "showAccountWaiverWarningMessage", 494, "FileBugActivity.java").p("Caller app is not allowed to upload bug with account waiver.");
        finish();
        return;
      }
      eventLogger.recordEvent(286);
      retailDemoMode = true;
      f().h(false);
    } else if (BugReportIntents3.getSavedUserInput(getIntent()) != null && BugReportIntents3.getSavedUserInput(getIntent()).retailDemo) {
      eventLogger.recordEvent(286);
      retailDemoMode = true;
      f().h(false);
    }

    // Event bus registration, preferences and the snackbar helper are set up before either start
    // path, since both may rely on them.
    eventBusRegistry.f(this);
    preferences = PrefsUtil.getDefaultSharedPreferences(this);
    snackbarHelper = FutureCallbacks.create(this);
    snackbarHelper.register(R.id.main_coordinator_layout, actionListener);

    // Exactly one of the two cancel extras is expected here.
    if (getIntent().getBooleanExtra("EXTRA_FROM_SCREEN_RECORDING_CAPTURING_SERVICE_NOTIFICATION_ACTION", /* def= */ false)) {
      // Both extras present or both absent makes the two flags equal, so the check below throws;
      // for example both present gives true == true.
      boolean isScreenRecordingCancelled = getIntent()
          .hasExtra("EXTRA_SCREEN_RECORDING_CANCELLED");
      boolean isScreenCaptureCancelled = getIntent().hasExtra("EXTRA_SCREEN_CAPTURING_CANCELLED");
      if (isScreenRecordingCancelled == isScreenCaptureCancelled) {
        throw new IllegalArgumentException(
            "illegal extra states: " + isScreenRecordingCancelled + ", " + isScreenCaptureCancelled);
      }

      // The progress bar covers the draft load; doInit is not called on this path, and the
      // observer receives savedInstanceState instead.
      findViewById(R.id.drafts_loading_progressbar).setVisibility(View.VISIBLE);
      Intent sourceIntent = getIntent();
      // A missing draft ID fails the precondition before any loading.
      Preconditions2.checkArgument(sourceIntent.hasExtra("EXTRA_USER_INPUT_ID"), "Should have user input Id");
      String draftUserInputId = sourceIntent.getStringExtra("EXTRA_USER_INPUT_ID");
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "loadUserInput", 288, "FileBugActivity.java").p("Start loading UserInput from ID");
      LoadUserInputViewModel loadViewModel = new ViewModelProvider(this).get(LoadUserInputViewModel.class);
      loadViewModel.databaseHelper = tempFileStore;
      loadViewModel.executor = executor;
      observeWithTracking(loadViewModel.userInputState, new blt(this, savedInstanceState, 1));
      loadViewModel.userInputState.setValue(new LoadResult(LoadableState.LOADING, null, null));
      ((eoc) LoadUserInputViewModel.logger.d()).i("com/google/android/apps/betterbug/filebug/LoadUserInputViewModel", "startLoadUserInput", 47, "LoadUserInputViewModel.java").p("Loading UserInput.");
      Object loadTask;
      // An empty ID completes at once with a null result instead of querying the database.
      if (TextUtils.isEmpty(draftUserInputId)) {
        loadTask = ResultSource.forResult(null);
      } else {
        HeartBeatStore loadSource = new HeartBeatStore((byte[]) null);
        // Queries the database on the executor and converts the row before setting the result.
        loadViewModel.executor.execute(() -> loadSource.setResult(BugHandlingUtil.getUserInput(loadViewModel.databaseHelper.queryUserInput(draftUserInputId))));
        loadTask = loadSource.delegate;
      }
      ((ResultSource) loadTask).r(new ResultCallback(loadViewModel, 6));
      if (isScreenRecordingCancelled) {
        Intent intent = getIntent();
        Preconditions2.checkArgument(
            intent.hasExtra("EXTRA_SCREEN_RECORDING_CANCELLED"),
            "Should check extra existence before use");
        // A true flag cancels the recording; false stops it and passes the draft ID so the
        // recording can be tied to that draft.
        if (intent.getBooleanExtra("EXTRA_SCREEN_RECORDING_CANCELLED", /* def= */ false)) {
          startService(BetterBugHelper.cancelRecordingIntent());
        } else {
          startService(
              BetterBugHelper.screenRecordingServiceIntent()
                  .setAction("com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_STOP_RECORDING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING")
                  .putExtra("EXTRA_DRAFT_USER_INPUT_ID", draftUserInputId));
        }
      } else {
        Intent intent = getIntent();
        Preconditions2.checkArgument(
            intent.hasExtra("EXTRA_SCREEN_CAPTURING_CANCELLED"),
            "Should check extra existence before use");
        // Same split for capturing: true cancels, false finishes capturing for the draft ID.
        if (intent.getBooleanExtra("EXTRA_SCREEN_CAPTURING_CANCELLED", /* def= */ false)) {
          startService(ScreenCaptureHelper.cancelCapturingIntent());
        } else {
          startService(
              ScreenCaptureHelper.screenCapturingServiceIntent()
                  .setAction(
                      "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_FINISH_CAPTURING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING")
                  .putExtra("EXTRA_DRAFT_USER_INPUT_ID", draftUserInputId));
        }
      }
    } else {
      // Regular launches initialize immediately.
      doInit(savedInstanceState);
    }
  }
}
