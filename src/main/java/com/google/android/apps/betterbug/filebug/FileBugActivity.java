package com.google.android.apps.betterbug.filebug;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.base.BetterBugApplication;
import com.google.android.apps.betterbug.bugcomponent.FirebaseComponentViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.adq;
import unnamed.alx;
import unnamed.an;
import unnamed.bab;
import unnamed.bby;
import unnamed.bbz;
import unnamed.bca;
import unnamed.bcb;
import unnamed.bcf;
import unnamed.bcm;
import unnamed.bcp;
import unnamed.bcv;
import unnamed.bdb;
import unnamed.bdj;
import unnamed.bdl;
import unnamed.bdo;
import unnamed.bdz;
import unnamed.bem;
import unnamed.beo;
import unnamed.bew;
import unnamed.bg;
import unnamed.bga;
import unnamed.bgg;
import unnamed.bgt;
import unnamed.bil;
import unnamed.bjp;
import unnamed.bjq;
import unnamed.bjs;
import unnamed.bjw;
import unnamed.bkh;
import unnamed.bki;
import unnamed.blf;
import unnamed.blr;
import unnamed.bls;
import unnamed.blt;
import unnamed.blu;
import unnamed.blv;
import unnamed.blw;
import unnamed.bma;
import unnamed.bmg;
import unnamed.bml;
import unnamed.bmm;
import unnamed.bmn;
import unnamed.bmo;
import unnamed.bmt;
import unnamed.bmx;
import unnamed.bmy;
import unnamed.bnx;
import unnamed.boc;
import unnamed.bom;
import unnamed.bon;
import unnamed.bp;
import unnamed.bpn;
import unnamed.bqn;
import unnamed.bqx;
import unnamed.brj;
import unnamed.brq;
import unnamed.brr;
import unnamed.brt;
import unnamed.bsb;
import unnamed.bsh;
import unnamed.bsi;
import unnamed.bsk;
import unnamed.bsm;
import unnamed.bsw;
import unnamed.bsy;
import unnamed.bte;
import unnamed.cc;
import unnamed.cd;
import unnamed.cld;
import unnamed.cx;
import unnamed.deo;
import unnamed.dez;
import unnamed.dkc;
import unnamed.dnp;
import unnamed.efn;
import unnamed.eiw;
import unnamed.ejw;
import unnamed.elr;
import unnamed.elw;
import unnamed.eoc;
import unnamed.eoe;
import unnamed.ewb;
import unnamed.f;
import unnamed.fg;
import unnamed.fh;
import unnamed.fi;
import unnamed.fru;
import unnamed.fsa;
import unnamed.fsg;
import unnamed.fss;
import unnamed.gcm;
import unnamed.gdy;
import unnamed.gfg;
import unnamed.gfk;
import unnamed.gft;
import unnamed.gh;
import unnamed.hdo;
import org.greenrobot.eventbus.Subscribe;
import unnamed.is;
import unnamed.iv;
import unnamed.ix;
import unnamed.ja;
import unnamed.jp;
import unnamed.kl;

/**
 * Hosts the bug filing screen, including bugs started from share intents, deep links and
 * screen recording or capturing notifications.
 */
