/*
 * Shows the connected-device section of the issue report form: one dismissable tile per name in
 * the report's historyList, a header and footer whose text depends on whether any tile exists, and
 * a block of dedicated fields. Every method reaches the hosting IssueReportFormActivity by
 * unwrapping the view's context, reads the report through getBugReportResult and writes it through
 * the activity's userInputBuilder. renderDeviceSection decides visibility and calls renderTiles,
 * optionally followed by autoTakeBugReport, which may start a bug report and then opens a
 * device-selection dialog whose buttons lead on to handlers such as applyCompanionAppInfo.
 * onDeleteTile drops a device name, cleans up remote user input where needed, saves and
 * re-renders. The collaborator fields are only assigned in onFinishInflate, so the view has to be
 * inflated from XML before these methods run.
 */
package com.google.android.apps.betterbug.filebugux;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.betterbug.attachment.DeviceTile;
import com.google.android.apps.betterbug.filebug.DedicatedFieldContainer;
import com.google.android.apps.common.inject.HasComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.ActionClickListener;
import unnamed.AppVersionProvider;
import unnamed.AttachmentMessage;
import unnamed.BetterBugFullScreenDialogFragment;
import unnamed.BugReportProgressManager;
import unnamed.IssueReport;
import unnamed.BuganizerComponent;
import unnamed.CompanionDevice;
import unnamed.ComponentHolder;
import unnamed.ConvertedList;
import unnamed.CrossDeviceIssueFlags;
import unnamed.CrossDeviceIssueUtil;
import unnamed.Defaults;
import unnamed.DtdiClient;
import unnamed.FileBugUtil;
import unnamed.BugReportIntents3;
import unnamed.FeatureToggle;
import unnamed.FilebugConsumer;
import unnamed.IssueType;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.MiscUtils;
import unnamed.PendingAttachmentType;
import unnamed.PermissionUtil;
import unnamed.ProfileFeatures;
import unnamed.ProtoBuilder;
import unnamed.ProtoList;
import unnamed.ResultSource;
import unnamed.SwitchedPredicate;
import unnamed.SwitchingClickListener;
import unnamed.TestProgressManager;
import unnamed.UploadResultCallback;
import unnamed.ViewClickDispatcher;

/**
 * Section of the issue report form that lists the connected devices whose bug reports are part of
 * a cross-device issue report.
 */
public class ConnectedDeviceViewLayout extends LinearLayout {
  public static final LoggerFactory logger =
      LoggerFactory.forClassName(
          "com/google/android/apps/betterbug/filebugux/ConnectedDeviceViewLayout");

  /**
   * Companion device last chosen through applyCompanionAppInfo; null until that method completes.
   */
  public CompanionDevice companionAppInfo;

  /**
   * Tells whether a bug report is already in progress; autoTakeBugReport will not start another
   * while it is.
   */
  BugReportProgressManager bugReportGate;

  /**
   * Tells whether a device test is running; autoTakeBugReport skips the automatic bug report while
   * one runs.
   */
  TestProgressManager deviceCheckHelper;

  public DtdiClient bugReportHelper;

  /**
   * Supplies the valid companion devices for the dialog and for tile deletion, and calls the
   * companion app for its bug report.
   */
  CrossDeviceIssueUtil companionAppInfoProvider;

  /**
   * Passed along with every companion-device lookup and companion-app call made here.
   */
  public ProfileFeatures companionAppRegistry;

  /**
   * Creates the remote user-input record that waits for the companion app's bug report.
   */
  public FileBugUtil userInputCleaner;

  /** Executor service for asynchronous work */
  public ExecutorService backgroundExecutor;

  /**
   * Records metrics events for tile deletion and for automatically taken bug reports.
   */
  public MetricsLogger eventLogger;

  private final LinearLayout contentView;
  /**
   * Holds one DeviceTile per connected device name; cleared and refilled on each renderTiles call.
   */
  private final LinearLayout tileContainer;
  /**
   * Header whose text and color switch between the connected and no-connected-device variants in
   * renderTiles.
   */
  private final TextView titleView;
  /**
   * Footer button whose label depends on whether any device is listed; its click handler is
   * attached in onFinishInflate.
   */
  private final TextView footerButton;

  /**
   * Extra form fields, shown and bound only when the FeatureToggle check in renderDeviceSection
   * passes, otherwise hidden and reset.
   */
  public final DedicatedFieldContainer dedicatedFields;

