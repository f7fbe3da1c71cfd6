/*
 * Activity that, as it is created, inflates its own screen and wires a switch-account button, plus
 * two more buttons when the bugreport manager has dump permission. It then immediately tries a
 * silent bugreport upload for the cross-device issue named in its intent. The upload runs three
 * checks in order and stops at the first failure with a log line and a metric: dump permission,
 * pending bugreport, running test, the last two also showing a long toast. If all pass, it starts
 * a foreground deeplink service whose intent carries the issue UUID, the initiating device and the
 * configured component and hotlist ids. Both onCreate and the upload use fields filled by
 * injectComponent.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BetterBugBaseActivity;
import unnamed.ComponentHolder;
import unnamed.DeferredValueSupplier;
import unnamed.BugReportProgressManager;
import unnamed.BugreportManagerWrapper;
import unnamed.TestProgressManager;
import unnamed.LoadableCollector;
import unnamed.ClickDispatcher;
import unnamed.LogEventCode;
import unnamed.MetricsLogger;
import unnamed.LoggerFactory;
import unnamed.CrossDeviceIssueFlags;
import unnamed.BugReportIntents3;
import unnamed.MiscUtils;
import unnamed.SwitchingClickListener;

/**
 * Screen shown on the receiving device of a cross-device issue; offers bugreport actions and starts a silent bugreport upload.
 */
public class CrossDeviceIssueOnReceivingDeviceActivity extends BetterBugBaseActivity {
  public static final LoggerFactory LOG = LoggerFactory.getLogger("com/google/android/apps/betterbug/filebug/CrossDeviceIssueOnReceivingDeviceActivity");
  public BugreportManagerWrapper bugreportManager;
  public BugReportProgressManager bugreportState;
  TestProgressManager testState;
  public MetricsLogger eventLogger;

  @Override
  public final int getLayoutResId() {
    // Returns -1 instead of a layout id; onCreate inflates the screen into the existing content
    // container itself.
    return -1;
  }

  @Override
  public final int getNavDrawerState() {
    return 4;
  }

  @Override
  protected final void injectComponent(ComponentHolder component) {
    // Fills the base-class fields as well as this class's own. bugreportManager and the base
    // class's eventLogger come from the same getter, as do eventLogger and sessionState.
    startupIntentSupplier = new DeferredValueSupplier(component, 8);
    promptEnabledSupplier = new DeferredValueSupplier(component, 9);
    startupTasksManager = component.getStartupTasksManager();
    surveyManager = component.getSurveyManager();
    signInManager = component.getSignInManager();
    // The only field built fresh here rather than taken from the component.
    stateHolder = new LoadableCollector();
    sessionState = component.getMetricsLogger();
    featureFlags = component.getFeatureFlags();
    updateManager = component.getUpdateManager();
    bugReportConfig = component.getBugReportConfig();
    backgroundExecutor = component.getExecutorService();
    super.eventLogger = component.getBugreportManager();
    bugreportManager = component.getBugreportManager();
    bugreportState = component.getBugReportProgressManager();
    testState = component.getTestProgressManager();
    eventLogger = component.getMetricsLogger();
  }

  /**
   * issueUuid and initiatingDevice go into the intent as given, so a null from a missing intent
   * extra travels on; initiatingDevice becomes a one-element connected-devices array.
   */
  public final void startSilentBugreportUploading(String issueUuid, String initiatingDevice) {
//  Check all pre-conditions for running bugreports
    if (!bugreportManager.hasDumpPermission()) {
      LOG.atInfo().atSite("com/google/android/apps/betterbug/filebug/CrossDeviceIssueOnReceivingDeviceActivity", "startSilentBugreportUploading", 153, "CrossDeviceIssueOnReceivingDeviceActivity.java").log("Bugreport manager is not available.");
      eventLogger.log(LogEventCode.CROSS_DEVICE_RECEIVE_WAKE_UP_REQUEST_BUGREPORT_MANAGER_UNAVAILABLE);
      return;
    }
    if (bugreportState.hasPendingBugreport()) {
      LOG.atInfo().atSite("com/google/android/apps/betterbug/filebug/CrossDeviceIssueOnReceivingDeviceActivity", "startSilentBugreportUploading", 159, "CrossDeviceIssueOnReceivingDeviceActivity.java").log("Cannot restart bugreport because of ongoing bugreport.");
      Toast.makeText(this, getString(2131953517), Toast.LENGTH_LONG).show();
      eventLogger.log(LogEventCode.CROSS_DEVICE_RECEIVE_WAKE_UP_REQUEST_CANNOT_RESTART_BUGREPORT);
      return;
    }
    if (testState.hasRunningTest()) {
      LOG.atInfo().atSite("com/google/android/apps/betterbug/filebug/CrossDeviceIssueOnReceivingDeviceActivity", "startSilentBugreportUploading", 164, "CrossDeviceIssueOnReceivingDeviceActivity.java").log("Cannot restart bugreport because of ongoing test.");
      Toast.makeText(this, getString(2131953519), Toast.LENGTH_LONG).show();
      eventLogger.log(LogEventCode.CROSS_DEVICE_RECEIVE_WAKE_UP_REQUEST_CANNOT_RESTART_BUGREPORT);
      return;
    }

//  Start file bug deeplink service silently
    List<Long> hotlistIds = new ArrayList<>();
    // Every configured hotlist id must be a decimal long: "123" becomes 123L, while a non-numeric
    // entry throws NumberFormatException before any intent is sent.
    Iterator<String> it = CrossDeviceIssueFlags.getCrossDeviceIssueHotlistIds().values.iterator();
    while (it.hasNext()) {
      long parseLong = Long.parseLong(it.next());
      hotlistIds.add(Long.valueOf(parseLong));
    }
    LOG.atInfo().atSite("com/google/android/apps/betterbug/filebug/CrossDeviceIssueOnReceivingDeviceActivity", "startSilentBugreportUploading", 176, "CrossDeviceIssueOnReceivingDeviceActivity.java").log("Start deeplink service silently");
    // hotlistIds.toArray() is an Object[] of Long, so it goes in through the Serializable
    // overload, not as a long[].
    Intent intent = new Intent("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK").putExtra("EXTRA_DEEPLINK", true).putExtra("EXTRA_REQUIRE_BUGREPORT", true).putExtra("EXTRA_COMPONENT_ID", Long.valueOf
        (CrossDeviceIssueFlags.getCrossDeviceIssueComponentId())).putExtra("EXTRA_ISSUE_TITLE", getString(2131952202)).putExtra("EXTRA_HOTLIST_ID_LIST", hotlistIds.toArray()).putExtra("EXTRA_CROSS_DEVICE_ISSUE_UUID", issueUuid).putExtra("EXTRA_CONNECTED_DEVICES", new String[]{initiatingDevice});
    // Started as a foreground service, so the target service must call startForeground shortly
    // after it starts.
    startForegroundService(BugReportIntents3.createDeeplinkIntent(intent));
  }