public class FileBugActivity extends beo
    implements bkh,
    bmo,
    bma,
    bmm,
    bnx {

  public static final eoe LOGGER = eoe.k("com/google/android/apps/betterbug/filebug/FileBugActivity");
  private static final String KEY_FIRED_EVENTS_MANAGER = "KEY_FIRED_EVENTS_MANAGER";
  private static final String KEY_ATTACHMENT_REGISTRY = "KEY_ATTACHMENT_REGISTRY";
  private static final String KEY_PENDING_USER_INPUT = "KEY_PENDING_USER_INPUT";
  private static final String KEY_SHOW_DEV_DIALOG_AGAIN = "KEY_SHOW_DEV_DIALOG_AGAIN";
  // Set once developer options and the bugreport shortcut were turned on automatically.
  private static final String KEY_AUTO_ENABLED_DEV_OPTION = "KEY_AUTO_ENABLED_DEV_OPTION";

  public bby eventLogger;
  public bsh finishResolver;
  public bcv cachedScreenRecordEvent;
  public brr intentHelper;
  public boolean autoSaveDisabled;
  public bca metrics;
  public boolean retailDemoMode = false;
  public bon pendingUserInput;
  public bdo userSession;
  bil tempFileStore;
  bqx issueTitleFetcher;
  bdl accountSwitcher;
  hdo eventBusRegistry;
  ExecutorService executor;
  kl componentHelper;
  dkc permissionChecker;
  brj uriResolver;
  bmy remoteConfig;
  bjp featureGates;
  private efn snackbarHelper;
  private final eiw actionListener = new blv(this);
  private bcb firedEventsManager;
  private bdb attachmentRegistry;
  private boolean showSavedToast = true;
  private boolean resumed;

  private boolean enterFromCard;

  private static boolean devSettingToastShown = false;

  private SharedPreferences preferences;

  private boolean permissionRationaleShown;

  private PackageInfo getPackageInfo(String packageName) throws PackageManager.NameNotFoundException {
    return getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
  }

  private void restoreFromBundle(Bundle bundle) {
    firedEventsManager = (bcb) fg.h(bundle, KEY_FIRED_EVENTS_MANAGER, new bcb());
    attachmentRegistry = (bdb) fg.h(bundle, KEY_ATTACHMENT_REGISTRY, new bdb());

    if (pendingUserInput == null && bundle != null) {
      byte[] pendingUserInputBytes = bundle.getByteArray(KEY_PENDING_USER_INPUT);
      if (pendingUserInputBytes != null) {
        try {
          pendingUserInput = (bon) fsg.s(bon.af,
              pendingUserInputBytes,
              fru.b());
        } catch (fss e) {
          f.h(LOGGER.f(), "Protobuf malformed.",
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
    long versionCode;

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        PackageInfo pInfo = getPackageInfo(packageName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          versionCode = pInfo.getLongVersionCode();
        } else {
          versionCode = pInfo.versionCode;
        }
      } else {
        versionCode = getPackageInfo(packageName).versionCode;
      }
    } catch (PackageManager.NameNotFoundException e) {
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
    if (!devSettingToastShown
        && (accountSwitcher.b().size() > 1)
        && userSession.a() != null) {
      devSettingToastShown = true;
      Toast.makeText(
          this,
          getString(R.string.multirun_bug_filing_dialog_msg, userSession.g()),
          Toast.LENGTH_LONG)
          .show();
    }

    if (featureGates.e(bjp.m) && bcf.o(getIntent())) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "doInit", 325, "FileBugActivity.java").p("start loading component when launching from deeplink intent");
      FirebaseComponentViewModel off = (FirebaseComponentViewModel) (Object) bab.b(this)
          .e(FirebaseComponentViewModel.class);
      off.initialize(null);
      u(off.getComponentsLoad(), new bem(this, 19));
      off.startComponentsLoad(remoteConfig.b(
          bmy.d), gfk.c());
    }

    restoreFromBundle(savedInstanceState);

    BetterBugApplication betterBugApplication = (BetterBugApplication) getApplication();
    betterBugApplication.d(this);

    Intent intent = getIntent();

    String targetPackage = intent.getStringExtra("EXTRA_TARGET_PACKAGE");
    String template = intent.getStringExtra("EXTRA_TEMPLATE");
    template = (template == null) ? "TYPE_NEW_BUG" : template;
    if (intent.hasExtra("EXTRA_PROACTIVE_REQUEST")) {
      gh.m(this.getApplicationContext());
      preferences.edit()
          .remove("KEY_FCM_PROACTIVE_REQUEST_TRACKING_BUG_ID")
          .remove("KEY_FCM_PROACTIVE_REQUEST_TIMESTAMP_MILLIS")
          .apply();
    }

    if (h() != null) {
      switch (template) {
        case "TYPE_ATTACHED_BUG":
          v(R.string.subtitle_attached_bug);
          break;
        case "TYPE_FEATURE_REQUEST":
          v(R.string.subtitle_feature_request);
          break;
        default:
          if ((is.e(intent) != null) && is.e(intent).ae) {
            v(R.string.subtitle_test_issue);
          } else if (TextUtils.isEmpty(targetPackage)) {
            v(
                gfg.r()
                    ? R.string.subtitle_bug_feedback_to_triage_for_user_debug
                    : R.string.subtitle_bug_to_filing_flow_inuser4testing);
          } else {
            v(R.string.subtitle_bug_filing);
          }
          break;
      }
    }

    SharedPreferences sharedPreferences = adq.c(this);
    if (bew.aw(featureGates, sharedPreferences)) {
      new bew().p(bK(), null);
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

    bg fragmentManager = bK();
    an existingFragment = fragmentManager.d("BugDetailFragment");
    bki bugDetailFragment = existingFragment instanceof bki ? (bki) existingFragment
        : new bki();
    bugDetailFragment.ab(fragmentArgs);

    ArrayList<Uri> attachmentUris = brq.c(getIntent());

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

    if (!parcelableArrayList.isEmpty()) {
      int count = parcelableArrayList.size();
      for (int i = 0; i < count; i++) {
        bcp metadata = (bcp) parcelableArrayList.get(i);
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "doInit", 410, "FileBugActivity.java").s("Registering attachment: %s", metadata.a);
        boc attachedFile = attachmentRegistry.b(
            uriResolver, metadata.a, metadata.b, metadata.c, metadata.d);
        hasRejectedAttachment = hasRejectedAttachment || (attachedFile == null);
      }
    } else {
      int count = attachmentUris.size();
      for (int i = 0; i < count; i++) {
        Uri uri = (Uri) attachmentUris.get(i);
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "doInit", 417, "FileBugActivity.java").s("Registering attachment: %s", uri);
        boc attachedFile = null;
        boolean resolvable;
        try {
          resolvable = uriResolver.i(uri);
          if (!resolvable) {
            ((eoc) bdb.a.f()).i("com/google/android/apps/betterbug/attachment/AttachmentRegistry", "registerNewAttachment", 60, "AttachmentRegistry.java").s("registerNewAttachment: could not resolve originUri %s", uri);
          }
        } catch (SecurityException e) {
          resolvable = false;
          ((eoc) bdb.a.f().h(e)).i("com/google/android/apps/betterbug/attachment/AttachmentRegistry", "registerNewAttachment", 64, "AttachmentRegistry.java").s("registerNewAttachment: SecurityException occurred when reading originUri %s", uri);
        }
        if (resolvable) {
          String filename = uriResolver.g(uri);
          if (TextUtils.isEmpty(filename)) {
            ((eoc) bdb.a.f()).i("com/google/android/apps/betterbug/attachment/AttachmentRegistry", "registerNewAttachment", 71, "AttachmentRegistry.java").p("registerNewAttachment: filename is empty");
          } else {
            attachedFile = attachmentRegistry.b(uriResolver, uri, uri, null, filename);
          }
        }
        hasRejectedAttachment = hasRejectedAttachment || (attachedFile == null);
      }
    }

    if (hasRejectedAttachment) {
      metrics.a(bbz.ATTACH_ATTACHMENT_NOT_FOUND);
      fg.j(o(),
          getString(R.string.toast_some_attachments_are_rejected),
          Snackbar.LENGTH_LONG).h();
    }

    bp transaction = fragmentManager.i();
    transaction.p(R.id.detail_fragment_container, bugDetailFragment, "BugDetailFragment");
    transaction.h();

    if (attachmentUris.isEmpty()) {
      metrics.b(bbz.OPEN_APP_COLD_START, firedEventsManager);
    } else {
      metrics.c(bbz.ATTACH_ATTACHMENT_THRU_SHARE, attachmentUris.size());
      metrics.b(bbz.OPEN_APP_THRU_SHARE, firedEventsManager);
    }

    if (!retailDemoMode) {
      k.c(new bga(this, 2));
    }
    u(k.f_2,
        new bem(this, 20));
    mayCopyIntentAttachmentViaDeeplinkToCache(bugDetailFragment, intent);
    if (!attachmentUris.isEmpty()) {
      checkPhoneStatePermission();
    }
  }

  private void mayCopyIntentAttachmentViaDeeplinkToCache(
      bki bugDetailFragment, Intent intent) {
    if (!bcf.o(intent)
        || !bcf.l(intent)) {
      return;
    }

    List<Uri> deepLinkAttachments = new ArrayList<>();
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
      bjs acvm = (bjs) bab.b(this)
          .e(bjs.class);
      boolean fromDeeplink = bcf.n(intent);
      acvm.d = executor;
      acvm.e = uriResolver;
      acvm.f = metrics;
      acvm.g = fromDeeplink;
      u(acvm.c,
          new blt(this, bugDetailFragment, 0));
      acvm.c.j(gcm.k());
      ((eoc) bjs.b.d()).i("com/google/android/apps/betterbug/filebug/AttachmentCopyViewModel", "startCopyAttachments", 55, "AttachmentCopyViewModel.java").p("Copying attachments to cache.");
      Object copyTask;
      if (deepLinkAttachments.isEmpty()) {
        copyTask = dez.M(new ArrayList<>());
      } else {
        brt copySource = new brt();
        acvm.d.execute(new alx(acvm, deepLinkAttachments, copySource, 2, null, null));
        copyTask = copySource.a;
      }
      ((cld) copyTask).o(new bgt(acvm, 3));
    }
  }

  @Override
  public final int getNavigationMode() {
    return retailDemoMode ? 3 : 2;
  }

  @Override
  public final int getLayoutResourceId() {
    return R.layout.activity_file_bug;
  }

  @Override
  public final void cm(an fragment) {
    ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "onAttachFragment", 651, "FileBugActivity.java").p("lifecycle:onAttachFragment");
    if (fragment instanceof bki) {
      bki bugDetailFragment = (bki) fragment;
      bugDetailFragment.ao = this;
      bdb registry = attachmentRegistry;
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
    if (!resumed) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "getIssueTitle", 636, "FileBugActivity.java").p("Not get issue title due to GetIssueTitleActionListener is not enabled");
      return;
    }
    ewb issueTitle = issueTitleFetcher.f_2.submit(new bqn(issueTitleFetcher, issueId, 0));
    snackbarHelper.o(
        new deo(issueTitle), actionListener, issueId);
  }

  @Override
  public final void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1:
        boolean anyDenied = false;
        boolean shouldShowRationale = false;
        for (int i = 0; i < grantResults.length; i++) {
          if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
            shouldShowRationale |= shouldShowRequestPermissionRationale(permissions[i]);
            anyDenied = true;
            if ("android.permission.READ_PHONE_STATE".equals(permissions[i])) {
              eventLogger.b(72);
            }
          } else {
            if ("android.permission.READ_PHONE_STATE".equals(permissions[i])) {
              eventLogger.b(71);
            }
          }
        }
        if (grantResults.length == 0 || anyDenied) {
          if (!shouldShowRationale) {
            eventLogger.b(65);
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
    if (!featureGates.e(bjp.b)) {
      return;
    }
    if (fi.l()) {
      return;
    }
    if (fh.h(this, "android.permission.READ_PHONE_STATE")) {
      return;
    }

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
    eventLogger.b(70);

    cx builder = new cx(this);
    builder.j(R.string.carrier_name_rationale_dialog_title);
    builder.f(
        getString(
            R.string.carrier_name_rationale_dialog_message,
            getString(R.string.bug_report_title)));
    builder.h(R.string.got_it_af538ff205d7,
        new bjw(this, 6));
    builder.m();
  }

  @Override
  protected final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    restoreFromBundle(savedInstanceState);
  }

  @Override
  public final void onBackPressed() {
    if (retailDemoMode) {
      Intent intent =
          new Intent("com.google.android.apps.betterbug.intent.BUG_REPORT_GO_BACK")
              .setPackage(bjq.a(this))
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      ((eoc) bjq.a.d())
          .i("com/google/android/apps/betterbug/features/RetailDemoUtils", "sendBroadcastToRetailDemoAppForBugReportGoBack", 84, "RetailDemoUtils.java")
          .p("Broadcast bug report go back.");
      sendBroadcast(intent);
    }
    super.onBackPressed();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBugreportShortcutFinishEvent(bcm event) {
    if (!bjp.f(getIntent())) {
      return;
    }

    ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "onBugreportShortcutFinishEvent", 1014, "FileBugActivity.java").p("Finish because of receiving BugreportShortcutFinishEvent");
    finish();
  }

  @Override
  protected final void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  public final void onFragmentPaused(bon userInput) {
    if (isChangingConfigurations()) {
      return;
    }

    if (bsb.r(userInput) || autoSaveDisabled) {
      return;
    }

    if (bom.DRAFT.equals(bom.b(userInput.m))) {
      if (!bsb.l(userInput, enterFromCard)) {
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "onFragmentPaused", 956, "FileBugActivity.java").s("Prepare to delete empty draft: %s", userInput.a);
        ArrayList<String> userInputIdList = new ArrayList<>();
        userInputIdList.add(userInput.a);
        startService(iv.i(userInputIdList));
        return;
      }
      if (showSavedToast) {
        Toast.makeText(this, R.string.bug_report_draft_saved, Toast.LENGTH_SHORT).show();
      }
    }
    startService(iv.j(userInput));
    metrics.b(bbz.DRAFT_AUTO_SAVE, firedEventsManager);
  }

  public final void suppressSavedToast() {
    showSavedToast = false;
  }

  @Override
  public final void enableSavedToast() {
    showSavedToast = true;
  }

  @Override
  public final void showAttachmentWarningDialog(bon userInput) {
    this.pendingUserInput = userInput; // For the subsequent funcs.

    if (!retailDemoMode && !userSession.m()) {
      Snackbar snackbar =
          fg.i(
              o(),
              R.string.no_device_owner_alert,
              Snackbar.LENGTH_INDEFINITE);
      snackbar.n(R.string.no_device_owner_info,
          new blu(this, 0));
      snackbar.h();
      eventLogger.b(23);
      return;
    }

    this.pendingUserInput = userInput;
    if (bsb.j(userInput)) {
      cx builder = new cx(this);
      builder.k(getString(R.string.dialog_logcat_unavailable_title));
      builder.f(getString(R.string.dialog_logcat_unavailable_msg));
      builder.h(android.R.string.ok, null);
      builder.b().show();
      return;
    }

    long fileSize = bsb.c(userInput);

    if (cd.f()) {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "showAttachmentWarningDialog", 809, "FileBugActivity.java").r("fileSize=%d", fileSize);
    } else {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "showAttachmentWarningDialog", 811, "FileBugActivity.java").r("fileSize=%d, limit=%d", fileSize, gft.b());
      if (fileSize > gft.b()) {
        new bmt().p(bK(), null);
        bby eventLogger = this.eventLogger;
        fsa attachmentStateChangeDialogEventBuilder =
            bsw.h.o();
        fsa dialogEventBuilder =
            bte.g.o();
        if (dialogEventBuilder.c) {
          dialogEventBuilder.m();
          dialogEventBuilder.c = false;
        }
        ((bte) dialogEventBuilder.b).e = false;
        ((bte) dialogEventBuilder.b).f = gh.j(5);
        bsy attachmentType = bsb.e(userInput);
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
        bte builtDialogEvent = (bte) dialogEventBuilder.j();
        stateChangeEvent.c = builtDialogEvent;
        eventLogger.a((bsw) attachmentStateChangeDialogEventBuilder.j());
        return;
      }
    }

    if (gfg.a.a().I()) {
      elr installedApps = elw.j();
      long gmsVersion = getPackageVersion("com.google.android.gms");
      if (gmsVersion > 0) {
        installedApps.g(blw.a("com.google.android.gms", gmsVersion));
      }
      gfg.a.a().t().a.stream().forEach(new bls(this, installedApps, 0));

      List<blw> toUpgradeApps;
      toUpgradeApps = (List<blw>) installedApps.f().stream()
          .filter(new bdj(17))
          .collect(Collectors.toList());

      if (!toUpgradeApps.isEmpty()) {
        String appList = Arrays.toString(toUpgradeApps.toArray());
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "checkVersionsAndSubmitIfNoAppsNeedToUpgrade", 841, "FileBugActivity.java").s("The app list needs to upgrade: %s", appList);
        cx builder = new cx(this);
        builder.k(getString(R.string.attachment_upgrade_needed_dialog_title));
        builder.f(getString(R.string.attachment_upgrade_needed_dialog_message));
        builder.h(android.R.string.ok, null);

        builder.b().show();
        return;
      }
    }

    if (((cc.l(userInput.d) != 0
        && cc.l(userInput.d) == 2)
        || (userInput.l.size() > 0))
        && bml.ay(this, featureGates)) {
      bml submitDialog = bml.aw();
      Bundle args = new Bundle();
      args.putBoolean("KEY_FOR_SUBMISSION", true);
      args.putByteArray("KEY_USER_INPUT", userInput.j());
      submitDialog.ab(args);
      submitDialog.p(bK(), null);
      return;
    }

    finishOrRedirect();
  }

  @Override
  public final void finishOrRedirect() {
    bsk finishResult;
    if (permissionChecker.l(pendingUserInput.a)) {
      finishResult = finishResolver.c(pendingUserInput);
    } else {
      finishResult = finishResolver.e(pendingUserInput);
    }

    if (finishResult.j) {
      ix.c(getApplicationContext());
    }

    if (bsk.FINISH_SILENTLY.equals(finishResult)) {
      bsk.FINISH_SILENTLY.a(this, bsi.b);
    } else if (bsk.FINISH_REDIRECT.equals(finishResult)) {
      bsk.FINISH_REDIRECT.a(this, new blr(this, 4));
    } else if (bsk.FINISH_REDIRECT_QUEUED.equals(finishResult)) {
      bsk.FINISH_REDIRECT_QUEUED.a(
          this,
          new blr(this, 0));
    } else if (bsk.SHOW_LARGE_ATTACHMENT_ON_METERED_NETWORK_REMINDER.equals(finishResult)) {
      cx builder = new cx(this);
      builder.e(R.string.large_attachment_on_metered_network_message);
      builder.h(R.string.large_attachment_on_metered_network_allow,
          new bjw(this, 4));
      builder.g(R.string.large_attachment_on_metered_network_cancel,
          new bjw(this, 5));
      builder.m();
    } else if (bsk.FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR.equals(finishResult)) {
      bsk.FINISH_REDIRECT_SHOW_ON_METERED_NETWORK_SNACKBAR.a(
          this,
          new blr(this, 2));
    } else {
      finishResult.i.a(this);
    }
  }

  @Override
  public final void setShowDevDialogAgain(boolean dontShowAgain) {
    preferences.edit().putBoolean(KEY_SHOW_DEV_DIALOG_AGAIN, !dontShowAgain).apply();
  }

  /**
   * Turns on developer options and the bugreport shortcut when WRITE_SECURE_SETTINGS is granted.
   * Otherwise asks users to turn them on manually, unless they chose not to see that dialog
   * again.
   */
  private void turnOnDevSetting(
      bjp featureGates,
      SharedPreferences preferences,
      String template,
      boolean retailDemoMode) {
    if (!featureGates.e(bjp.n)
        || !preferences.getBoolean(KEY_SHOW_DEV_DIALOG_AGAIN, /* defValue= */ true)
        || preferences.getBoolean(KEY_AUTO_ENABLED_DEV_OPTION, /* defValue= */ false)
        || !"TYPE_NEW_BUG".equals(template)
        || retailDemoMode) {
      return;
    }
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
    if (fh.h(this, "android.permission.WRITE_SECURE_SETTINGS")) {
      Settings.Global.putInt(
          getContentResolver(),
          "development_settings_enabled",
          /* value= */ 1);
      Settings.Global.putInt(
          getContentResolver(),
          "bugreport_in_power_menu",
          /* value= */ 1);
      fg
          .i(
              o(), R.string.developer_option_automatically_turned_on, Snackbar.LENGTH_LONG)
          .h();
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "turnOnDevSetting", 915, "FileBugActivity.java").p("Turn on developer option and bugreport shortcut by default.");
      this.preferences.edit().putBoolean(KEY_AUTO_ENABLED_DEV_OPTION, true).apply();
    } else {
      Bundle args = new Bundle();
      args.putBoolean(
          "DEV_SETTING_ENABLED",
          Settings.Global.getInt(
              getContentResolver(),
              "development_settings_enabled",
              /* def= */ 0) == 1);
      bmn dialog = new bmn();
      dialog.ab(args);
      dialog.p(bK(), null);
    }
  }

  @Override
  public final void updateUi() {
    runOnUiThread(new bgg(this, 13));
  }

  @Override
  protected final void onDestroy() {
    eventBusRegistry.f(this);
    super.onDestroy();
  }

  @Override
  protected final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelable(KEY_FIRED_EVENTS_MANAGER, firedEventsManager);
    outState.putParcelable(KEY_ATTACHMENT_REGISTRY, attachmentRegistry);
    if (pendingUserInput != null) {
      outState.putByteArray(KEY_PENDING_USER_INPUT, pendingUserInput.j());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onScreenRecordCaptureFinish(bcv event) {
    if (event.b == null || event.b.isEmpty()) {
      return;
    }

    an fragment = bK().d("BugDetailFragment");
    if (fragment instanceof bki) {
      ((bki) fragment).aD(event);
    } else {
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "onScreenRecordCaptureFinish", 1056, "FileBugActivity.java").q("Caching ScreenRecordCaptureFinishEvent with %s attachments", event.b.size());
      cachedScreenRecordEvent = event;
    }
  }

  @Override
  protected final void inject(bdz bugComponent) {
    o = new blf(bugComponent, 0);
    p = new blf(bugComponent, 2);
    bpn component = bugComponent.Q();
    gdy.j(component);
    q = component;
    r = bugComponent.a();
    s = bugComponent.i();
    t = new bsm();
    u = bugComponent.g();
    v = bugComponent.k();
    y = bugComponent.J();
    w = bugComponent.r();
    x = bugComponent.S();
    uriResolver = bugComponent.T();
    metrics = bugComponent.h();
    remoteConfig = bugComponent.O();
    userSession = bugComponent.i();
    accountSwitcher = bugComponent.a();
    eventLogger = bugComponent.g();
    intentHelper = bugComponent.t();
    finishResolver = bugComponent.x();
    featureGates = bugComponent.k();
    permissionChecker = bugComponent.L();
    eventBusRegistry = bugComponent.C();
    executor = bugComponent.B();
    componentHelper = bugComponent.I();
    tempFileStore = bugComponent.N();
    issueTitleFetcher = bugComponent.o();
  }

  @Override
  protected final void onPause() {
    super.onPause();
    resumed = false;
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (bcf.o(getIntent())
        && bcf.m(getIntent())) {
      if (!featureGates.e(bjp.f) && !featureGates.e(bjp.g)) {
        Toast.makeText(this, R.string.caller_not_allowed_warning_message, Toast.LENGTH_LONG).show();
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "showAccountWaiverWarningMessage", 494, "FileBugActivity.java").p("Caller app is not allowed to upload bug with account waiver.");
        finish();
        return;
      }
      Intent launchIntent = getIntent();
      launchIntent.removeExtra(Intent.EXTRA_REFERRER);
      launchIntent.removeExtra(Intent.EXTRA_REFERRER_NAME);
      Uri referrer = getReferrer();
      String alias = referrer == null ? null : referrer.getHost();
      String allowedPackage = bjq.a(this);
      if (TextUtils.isEmpty(allowedPackage) || !allowedPackage.equals(alias)) {
        Toast.makeText(this, R.string.caller_not_allowed_warning_message, Toast.LENGTH_LONG).show();
        ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "showAccountWaiverWarningMessage", 494, "FileBugActivity.java").p("Caller app is not allowed to upload bug with account waiver.");
        finish();
        return;
      }
      eventLogger.b(286);
      retailDemoMode = true;
      h().h(false);
    } else if (is.e(getIntent()) != null && is.e(getIntent()).X) {
      eventLogger.b(286);
      retailDemoMode = true;
      h().h(false);
    }

    eventBusRegistry.e(this);
    preferences = adq.c(this);
    snackbarHelper = efn.d(this);
    snackbarHelper.c(R.id.main_coordinator_layout, actionListener);

    // Exactly one of the two cancel extras is expected here.
    if (getIntent().getBooleanExtra("EXTRA_FROM_SCREEN_RECORDING_CAPTURING_SERVICE_NOTIFICATION_ACTION", /* def= */ false)) {
      boolean isScreenRecordingCancelled = getIntent()
          .hasExtra("EXTRA_SCREEN_RECORDING_CANCELLED");
      boolean isScreenCaptureCancelled = getIntent().hasExtra("EXTRA_SCREEN_CAPTURING_CANCELLED");
      if (isScreenRecordingCancelled == isScreenCaptureCancelled) {
        throw new IllegalArgumentException(
            "illegal extra states: " + isScreenRecordingCancelled + ", " + isScreenCaptureCancelled);
      }

      findViewById(R.id.drafts_loading_progressbar).setVisibility(View.VISIBLE);
      Intent sourceIntent = getIntent();
      dnp.C(sourceIntent.hasExtra("EXTRA_USER_INPUT_ID"), "Should have user input Id");
      String draftUserInputId = sourceIntent.getStringExtra("EXTRA_USER_INPUT_ID");
      ((eoc) LOGGER.d()).i("com/google/android/apps/betterbug/filebug/FileBugActivity", "loadUserInput", 288, "FileBugActivity.java").p("Start loading UserInput from ID");
      bmg loadViewModel = (bmg) new bmx(this).e(bmg.class);
      loadViewModel.e = tempFileStore;
      loadViewModel.d = executor;
      u(loadViewModel.c, new blt(this, savedInstanceState, 1));
      loadViewModel.c.j(gcm.k());
      ((eoc) bmg.b.d()).i("com/google/android/apps/betterbug/filebug/LoadUserInputViewModel", "startLoadUserInput", 47, "LoadUserInputViewModel.java").p("Loading UserInput.");
      Object loadTask;
      if (ejw.e(draftUserInputId)) {
        loadTask = dez.M(null);
      } else {
        brt loadSource = new brt();
        loadViewModel.d.execute(new alx(loadViewModel, loadSource, draftUserInputId, 5, null, null));
        loadTask = loadSource.a;
      }
      ((cld) loadTask).o(new bgt(loadViewModel, 4));
      if (isScreenRecordingCancelled) {
        Intent intent = getIntent();
        dnp.C(
            intent.hasExtra("EXTRA_SCREEN_RECORDING_CANCELLED"),
            "Should check extra existence before use");
        if (intent.getBooleanExtra("EXTRA_SCREEN_RECORDING_CANCELLED", /* def= */ false)) {
          startService(jp.d());
        } else {
          startService(
              jp.e()
                  .setAction("com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_STOP_RECORDING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING")
                  .putExtra("EXTRA_DRAFT_USER_INPUT_ID", draftUserInputId));
        }
      } else {
        Intent intent = getIntent();
        dnp.C(
            intent.hasExtra("EXTRA_SCREEN_CAPTURING_CANCELLED"),
            "Should check extra existence before use");
        if (intent.getBooleanExtra("EXTRA_SCREEN_CAPTURING_CANCELLED", /* def= */ false)) {
          startService(ja.e());
        } else {
          startService(
              ja.f()
                  .setAction(
                      "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_FINISH_CAPTURING_FROM_ACTIVITY_NOTIFICATION_ACTION_HANDLING")
                  .putExtra("EXTRA_DRAFT_USER_INPUT_ID", draftUserInputId));
        }
      }
    } else {
      doInit(savedInstanceState);
    }
  }
}