  /**
   * Passes no attributes, so all setup happens in the two-argument constructor.
   */
  public ConnectedDeviceViewLayout(Context context) {
    this(context, null);
  }

  /**
   * Builds the child views only; collaborators are not available here and are assigned later in
   * onFinishInflate.
   */
  public ConnectedDeviceViewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    final ViewGroup layout = this;

    // Inflate attaches the layout to this view and returns it, so contentView is this view and
    // hiding it hides the whole section.
    contentView =
        (LinearLayout)
            LayoutInflater.from(getContext())
                .inflate(R.layout.connected_device_view_layout, layout);
    tileContainer = contentView.findViewById(R.id.tile_container);
    titleView = contentView.findViewById(R.id.header);
    footerButton = contentView.findViewById(R.id.connected_device_navigate_button);
    dedicatedFields = contentView.findViewById(R.id.dedicated_fields);
  }

  /**
   * Find the IRS Activity by typecasting the context. If not found, throw an
   * IllegalArgumentException.
   */
  public final IssueReportFormActivity findIssueReportFormActivity() {
    Context context = getContext();

    // Checks each level before unwrapping it, so an activity wrapped in, e.g., a theme wrapper is
    // still found; the loop stops at the first context that is not a ContextWrapper.
    while (context instanceof ContextWrapper) {
      if (context instanceof IssueReportFormActivity) {
        return (IssueReportFormActivity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }

    // Reached when the wrapper chain ends without meeting the activity, e.g. when this view is
    // hosted by some other context.
    throw new IllegalArgumentException("must be IssueReportFormActivity");
  }

  /**
   * Points the report's component at the given companion app, queues the connected device bug
   * report attachment and asks the companion app for its bug report.
   */
  public final void applyCompanionAppInfo(CompanionDevice companionAppInfo) {
    IssueReportFormActivity activity = findIssueReportFormActivity();
    IssueReportFormActivity.logger
        .atDebug()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
            "updateComponentFromCompanionAppInfo",
            6041,
            "IssueReportFormActivity.java")
        .logArg("updateComponentFromCompanionAppInfo: companionAppInfo = %s", companionAppInfo);

    // The report's component is rebuilt from the companion device's id and name, and that name is
    // shown in the component field.
    activity.attachmentLoader =
        BuganizerComponent.newBuilder(
                companionAppInfo.componentId,
                companionAppInfo.componentName)
            .build();
    activity.componentNameEditText.setText(activity.attachmentLoader.name);

    // Each write below first calls copyOnWrite when the builder's instance is immutable, so the
    // assignment lands on a mutable copy rather than the immutable instance.
    ProtoBuilder userInputBuilder = activity.userInputBuilder;
    String componentId = activity.attachmentLoader.id;
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).stepsText = componentId;
    String componentName = activity.attachmentLoader.name;
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).bodyText = componentName;
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).componentManuallySelected = false;
    String componentDisplayString = activity.attachmentLoader.toDisplayString();
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).expectedText = componentDisplayString;

    // Queue the connected device bug report attachment unless it is already pending.
    IssueReportFormActivity pendingActivity = findIssueReportFormActivity();
    PendingAttachmentType pendingType = PendingAttachmentType.CONNECTED_DEVICE_BUG_REPORTS;
    IssueReportFormActivity.logger
        .atDebug()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
            "addPendingUpdateAttachmentIfNeeded",
            6058,
            "IssueReportFormActivity.java")
        .logArg("addPendingUpdateAttachmentIfNeeded, pendingUpdateAttachmentType = %s", pendingType);
    IssueReport pendingUserInput =
        (IssueReport) pendingActivity.userInputBuilder.instance;
    // ConvertedList reads lengthList as attachment types through IssueReport.listFactory; adding
    // only when absent keeps the pending list free of duplicates and skips a needless
    // updatePendingAttachments.
    if (!new ConvertedList(
            pendingUserInput.lengthList,
            IssueReport.listFactory)
        .contains(pendingType)) {
      pendingActivity.userInputBuilder.addPendingUpdateAttachmentType(pendingType);
      pendingActivity.updatePendingAttachments();
    }

    // The waiting record and the companion-app call are both keyed by the report's
    // crossDeviceIssueUuid, so they refer to the same cross-device issue.
    IssueReport attachment = findIssueReportFormActivity().getBugReportResult();
    userInputCleaner.createUserInputWaitingForCompanionAppBugReportIfNeeded(
        findIssueReportFormActivity().getBugReportResult().crossDeviceIssueUuid,
        companionAppInfo.connectedDeviceName,
        backgroundExecutor);

    // Call the companion app for cross-device issue feedback bug report
    companionAppInfoProvider.callCompanionAppForCrossDeviceIssueFeedback(
        findIssueReportFormActivity(),
        companionAppRegistry,
        companionAppInfo.companionApp,
        attachment.crossDeviceIssueUuid,
        15);

    // Stored only after the calls above; if any of them throws, the previous selection is kept.
    this.companionAppInfo = companionAppInfo;
  }

  /**
   * Logs the deletion, rebuilds the device-name list, cleans up remote user input for a
   * prefix-matched or companion-app device, then replaces the stored list, saves and re-renders.
   */
  public final void onDeleteTile(String deviceName) {
    eventLogger.logEvent(LogEventCode.CROSS_DEVICE_DELETE_CONNECTED_DEVICE);

    // Filled by FilebugConsumer while walking the current historyList; it becomes the whole new
    // list at the end of this method.
    List<String> newDeviceNames = new ArrayList<>();
    findIssueReportFormActivity().getBugReportResult().historyList.forEach(
        new FilebugConsumer(deviceName, newDeviceNames, 7));

    // A name starting with R.string.chromebook_prefix takes this branch when its flag is on;
    // otherwise a name matching a valid companion device takes the next one; any other name only
    // gets the list update below.
    if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook()
        && deviceName.startsWith(getResources().getString(R.string.chromebook_prefix))) {
      IssueReportFormActivity activity = findIssueReportFormActivity();
      IssueReportFormActivity.logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
              "onDeleteChromebookTile",
              5963,
              "IssueReportFormActivity.java")
          .logArg("onDeleteChromebookTile: tileName = %s", deviceName);
      FileBugUtil fileBugUtil = activity.fileBugUtil;
      IssueReport userInput = (IssueReport) activity.userInputBuilder.instance;
      String crossDeviceIssueUuid = userInput.crossDeviceIssueUuid;
      String linkCode = userInput.linkCode;
      ExecutorService executor = activity.backgroundExecutor;
      if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook()) {
        // Remote cleanup needs both the uuid and the link code; with either one empty only a
        // warning is logged, and the local list is still updated.
        if (!TextUtils.isEmpty(crossDeviceIssueUuid) && !TextUtils.isEmpty(linkCode)) {
          fileBugUtil
              .fetchCompanionDeviceInfo(crossDeviceIssueUuid, linkCode, executor)
              .addCallback(
                  new UploadResultCallback(fileBugUtil, crossDeviceIssueUuid, linkCode, 6));
        } else {
          FileBugUtil.LOGGER
              .atWarning()
              .withInjectedLogSite(
                  "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                  "deleteUserInputForChromebookReportIfNeeded",
                  1132,
                  "FileBugUtil.java")
              .log("No valid crossDeviceIssueUuid or linkCode to delete user input");
        }
      }
      // The link code is reset to the proto default whether or not the remote lookup was started.
      ProtoBuilder userInputBuilder = activity.userInputBuilder;
      if (!userInputBuilder.instance.isMutable()) {
        userInputBuilder.copyOnWrite();
      }
      ((IssueReport) userInputBuilder.instance).linkCode =
          IssueReport.defaultInstance.linkCode;
    } else if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()
        && companionAppInfoProvider.getValidCompanionAppInfos(
                getContext(), companionAppRegistry).stream()
            .anyMatch(new SwitchedPredicate(deviceName, 15))) {
      IssueReportFormActivity activity = findIssueReportFormActivity();
      IssueReportFormActivity.logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
              "onDeleteCompanionAppDeviceTile",
              5972,
              "IssueReportFormActivity.java")
          .logArg("onDeleteCompanionAppDeviceTile: tileName = %s", deviceName);
      FileBugUtil fileBugUtil = activity.fileBugUtil;
      String crossDeviceIssueUuid =
          ((IssueReport) activity.userInputBuilder.instance).crossDeviceIssueUuid;
      ExecutorService executor = activity.backgroundExecutor;
      if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
        // Needs a non-empty uuid and device name; otherwise only a warning is logged.
        if (!TextUtils.isEmpty(crossDeviceIssueUuid) && !TextUtils.isEmpty(deviceName)) {
          // The lookup runs on the activity's executor; the listener is attached to the result
          // task after the work is queued.
          fileBugUtil.fetchCompanionBugReport(crossDeviceIssueUuid, deviceName, executor)
              .addCallback(
                  new UploadResultCallback(fileBugUtil, crossDeviceIssueUuid, deviceName, 5));
        } else {
          FileBugUtil.LOGGER
              .atWarning()
              .withInjectedLogSite(
                  "com/google/android/apps/betterbug/util/filebug/FileBugUtil",
                  "deleteUserInputForCompanionAppBugReportIfNeeded",
                  926,
                  "FileBugUtil.java")
              .log(
                  "No valid crossDeviceIssueUuid or companionAppDeviceName to delete user input");
        }
      }
    }

    IssueReportFormActivity activity = findIssueReportFormActivity();
    ProtoBuilder userInputBuilder = activity.userInputBuilder;
    if (!userInputBuilder.instance.isMutable()) {
      userInputBuilder.copyOnWrite();
    }
    ((IssueReport) userInputBuilder.instance).historyList = ProtoList.EMPTY;
    userInputBuilder.addAllConnectedDeviceNames(newDeviceNames);
    // Saved before re-rendering, so the stored input matches the tiles now shown.
    activity.saveCurrentInputToDatabase();
    // Passing false re-renders only; deleting a tile never triggers an automatic bug report.
    renderDeviceSection(false);
  }

  /**
   * Render one tile per connected device name in the report.
   *
   * <p>DO NOT MAKE THIS METHOD PRIVATE; project that uses this library would call it.
   */
  final void renderTiles(boolean disableTiles) {
    findIssueReportFormActivity().updateIncludePhoneBugReportCheckBoxVisibility();

    IssueReport bugReport = findIssueReportFormActivity().getBugReportResult();
    // Old tiles are removed first so repeated calls do not stack duplicates.
    tileContainer.removeAllViews();
    // One tile per name in list order; a name listed twice gives two tiles.
    for (String fromDeviceName : bugReport.historyList) {
      // Inflated without attaching so that addView below places it; each tile keeps its device
      // name and a reference back to this layout for its dismiss action.
      DeviceTile tile =
          (DeviceTile)
              LayoutInflater.from(findIssueReportFormActivity())
                  .inflate(R.layout.device_tile, tileContainer, false);
      tile.deviceName = fromDeviceName;
      ((TextView) tile.findViewById(2131362237)).setText(fromDeviceName);
      tile.layout = this;

      // Only the dismiss button is disabled; the tile itself stays visible.
      if (disableTiles) {
        tile.dismissButton.setEnabled(false);
      }
      tileContainer.addView(tile);
    }

    // The connected texts and header color are used when at least one name exists, the no-device
    // variants for an empty list.
    if (bugReport.historyList.size() > 0) {
      titleView.setText(R.string.file_bug_connected_device_title);
      titleView.setTextColor(getContext().getColor(R.color.header));
      footerButton.setText(R.string.file_bug_connected_device_title_for_new_report);
    } else {
      titleView.setText(R.string.file_bug_no_connected_device_title);
      titleView.setTextColor(getContext().getColor(R.color.text_color));
      footerButton.setText(R.string.file_bug_device_connected);
    }
  }

  /**
   * For reports that are neither cross-device nor pending, the section is hidden and the dedicated
   * fields are reset so no stale values remain; otherwise tiles are rendered enabled, an automatic
   * bug report is optionally attempted, and the dedicated fields are bound or hidden.
   */
  public final void renderDeviceSection(boolean shouldAutoTakeBugReport) {
    IssueReport bugReport = findIssueReportFormActivity().getBugReportResult();
    if (!MiscUtils.isCrossDeviceOrPending(bugReport)) {
      // A null from forNumber is logged as UNRECOGNIZED instead of throwing on name().
      IssueType issueType = IssueType.forNumber(bugReport.issueType);
      logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/ConnectedDeviceViewLayout",
              "renderingLayoutAccordingToIssueType",
              400,
              "ConnectedDeviceViewLayout.java")
          .logArg(
              "Not show connected device view for type: %s",
              (issueType == null ? IssueType.UNRECOGNIZED : issueType).name());
      contentView.setVisibility(View.GONE);
      dedicatedFields.reset();
      return;
    }
    contentView.setVisibility(View.VISIBLE);

    renderTiles(false);
    if (shouldAutoTakeBugReport) {
      autoTakeBugReport();
    }
    if (FeatureToggle.isPixelBudsReport(bugReport)) {
      dedicatedFields.setVisibility(VISIBLE);
      // A null primaryAttachment is treated as the default message, and its field count decides
      // which config is bound.
      AttachmentMessage attachmentMessage =
          bugReport.primaryAttachment != null
              ? bugReport.primaryAttachment
              : AttachmentMessage.defaultInstance;
      // The report's own config is bound only when it has fields; e.g. a report with no
      // primaryAttachment, or one with no fields, gets the default instance's primaryAttachment,
      // or the default message if that is null as well.
      if (attachmentMessage.fields.size() > 0) {
        AttachmentMessage attachmentMessage1 =
            bugReport.primaryAttachment != null
                ? bugReport.primaryAttachment
                : AttachmentMessage.defaultInstance;
        dedicatedFields.bindConfig(attachmentMessage1);
      } else {
        AttachmentMessage defaultConfig = IssueReport.defaultInstance.primaryAttachment;
        dedicatedFields.bindConfig(
            defaultConfig == null ? AttachmentMessage.defaultInstance : defaultConfig);
      }
    } else {
      dedicatedFields.setVisibility(GONE);
      dedicatedFields.reset();
    }
  }

  /**
   * To take bug report automatically, it requires:
   *
   * <ol>
   *   <li>DUMP permission is granted.
   *   <li>DeviceCheck is not running
   *   <li>BugReportGate is not running
   * </ol>
   *
   * <p>Afterwards the dialog for selecting a device for cross-device issue feedback is shown.
   */
  public final void autoTakeBugReport() {
    // All three conditions must hold, and the activity must also agree through
    // canAutoTakeBugReport; when they don't, no report is started but the dialog logic below still
    // runs.
    if (PermissionUtil.hasAllPermissions(getContext(), "android.permission.DUMP")
        && !bugReportGate.isInProgress()
        && !deviceCheckHelper.hasRunningTest()) {
      logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/ConnectedDeviceViewLayout",
              "takeBugReportAutomatically",
              296,
              "ConnectedDeviceViewLayout.java")
          .log("Automatically take a new bug report");
      if (findIssueReportFormActivity().canAutoTakeBugReport()) {
        // Android 13 (API 33) and above get a different toast text from earlier releases.
        if (BugReportIntents3.isAtLeastT()) {
          Toast.makeText(
                  getContext(),
                  getResources().getString(R.string.autoAttachCaptureBugReportToastTextV33andAbove),
                  Toast.LENGTH_LONG)
              .show();
        } else {
          Toast.makeText(
                  getContext(),
                  getResources().getString(R.string.autoAttachCaptureBugReportToastText),
                  Toast.LENGTH_LONG)
              .show();
        }
        eventLogger.logEvent(LogEventCode.DETAIL_AUTO_ATTACH_CAPTURE_BUG_REPORT);
        findIssueReportFormActivity().takeBugReport();
      }
    }

    // Fetched once and reused both for the early-exit check and for the dialog buttons.
    List<CompanionDevice> companionAppInfos =
        companionAppInfoProvider.getValidCompanionAppInfos(
            getContext(), companionAppRegistry);
    // Only logged here; whether an empty list ends the method is decided by the flag check below.
    if (companionAppInfos.isEmpty()) {
      logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/ConnectedDeviceViewLayout",
              "showSelectDeviceDialogAndTakeBugReportAutomatically",
              132,
              "ConnectedDeviceViewLayout.java")
          .log("No valid companion app info for showing the select device dialog");
    }

    // Without any selectable device there is nothing to show in the dialog.
    if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReporting()
        && (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()
            || (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()
                && companionAppInfos.isEmpty()))) {
      // Reached when general cross-device reporting is off and either companion-app reporting is
      // off or it is on with no valid device; e.g. general off, companion on and an empty list
      // ends here with this toast.
      Toast.makeText(getContext(),
          getResources().getString(R.string.unable_to_find_cross_device_feedback_target_device),
          Toast.LENGTH_LONG).show();
      logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/ConnectedDeviceViewLayout",
              "showSelectDeviceDialogAndTakeBugReportAutomatically",
              144,
              "ConnectedDeviceViewLayout.java")
          .log("No selectable device for cross-device issue feedback");
      return;
    }

    IssueReport bugReport = findIssueReportFormActivity().getBugReportResult();

    boolean hasCurrentDeviceBugReport = false;
    boolean hasChromebookBugReport = false;
    // Each listed name is sorted by R.string.chromebook_prefix; e.g. a plain name plus a prefixed
    // one sets both flags, which with the prefix flag on removes the companion, current-device and
    // prefix-device buttons below.
    for (String fromDeviceName : bugReport.historyList) {
      logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/ConnectedDeviceViewLayout",
              "showSelectDeviceDialogAndTakeBugReportAutomatically",
              154,
              "ConnectedDeviceViewLayout.java")
          .logArg("Device name = %s", fromDeviceName);
      boolean isChromebook = fromDeviceName.startsWith(getResources().getString(R.string.chromebook_prefix));
      hasCurrentDeviceBugReport |= !isChromebook;
      hasChromebookBugReport |= isChromebook;
    }

    // Buttons are added in a fixed order: companion devices, current device, a fixed-label device,
    // prefix device; each click listener receives this layout.
    BetterBugFullScreenDialogFragment fragment = new BetterBugFullScreenDialogFragment();
    fragment.toolbarTitleResId = R.string.fileBugCrossDeviceFeedbackTitle;
    fragment.message = getResources().getString(R.string.fileBugCrossDeviceFeedbackMessage);

    if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
      for (CompanionDevice companionAppInfo : companionAppInfos) {
        logger
            .atDebug()
            .withInjectedLogSite(
                "com/google/android/apps/betterbug/filebugux/ConnectedDeviceViewLayout",
                "showSelectDeviceDialogAndTakeBugReportAutomatically",
                170,
                "ConnectedDeviceViewLayout.java")
            .logArgs("Companion app = %s, connected device = %s",
                companionAppInfo.companionApp,
                companionAppInfo.connectedDeviceName);
        // Companion devices are left out once a prefix-matched report exists, as long as the
        // prefix-device flag is on.
        if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook()
            || !hasChromebookBugReport) {
          fragment.addButton(
              companionAppInfo.connectedDeviceName,
              new SwitchingClickListener(this, bugReport, companionAppInfo, 3));
        }
      }
    }

    // The current device is only offered if no Chromebook bug report has been taken.
    if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReporting()
        && (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook()
            || !hasChromebookBugReport)) {
      fragment.addButton(getResources().getString(R.string.fileBugCurrentDeviceText),
          new ActionClickListener(this, bugReport, 4));
    }
    // Controlled by a settings value rather than by the flags checked above.
    if (CrossDeviceIssueFlags.INSTANCE.getSettings().isShowPixelBudsInConnectedDeviceIssueFlow()) {
      fragment.addButton("Pixel Buds", new ViewClickDispatcher(this, 0));
    }
    // A Chromebook is only offered if no other device's bug report has been taken.
    if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook()
        && !hasCurrentDeviceBugReport) {
      fragment.addButton(getResources().getString(R.string.chromebook_text),
          new ActionClickListener(this, bugReport, 5));
    }
    // No tag is given, so the dialog cannot be looked up by tag afterwards.
    fragment.show(findIssueReportFormActivity().getSupportFragmentManager(), null /* tag */);
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    // This cast needs the context itself to implement HasComponent, unlike
    // findIssueReportFormActivity, which unwraps wrappers; every collaborator field used elsewhere
    // is assigned from this component.
    ComponentHolder component = (ComponentHolder) ((HasComponent) getContext()).getComponent();
    bugReportGate = component.getBugReportProgressManager();
    deviceCheckHelper = component.getTestProgressManager();
    eventLogger = component.getMetricsLogger();
    companionAppInfoProvider = component.getCrossDeviceIssueUtil();
    bugReportHelper = component.getDtdiClient();
    companionAppRegistry = component.getProfileFeatures();
    userInputCleaner = component.getFileBugUtil();
    backgroundExecutor = component.getBackgroundExecutor();

    // The footer click is wired here, once inflation has finished and the collaborators are set.
    footerButton.setOnClickListener(new ViewClickDispatcher(this, 2));
  }
}