  @Override
  protected final void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // Either extra is null when absent; both are passed to the buttons and the upload unchecked.
    String issueUuId = getIntent().getStringExtra("EXTRA_CROSS_DEVICE_ISSUE_UUID");
    String initiatingDevice = getIntent().getStringExtra("EXTRA_INITIATING_DEVICE");

//  Setup view
    ViewGroup contentParent = findViewById(android.R.id.content);
    ViewGroup normalContainer = (ViewGroup) contentParent.getChildAt(0);
    // With a non-null root, inflate attaches the layout to normalContainer and returns
    // normalContainer itself, so the lookups below search that container.
    View screenView = LayoutInflater.from(this).inflate(2131558501, normalContainer);
    MiscUtils.applyBottomInsets(screenView.findViewById(2131362364));
    MiscUtils.applyTopInsets(screenView.findViewById(2131362367));
    MiscUtils.setWindowInsetsListener((ViewGroup) screenView.findViewById(2131362365));

    // Setup toolbar
    Toolbar toolbar = screenView.findViewById(2131362240);
    toolbar.B();
    toolbar.q(new ClickDispatcher(this , 16, null));
    toolbar.t(2131953494);

    FrameLayout normalChild = screenView.findViewById(2131362239);
    // Attached into normalChild, so the views below are found through normalChild.
    LayoutInflater.from(this).inflate(2131558494, normalChild);

    TextView description = (TextView) normalChild.findViewById(2131362366);
    // FROM_HTML_MODE_COMPACT turns the markup in the string resource into styled spans, which are
    // then wrapped as spannable text.
    description.setText(new SpannableString(Html.fromHtml(this.getString(2131952805), Html.FROM_HTML_MODE_COMPACT)));

    LinearLayout suggestionButtons = normalChild.findViewById(2131362364);
    // attachToRoot is false, so the row gets suggestionButtons' layout params without being added;
    // addView below adds it once.
    View switchAccountmainContainer = LayoutInflater.from(this).inflate(2131558537, suggestionButtons, false);
    MaterialButton switchAccountButton = switchAccountmainContainer.findViewById(2131362084);
    switchAccountButton.setText(2131952192);
    switchAccountButton.setOnClickListener(
        new SwitchingClickListener(this, issueUuId, initiatingDevice, 0));
    suggestionButtons.addView(switchAccountmainContainer);

    // Without dump permission only the switch-account button is shown.
    if (bugreportManager.hasDumpPermission()) {
      View stopRecordinghButtonMainView = LayoutInflater.from(this).inflate(2131558537, suggestionButtons, false);
      MaterialButton stopRecordinghButton = stopRecordinghButtonMainView.findViewById(2131362084);
      stopRecordinghButton.setText(2131953197);
      stopRecordinghButton.setOnClickListener(new SwitchingClickListener(this, issueUuId, initiatingDevice, 2));
      suggestionButtons.addView(stopRecordinghButtonMainView);
      View noThanksButtonMainContainer = LayoutInflater.from(this).inflate(2131558537, suggestionButtons, false);
      MaterialButton noThanksButton = noThanksButtonMainContainer.findViewById(2131362084);
      noThanksButton.setText(2131952110);
      noThanksButton.setOnClickListener(new ClickDispatcher(this, 17, null));
      suggestionButtons.addView(noThanksButtonMainContainer);
    }
    // Runs on every onCreate, so a recreated activity tries again; without dump permission it only
    // logs and records the unavailable metric.
    this.startSilentBugreportUploading(issueUuId, initiatingDevice);
  }
}
