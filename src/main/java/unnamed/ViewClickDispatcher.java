/*
 * Routes clicks from the issue report form and its connected-device, issue-category, expandable
 * and quick-reporting views, as well as from the image markup toolbar, each to a single fixed
 * action. Each case casts target to the type it needs, so the constructor argument must match the
 * kind. Many cases write to the activity's userInputBuilder, calling copyOnWrite first when its
 * instance is not mutable, then refresh attachment views or log an event. Bug report cases share
 * the draft's timezoneName field: cases 5 and 12 store a bug report path there, and case 10 reads
 * it to cancel.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.apps.betterbug.bugreports.BugReportCancellationWorker;
import com.google.android.apps.betterbug.filebugux.ConnectedDeviceViewLayout;
import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;
import com.google.android.apps.betterbug.filebugux.ExpandableView;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.betterbug.filebugux.QuickReportingViewLayout;
import com.google.android.apps.betterbug.imagemarkup.LiteToolbarFragment;

import java.util.Collections;
import java.util.List;

/** Click listener shared by several form views; {@code kind} selects which action runs. */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * kind is fixed at construction, so one dispatcher performs the same action for its whole
     * life.
     */
    private final int kind;
    /**
     * target is stored as Object so each case can cast it to its own view, activity, launcher or
     * fragment type.
     */
    public final Object target;
    /**
     * Both constructors only store kind and target; nothing checks that target has the type the
     * chosen kind casts to, so a mismatch throws ClassCastException when clicked.
     */
    public ViewClickDispatcher(LiteToolbarFragment target, int kind) {
        this.kind = kind; this.target = target; }
    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind; this.target = target; }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 19 each have a case; any other value, negative ones included, reaches the
        // default colour-button action.
        switch (this.kind) {
            case 0: {
                ConnectedDeviceViewLayout layout = (ConnectedDeviceViewLayout) this.target;
                layout.eventLogger.add(LogEventCode.CROSS_DEVICE_ADD_PIXEL_BUDS);
                IssueReportFormActivity activity = layout.findIssueReportFormActivity();
                MessageBuilder formStateRestorer = activity.userInputBuilder;
                // The builder's instance must be mutable before historyList is replaced, hence the
                // copyOnWrite check; the same check precedes each draft write in this class.
                if (!formStateRestorer.instance.isMutable()) {
                    formStateRestorer.copyOnWrite();
                }
                IssueReport draft = (IssueReport) formStateRestorer.instance;
                // historyList is reset to the empty list before the fixed device name is added
                // through the builder; the attachment views and the device section are then
                // redrawn.
                draft.historyList = ProtoLists.EMPTY;
                formStateRestorer.addConnectedDevice("Pixel Buds");
                activity.refreshAttachmentViews();
                layout.renderDeviceSection(false);
                return;
            }
            case 1: {
                // The target must be a ResultLauncher; the search intent carries extras to select
                // an issue and to hide the hint layout.
                Intent intent = BetterBugIntentsAndImages.createSearchIssueIntent().putExtra("EXTRA_FROM_SELECT_ISSUE_ID", true)
                        .putExtra("EXTRA_HIDE_HINT_LAYOUT", true).putExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", 63);
                ((ResultLauncher) this.target).launch(intent);
                return;
            }
            case 2: {
                ConnectedDeviceViewLayout layout = (ConnectedDeviceViewLayout) this.target;
                layout.eventLogger.add(LogEventCode.CROSS_DEVICE_ADD_CONNECTED_DEVICE);
                // The event is logged before the layout takes its automatic bug report.
                layout.autoTakeBugReport();
                return;
            }
            case 3: {
                DynamicIssueCategoryViewLayout layout2 = (DynamicIssueCategoryViewLayout) this.target;
                // Builds a popup of every app issue type, anchored on the symptom field; each item
                // gets group 0 and its list index.
                MenuHolder popupMenu = new MenuHolder(layout2.getContext(), layout2.symptomEdit);
                List issueCategoryList = IssueCatalog.appIssueTypes.items;
                for (int i7 = 0; i7 < issueCategoryList.size(); i7++) {
                    Resources resources = layout2.getResources();
                    IssueCategory categoryName = IssueCategory.fromId(((BugReportDraft2) issueCategoryList.get(i7)).kind);
                    // An id with no IssueCategory falls back to the unspecified name rather
                    // than failing.
                    if (categoryName == null) {
                        categoryName = IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID;
                    }
                    // The label resource comes from the category, so a fallback category still
                    // yields a label.
                    String name = resources.getString(IssueCatalog.getCategoryNameRes(categoryName));
                    // An item is marked when its name equals the field's current text; for
                    // example, if the field shows the name at index 2, that call passes true and
                    // the others pass false, unless two names are equal.
                    layout2.addMenuItem(popupMenu, 0, i7, name, TextUtils.equals(name, layout2.symptomEdit.getText().toString()));
                }
                // Selection is handled by a CategoryMenuListener of kind 1 bound to the same
                // layout.
                popupMenu.callback = new CategoryMenuListener(layout2, 1);
                IssueReportFormUtils.showPopupMenu(layout2.getContext(), popupMenu, layout2.symptomEdit);
                return;
            }
            case 4: {
                ExpandableView expandableView = (ExpandableView) this.target;
                // expanded is toggled and the section redrawn before the id check, so an unknown
                // id throws only after the view has already changed state.
                expandableView.expanded ^= true;
                expandableView.updateExpandableSection();
                // The view id picks the event pair: two ids share the additional-description
                // events, and an id matching none of the four throws IllegalStateException.
                int id = expandableView.getId();
                if (id == 2131362315) {
                    expandableView.metricsLogger.add(expandableView.expanded
                            ? LogEventCode.EXPAND_ISSUE_TYPE_AND_COMPONENT : LogEventCode.COLLAPSE_ISSUE_TYPE_AND_COMPONENT);
                    return;
                }
                if (id != 2131362314 && id != 2131362872) {
                    if (id != 2131362316) {
                        throw new IllegalStateException("illegal id in ExpandableView");
                    }
                    expandableView.metricsLogger.add(expandableView.expanded
                            ? LogEventCode.EXPAND_ROUTE_ASSIGN_CC : LogEventCode.COLLAPSE_ROUTE_ASSIGN_CC);
                    return;
                }
                expandableView.metricsLogger.add(expandableView.expanded
                        ? LogEventCode.EXPAND_ADDITIONAL_DESCRIPTION : LogEventCode.COLLAPSE_ADDITIONAL_DESCRIPTION);
                return;
            }
            case 5: {
                IssueReportFormActivity activity14 = (IssueReportFormActivity) this.target;
                activity14.appEventLogger.add(LogEventCode.BUGREPORT_CONFLICT_START_NEW_REPORT);
                // The ongoing bug report is cancelled before a new one is started.
                BugReportCancellationWorker.cancelOngoingBugReport(activity14.getApplicationContext());
                String bugreportPath;
                // A symptom name matching a known category starts a full bug report; otherwise the
                // variant without touch data is used, and either way an empty Optional becomes a
                // null path.
                if (IssueCatalog.isKnownCategoryName(activity14.getResources(), ((IssueReport) activity14.userInputBuilder.instance).symptomName)) {
                    String description = ((IssueReport) activity14.userInputBuilder.instance).description;
                    TestProgressManager testProgressManager = activity14.testProgressManager;
                    BugReportProgressManager bugReportProgressManager = activity14.bugReportProgressManager;
                    bugreportPath = (String) Bugreports.startBugreport(activity14, description, testProgressManager, bugReportProgressManager).orElse(null);
                } else {
                    String description = ((IssueReport) activity14.userInputBuilder.instance).description;
                    TestProgressManager testProgressManager2 = activity14.testProgressManager;
                    BugReportProgressManager bugReportProgressManager2 = activity14.bugReportProgressManager;
                    bugreportPath = (String) Bugreports.startBugreportWithoutTouchData(activity14, description, testProgressManager2, bugReportProgressManager2).orElse(null);
                }
                MessageBuilder formStateRestorer = activity14.userInputBuilder;
                // The instance is made mutable before timezoneName is overwritten, even when the
                // new path is missing.
                if (!formStateRestorer.instance.isMutable()) {
                    formStateRestorer.copyOnWrite();
                }
                // The path passes through nullToEmpty before being stored in timezoneName, which
                // case 10 later reads to cancel a pending report.
                String filePath = StringUtil.nullToEmpty(bugreportPath);
                ((IssueReport) formStateRestorer.instance).timezoneName = filePath;
                AppLogger logger = IssueReportFormActivity.LOGGER;
                logger.atInfo()
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                        "addCancelAndStartBugReportButton", 4162, "IssueReportFormActivity.java")
                        .log("Cancel bugreport, then start a new one: %s", bugreportPath);
                // On failure, the failure event is logged and a short snackbar is shown (-1 is
                // Snackbar's short duration); no attachment is registered.
                if (bugreportPath == null) {
                    activity14.appEventLogger.add(LogEventCode.BUGREPORT_FAILURE_CANNOT_CREATE_FILE);
                    logger.atSevere()
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                            "addCancelAndStartBugReportButton", 4165, "IssueReportFormActivity.java")
                            .log("Cannot create bugreport successfully.");
                    com.google.android.material.snackbar.Snackbar.make(activity14.findViewById(android.R.id.content), activity14.getString(2131952775), -1).show();
                    return;
                }
                // On success, the path is registered as a generating attachment, the
                // missing-attachment error is cleared and the attachment views are refreshed.
                activity14.attachmentFactory.registerGeneratingAttachment(activity14.iaChatBotUtil, bugreportPath);
                activity14.setAttachmentRequirementError(false);
                activity14.refreshAttachmentViews();
                return;
            }
            case 6: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                // Capture starts first and the event is logged after it; cases 7 and 8 follow the
                // same act-then-log order.
                activity.captureBugReportInSeparateThread();
                activity.appEventLogger.add(LogEventCode.DETAIL_SEND_NO_ATTACHMENT_CAPTURE_BUGREPORT);
                return;
            }
            case 7: {
                IssueReportFormActivity activity4 = (IssueReportFormActivity) this.target;
                // The local file picker is used only when both feature flags are on; otherwise
                // addAttachment(true) runs.
                if (FeatureFlags.isLocalFilesStorageForAttachmentsEnabled() && FeatureFlags.isSelectFromAvailableBugReportFilesEnabled()) {
                    activity4.localFilePickerLauncher.launch(BetterBugIntentsAndImages.createLocalFilePickerIntent());
                } else {
                    activity4.addAttachment(true);
                }
                activity4.appEventLogger.add(LogEventCode.DETAIL_SEND_NO_ATTACHMENT_ADD);
                return;
            }
            case 8: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                activity.sendAnywayAction.run();
                activity.appEventLogger.add(LogEventCode.DETAIL_SEND_NO_ATTACHMENT_FILE_ANYWAY);
                return;
            }
            case 9: {
                IssueReportFormActivity activity7 = (IssueReportFormActivity) this.target;
                // Builds a confirmation dialog showing the draft's noAttachmentMessage; the
                // negative button gets a DialogClickListener of kind 12, and the positive one an
                // ActivityDialogClickListener of kind 5 bound to this activity.
                AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(activity7);
                dialogBuilder.setTitle(activity7.getString(2131952437));
                dialogBuilder.setMessage(((IssueReport) activity7.userInputBuilder.instance).noAttachmentMessage);
                dialogBuilder.setNegativeButton(2131952435, new DialogClickListener(12));
                dialogBuilder.setPositiveButton(2131952436, new ActivityDialogClickListener(activity7, 5));
                dialogBuilder.create().show();
                return;
            }
            case 10: {
                // The clicked view must be a CheckBox; its new checked state is read here.
                boolean checked = ((CheckBox) v).isChecked();
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                boolean hasPhoneBugreport = false;
                // Scans the draft's ccList and stops at the first phone bug report.
                for (Attachment attachment : Collections.unmodifiableList(((IssueReport) activity.userInputBuilder.instance).ccList)) {
                    String filePath = attachment.filePath;
                    // Bugreports coming from a wearable are not counted as phone bugreports.
                    if (activity.iaChatBotUtil.isBugReportName(filePath)
                            && (TextUtils.isEmpty(filePath) || !filePath.startsWith("wearable-bugreport-"))) {
                        IssueReportFormActivity.LOGGER.atInfo()
                                .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                                "containsPhoneBugreport", 3819, "IssueReportFormActivity.java")
                                .log("Current draft has a phone bugreport %s, generating: %s", filePath, attachment.generating);
                        hasPhoneBugreport = true;
                        break;
                    }
                }
                // There are four outcomes: checked with no phone report starts a capture;
                // unchecked with one cancels; checked with one, or unchecked with none, only logs.
                // For example, ticking the box when ccList holds only a wearable report starts a
                // capture.
                if (checked && !hasPhoneBugreport) {
                    IssueReportFormActivity.LOGGER.atInfo()
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "onCreate",
                            631, "IssueReportFormActivity.java")
                            .log("Check includePhoneBugReport, trigger phone bugreport");
                    activity.captureBugReportInSeparateThread();
                    return;
                }
                // Unchecking cancels by the draft's timezoneName, not the matched
                // attachment's path, and only when that path is non-empty.
                if (!checked && hasPhoneBugreport) {
                    String pendingPath = ((IssueReport) activity.userInputBuilder.instance).timezoneName;
                    IssueReportFormActivity.LOGGER.atInfo()
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "onCreate",
                            635, "IssueReportFormActivity.java")
                            .log("Uncheck includePhoneBugReport, cancel phone bugreport if it's ongoing: %s", pendingPath);
                    if (!TextUtils.isEmpty(pendingPath)) {
                        BugReportCancellationWorker.cancelBugReport(activity.getApplicationContext(), pendingPath);
                    }
                    return;
                }
                IssueReportFormActivity.LOGGER.atInfo()
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "onCreate", 643,
                        "IssueReportFormActivity.java").log("includePhoneBugReport checked: %b, do nothing", checked);
                return;
            }
            // Hides the hint banner and logs nothing.
            case 11:
                ((IssueReportFormActivity) this.target).hintBanner.setVisibility(View.GONE);
                return;
            case 12: {
                IssueReportFormActivity activity12 = (IssueReportFormActivity) this.target;
                activity12.appEventLogger.add(LogEventCode.BUGREPORT_CONFLICT_REUSE);
                // Reuses the report the progress manager still has pending; a null or empty
                // reference shows a long toast instead.
                String pendingBugreport = activity12.bugReportProgressManager.getPendingBugreportReference();
                if (!TextUtils.isEmpty(pendingBugreport)) {
                    MessageBuilder formStateRestorer = activity12.userInputBuilder;
                    if (!formStateRestorer.instance.isMutable()) {
                        formStateRestorer.copyOnWrite();
                    }
                    IssueReport draft = (IssueReport) formStateRestorer.instance;
                    // The reference is stored in timezoneName and registered as a generating
                    // attachment. After that, the in-process input is cleared, the views are
                    // refreshed and the draft is auto-saved.
                    draft.timezoneName = pendingBugreport;
                    activity12.attachmentFactory.registerGeneratingAttachment(activity12.iaChatBotUtil, pendingBugreport);
                    activity12.setAttachmentRequirementError(false);
                    IssueReportFormActivity.LOGGER.atInfo()
                            .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                            "showBugReportConflictDialog", 4096, "IssueReportFormActivity.java")
                            .log("Reuse bugreport: %s", pendingBugreport);
                    activity12.bugReportProgressManager.clearUserInputInProcess();
                    activity12.refreshAttachmentViews();
                    activity12.autoSave();
                    return;
                }
                IssueReportFormActivity.LOGGER.atWarning()
                        .withInjectedLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                        "showBugReportConflictDialog", 4105, "IssueReportFormActivity.java")
                        .log("No pending bugreport.");
                Toast.makeText(activity12, 2131953546, Toast.LENGTH_LONG).show();
                return;
            }
            case 13: {
                IssueReportFormActivity activity2 = (IssueReportFormActivity) this.target;
                // Makes the same attachment choice as case 7, but the conflict event is logged
                // first and nothing is logged afterwards.
                activity2.appEventLogger.add(LogEventCode.BUGREPORT_CONFLICT_RESUME);
                if (FeatureFlags.isLocalFilesStorageForAttachmentsEnabled() && FeatureFlags.isSelectFromAvailableBugReportFilesEnabled()) {
                    activity2.localFilePickerLauncher.launch(BetterBugIntentsAndImages.createLocalFilePickerIntent());
                    return;
                }
                activity2.addAttachment(true);
                return;
            }
            case 14: {
                QuickReportingViewLayout layout = (QuickReportingViewLayout) this.target;
                layout.eventLogger.add(LogEventCode.QUICK_REPORTING_SEND);
                IssueReportFormActivity activity = layout.findIssueReportFormActivity();
                // Marks the send as coming from quick reporting before onSend runs; the flag is
                // not reset here.
                activity.sentFromQuickReport = true;
                activity.onSend();
                return;
            }
            case 15: {
                QuickReportingViewLayout layout = (QuickReportingViewLayout) this.target;
                layout.eventLogger.add(LogEventCode.QUICK_REPORTING_SKIP_TO_FULL_ISSUE_REPORT);
                IssueReportFormActivity activity3 = layout.findIssueReportFormActivity();
                // The switch to the full form happens only when the debug flag is on and the
                // activity is in quick reporting mode; otherwise the break leaves the method with
                // only the event logged.
                if (activity3.debugFlag.get() && activity3.isQuickReportingMode()) {
                    // saveMenuItem may be null, in which case only this visibility step is
                    // skipped.
                    MenuItem saveMenuItem = activity3.saveMenuItem;
                    if (saveMenuItem != null) {
                        saveMenuItem.setVisible(true);
                    }
                    // Reveals a nested view of the full form, and the quick reporting view is
                    // hidden next.
                    activity3.findViewById(2131362419).findViewById(2131362421).findViewById(2131362979)
                            .setVisibility(View.VISIBLE);
                    activity3.quickReportingView.setVisibility(View.GONE);
                    // The form is saved to user input and the quick-reporting extra is removed
                    // before restoreFormByUserInput runs. The scroll view is sent to its top (33
                    // is View.FOCUS_UP) just before restoring, and the two userAction calls
                    // bracket the sequence.
                    activity3.saveFormToUserInput(true);
                    activity3.userAction("backToFullIssueReportForm1");
                    activity3.getIntent().removeExtra("EXTRA_FOR_QUICK_REPORTING");
                    ((ScrollView) activity3.findViewById(2131362904)).fullScroll(33);
                    activity3.restoreFormByUserInput();
                    activity3.userAction("backToFullIssueReportForm2");
                    return;
                }
                break;
            }
            case 16: {
                QuickReportingViewLayout layout = (QuickReportingViewLayout) this.target;
                layout.eventLogger.add(LogEventCode.QUICK_REPORTING_SAVE_AS_DRAFT);
                // Opens the bug list with FLAG_ACTIVITY_CLEAR_TOP, then finishes the form
                // activity; the layout looks up the activity separately for each call.
                layout.findIssueReportFormActivity().startActivity(BetterBugIntentsAndImages.createBugsListIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                layout.findIssueReportFormActivity().finish();
                return;
            }
            case 17: {
                InkEngine channel = ((LiteToolbarFragment) this.target).markupController;
                // Builds a ToolbarCommand from the default instance with an empty payload and
                // payloadCase 23, then sends it to the markup engine; case 18 differs only in
                // using payloadCase 24.
                MessageBuilder builder = ToolbarCommand.DEFAULT_INSTANCE.createBuilder();
                EmptyPayload payload = EmptyPayload.DEFAULT_INSTANCE;
                // copyOnWrite makes the fresh builder's instance mutable before payload and
                // payloadCase are set together.
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                ToolbarCommand command = (ToolbarCommand) builder.instance;
                command.payload = payload;
                command.payloadCase = 23;
                channel.sendCommand((ToolbarCommand) builder.build());
                return;
            }
            case 18: {
                InkEngine channel = ((LiteToolbarFragment) this.target).markupController;
                MessageBuilder builder = ToolbarCommand.DEFAULT_INSTANCE.createBuilder();
                EmptyPayload payload = EmptyPayload.DEFAULT_INSTANCE;
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                ToolbarCommand command = (ToolbarCommand) builder.instance;
                command.payload = payload;
                command.payloadCase = 24;
                channel.sendCommand((ToolbarCommand) builder.build());
                return;
            }
            // Only changes the listeners' state; nothing is sent to the markup engine.
            case 19:
                ((LiteToolbarFragment) this.target).listeners.setState(2);
                return;
            default: {
                // Any kind outside 0 to 19 treats target as a LiteToolbarFragment and v as the
                // colour button that was pressed.
                LiteToolbarFragment fragment = (LiteToolbarFragment) this.target;
                // The color is selected before the options panel is hidden.
                fragment.selectColorButton(v);
                fragment.penOptionsPanel.setVisibility(View.GONE);
                return;
            }
        }
    }
}
