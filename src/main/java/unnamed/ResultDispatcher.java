/*
 * Routes each result delivered to a() to one handler, chosen by the integer type fixed at
 * construction, and applies it to the target object stored with it. One class serves many hosts:
 * by type, the target is cast to the issue report form, the bugs list, the issue search screen,
 * the bug intent dialog, the attach-existing layout, a survey request, a base activity or a
 * generic host. A type that does not match its target's class therefore fails with
 * ClassCastException on the first result. Many branches unwrap the result into an int code and an
 * optional Intent and ignore anything but RESULT_OK with data. They then update the form's report
 * builder and save it, show a toast, or set a result and finish. Type 1 receives a Collection of
 * participants instead, and type 0 receives a permission Map.
 */
package unnamed;

import android.app.Activity;
import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.apps.betterbug.bugsearch.ShowAllIssuesActivity;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;
import com.google.android.apps.betterbug.filebug.DedicatedFieldContainer;
import com.google.android.apps.betterbug.filebugux.AttachExistingIssueRequiredLayout;
import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Holds no state beyond its two final fields, so each instance handles one kind of result for one
 * target, and each launcher with a different handler needs its own instance.
 */
public final class ResultDispatcher implements nn {

    /**
     * Selects the switch branch in a(). It must agree with the runtime class of target, because
     * every branch casts target without checking it first.
     */
    private final int type;

    /**
     * The object each branch acts on. Its required class depends on type: IssueReportFormActivity
     * for 8 to 16, BugsListActivity for 3 and 4, ShowAllIssuesActivity for 2,
     * BugIntentDialogActivity for 5 and 6, AttachExistingIssueRequiredLayout for 7,
     * SurveyDispatcher for 1, and HostHolder for the default branch.
     */
    public final Object target;

    /**
     * Argument order is target then type. Nothing is validated here, so a mismatch between the two
     * surfaces only when a() runs.
     */
    public ResultDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Dispatches a launcher result to the handler selected by the launcher type.
    @Override
    public final void a(Object result) {
        // Codes other than RESULT_OK and RESULT_CANCELED are ignored by the branches that
        // compare against them.
        switch (this.type) {
            // Passes the raw code and Intent straight through with no RESULT_OK or null check
            // here, so handleFileResult receives cancelled results and null data as they are.
            case 12:
                ((IssueReportFormActivity) this.target).handleFileResult(((nm) result).a, ((nm) result).b);
                break;
            case 13:
                // Attachment picker result. When the boolean extra is set, the result is forwarded
                // to handleFileResult with RESULT_OK. Otherwise the file is registered here
                // directly from the Intent's URI, path extra and name extra, then the builder is
                // updated and the input saved.
                nm activityResult = (nm) result;
                int resultCode = activityResult.a;
                Intent intent = activityResult.b;
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Defaults to false when the extra is absent, so an Intent without it takes
                    // the direct-registration path below.
                    boolean boolExtra = intent.getBooleanExtra("EXTRA_RESULT_FROM_FILES_APP", false);
                    ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                            .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleOpenPickerForBugReportsResult", 537, "IssueReportFormActivity.java"))
                            .t("openPickerForAttachmentsResultLauncher result: fromFilesApp = %b", boolExtra);
                    if (boolExtra) {
                        ((IssueReportFormActivity) this.target).handleFileResult(Activity.RESULT_OK, intent);
                    } else {
                        IssueReportFormActivity formActivity = (IssueReportFormActivity) this.target;
                        Uri data = intent.getData();
                        // Each of the three required values (data URI, path extra, name extra)
                        // ends the branch with an error log when null. In those cases nothing is
                        // registered, the builder is untouched and nothing is saved.
                        if (data == null) {
                            ((gdz) ((gdz) IssueReportFormActivity.logger.e())
                                    .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleOpenPickerForBugReportsResult", 546, "IssueReportFormActivity.java"))
                                    .q("Skipped handling the result: fileUri is null.");
                        } else {
                            // Duplicate guard: a URI already present in attachmentsByUri is
                            // skipped, so picking the same file twice yields a single attachment.
                            // The path and name extras are only read after this check passes.
                            if (formActivity.attachmentManager.attachmentsByUri.containsKey(data)) {
                                ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                                        .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleOpenPickerForBugReportsResult", 551, "IssueReportFormActivity.java"))
                                        .t("Skipped handling the result: file already included: %s.", data);
                            } else {
                                String stringExtra = intent.getStringExtra("EXTRA_RESULT_FILE_PATH");
                                if (stringExtra == null) {
                                    ((gdz) ((gdz) IssueReportFormActivity.logger.e())
                                            .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleOpenPickerForBugReportsResult", 558, "IssueReportFormActivity.java"))
                                            .q("Skipped handling the result: filePath is null.");
                                } else {
                                    String stringExtra2 = intent.getStringExtra("EXTRA_RESULT_FILE_NAME");
                                    if (stringExtra2 == null) {
                                        ((gdz) ((gdz) IssueReportFormActivity.logger.e())
                                                .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleOpenPickerForBugReportsResult", 564, "IssueReportFormActivity.java"))
                                                .q("Skipped handling the result: fileName is null.");
                                    } else {
                                        // The same URI is passed for both URI arguments. The
                                        // returned attachment is used only for the log line that
                                        // follows.
                                        Attachment register = formActivity.attachmentManager.registerNewAttachment(formActivity.attachmentFileStore, data, data, stringExtra, stringExtra2);
                                        ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                                                .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleOpenPickerForBugReportsResult", 570, "IssueReportFormActivity.java"))
                                                .t("Registered new attachment: %s", register.fileName);
                                        // Every write to builder.b in this method is preceded by
                                        // running o() when builder.b.I() is false. Keep that guard
                                        // when adding new field writes anywhere in this switch.
                                        hzp builder = formActivity.userInputBuilder;
                                        if (!builder.b.I()) {
                                            builder.o();
                                        }
                                        IssueReport issueReport = (IssueReport) builder.b;
                                        // The cc list is replaced with ibg.a, then the whole list
                                        // from getAttachments() is added, not just the newly
                                        // registered file.
                                        issueReport.ccList = ibg.a;
                                        builder.addAllAttachments(formActivity.attachmentManager.getAttachments());
                                        // Saved only after the builder holds the updated
                                        // attachment list, so the stored input includes the new
                                        // file.
                                        formActivity.saveCurrentInputToDatabase();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 14:
                ((IssueReportFormActivity) this.target).handleRequestPhotosLogsResult(((nm) result).b);
                break;
            case 15:
                ((IssueReportFormActivity) this.target).handleRequestModemLogsResult(((nm) result).b);
                break;
            // Unlike case 15, this branch hands the result code to the V2 handler as well as the
            // Intent.
            case 16:
                nm activityResult2 = (nm) result;
                int resultCode2 = activityResult2.a;
                ((IssueReportFormActivity) this.target).handleRequestModemLogsResultV2(resultCode2, activityResult2.b);
                break;
            case 3:
                nm activityResult3 = (nm) result;
                ((gdz) ((gdz) BugsListActivity.logger.d())
                        .i("com/google/android/apps/betterbug/bugslist/BugsListActivity", "<init>", 343, "BugsListActivity.java"))
                        .t("Turn on Bluetooth result: %s", activityResult3);
                // RESULT_OK shows the success toast and logs COMPLETED, and RESULT_CANCELED shows
                // the abort toast and logs ABORTED. Any other code does nothing beyond the debug
                // log above.
                int resultCode3 = activityResult3.a;
                if (resultCode3 != Activity.RESULT_OK) {
                    if (resultCode3 == Activity.RESULT_CANCELED) {
                        ((BugsListActivity) this.target).showMessage(R.string.bluetooth_hci_logging_abort_toast);
                        ((BugsListActivity) this.target).metricsLogger.logEvent(LogEventCode.ENABLE_BLUETOOTH_HCI_SNOOP_LOG_ABORTED);
                    }
                } else {
                    ((BugsListActivity) this.target).showMessage(R.string.bluetooth_hci_logging_success_toast);
                    ((BugsListActivity) this.target).metricsLogger.logEvent(LogEventCode.ENABLE_BLUETOOTH_HCI_SNOOP_LOG_COMPLETED);
                }
                break;
            case 4:
                nm activityResult5 = (nm) result;
                ((gdz) ((gdz) BugsListActivity.logger.d())
                        .i("com/google/android/apps/betterbug/bugslist/BugsListActivity", "<init>", 357, "BugsListActivity.java"))
                        .t("Turn off Bluetooth result: %s", activityResult5);
                // RESULT_CANCELED shows the same abort toast and event as case 3. On RESULT_OK no
                // toast is shown; instead the platform REQUEST_ENABLE intent is launched through
                // permissionLauncher.
                int resultCode5 = activityResult5.a;
                if (resultCode5 != Activity.RESULT_OK) {
                    if (resultCode5 == Activity.RESULT_CANCELED) {
                        ((BugsListActivity) this.target).showMessage(R.string.bluetooth_hci_logging_abort_toast);
                        ((BugsListActivity) this.target).metricsLogger.logEvent(LogEventCode.ENABLE_BLUETOOTH_HCI_SNOOP_LOG_ABORTED);
                    }
                } else {
                    ((BugsListActivity) this.target).permissionLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
                }
                break;
            case 9:
                nm activityResult4 = (nm) result;
                // Applies a component the user picked. Both attachmentLoader and attachmentSaver
                // are set to the parcelable EXTRA_COMPONENT, and its name and id are copied into
                // the report's bodyText and stepsText. Anything but RESULT_OK with a non-null
                // Intent is ignored.
                if (activityResult4.a == Activity.RESULT_OK) {
                    Intent intent3 = activityResult4.b;
                    if (intent3 != null) {
                        IssueReportFormActivity baseactivity1 = (IssueReportFormActivity) this.target;
                        BuganizerComponent componentExtra = (BuganizerComponent) intent3.getParcelableExtra("EXTRA_COMPONENT");
                        BuganizerComponent userChosenComponent = componentExtra;
                        baseactivity1.attachmentLoader = (userChosenComponent);
                        ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                                .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "setChosenComponent", 2790, "IssueReportFormActivity.java"))
                                .t("setChosenComponent: chosenComponent = %s", baseactivity1.attachmentLoader.toDisplayString());
                        baseactivity1.attachmentSaver = (userChosenComponent);
                        ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                                .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "setChosenComponent", 2793, "IssueReportFormActivity.java"))
                                .t("setChosenComponent: userChosenComponent = %s", baseactivity1.attachmentSaver.toDisplayString());
                        hzp builder12 = (baseactivity1.userInputBuilder);
                        String stringValue12 = baseactivity1.attachmentLoader.name;
                        if (!builder12.b.I()) {
                            builder12.o();
                        }
                        IssueReport issueReport12 = (IssueReport) builder12.b;
                        issueReport12.bodyText = stringValue12;
                        String stringValue22 = baseactivity1.attachmentLoader.id;
                        if (!builder12.b.I()) {
                            builder12.o();
                        }
                        IssueReport issueReport22 = (IssueReport) builder12.b;
                        issueReport22.stepsText = stringValue22;
                        // componentManuallySelected becomes true here, while case 10 sets it to
                        // false for a component resolved from a package.
                        if (!builder12.b.I()) {
                            builder12.o();
                        }
                        ((IssueReport) builder12.b).componentManuallySelected = true;
                        ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                                .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "setChosenComponent", 2801, "IssueReportFormActivity.java"))
                                .t("setChosenComponent: component = %s, suggestedByUser = %b", baseactivity1.attachmentLoader.toDisplayString(), true);
                        ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                                .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "setChosenComponent", 2804, "IssueReportFormActivity.java"))
                                .t("setChosenComponent(status): originalComponent = %s", ((IssueReport) baseactivity1.userInputBuilder.b).originalComponent);
                        // Called last so the UI is refreshed from the builder values written
                        // above.
                        baseactivity1.updateComponentUi();
                    }
                }
                break;
            case 1:
                // Here result is a Collection, not the pair type the other branches unwrap. The
                // getClass() call throws NullPointerException for a null collection before
                // anything is logged or posted.
                Collection collection = (Collection) result;
                collection.getClass();
                ((gdz) ((gdz) DtdiClient.logger.d())
                        .i("com/google/android/apps/betterbug/util/filebug/DtdiClient", "initiateDtdiClient", 56, "DtdiClient.java"))
                        .r("detected %s participants", collection.size());
                ArrayList arrayList1 = new ArrayList();
                SurveyDispatcher request = (SurveyDispatcher) this.target;
                Object client = request.payload;
                // Each participant is passed to a CollectingConsumer built over the client and
                // arrayList1, and arrayList1 is then converted by fze.o into the devices list for
                // the event.
                collection.forEach(new CollectingConsumer(client, arrayList1, 12));
                AnswerList devices = fze.o(arrayList1);
                Object currentUserInputId = request.owner;
                // Both checks run before posting, so a null owner or a null devices list throws
                // and no event is posted. The owner is cast to String when the event is built.
                if (currentUserInputId == null) {
                    throw new NullPointerException("Null currentUserInputId");
                }
                if (devices == null) {
                    throw new IllegalStateException("Missing required properties:".concat(" connectedDevicesList"));
                }
                ((DtdiClient) client).eventLogger.post(new WakeUpDeviceEvent(devices, (String) currentUserInputId));
                break;

            case 0:
                // Permission results arrive as a Map from permission name to Boolean. getOrDefault
                // treats a permission missing from the map as denied.
                Map map = (Map) result;
                // target must be a BetterBugBaseActivity (a Context) for this branch.
                if (BugReportIntents3.isAtLeastT()) {
                    if ((Boolean) map.getOrDefault("android.permission.POST_NOTIFICATIONS", false)) {
                        ((BetterBugBaseActivity) this.target).sessionState.logEvent(LogEventCode.POST_NOTIFICATION_PERMISSION_GRANTED);
                    } else {
                        ((gdz) ((gdz) BetterBugBaseActivity.logger.d()).i("com/google/android/apps/betterbug/base/BetterBugActivity", "checkPermissionResult", 429, "BetterBugActivity.java"))
                                .q("Denied notification permission");
                        ((BetterBugBaseActivity) this.target).sessionState.logEvent(LogEventCode.POST_NOTIFICATION_PERMISSION_DENIED);
                    }
                    PrefsUtil.getDefaultSharedPreferences((Context) this.target).edit()
                            .putBoolean("KEY_HAVE_SEEN_POST_NOTIFICATION_PERMISSION_REQUEST", true).apply();
                }
                Context context = (Context) this.target;
                // The Bluetooth connect outcome is only handled when the app already holds
                // LOCAL_MAC_ADDRESS and isAtLeastS passes. Otherwise the BLUETOOTH_CONNECT entry
                // is ignored and no seen flag is written.
                if (PermissionUtil.hasAllPermissions(context, new String[]{"android.permission.LOCAL_MAC_ADDRESS"}) && ErrorLogUtil.isAtLeastS()) {
                    if ((Boolean) map.getOrDefault("android.permission.BLUETOOTH_CONNECT", false)) {
                        ((BetterBugBaseActivity) this.target).sessionState.logEvent(LogEventCode.FEEDBACK_PREPROCESSOR_BLUETOOTH_CONNECT_PERMISSION_GRANTED);
                    } else {
                        ((gdz) ((gdz) BetterBugBaseActivity.logger.d()).i("com/google/android/apps/betterbug/base/BetterBugActivity", "checkPermissionResult", 445, "BetterBugActivity.java"))
                                .q("Denied bluetooth connect permission");
                        ((BetterBugBaseActivity) this.target).sessionState.logEvent(LogEventCode.FEEDBACK_PREPROCESSOR_BLUETOOTH_CONNECT_PERMISSION_DENIED);
                    }
                    PrefsUtil.getDefaultSharedPreferences(context).edit().putBoolean("KEY_HAVE_SEEN_BLUETOOTH_CONNECT_PERMISSION_REQUEST", true)
                            .apply();
                }
                break;

            case 2: {
                // Search result relay. On RESULT_OK with data, the item id, issue id and type are
                // read from the returned Intent and repacked, then set as this activity's result
                // before it finishes, so the caller receives the selected item.
                nm searchResult = (nm) result;
                gds searchLogger = ShowAllIssuesActivity.logger;
                ((gdz) ((gdz) searchLogger.d())
                        .i("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onCreate", 109, "ShowAllIssuesActivity.java"))
                        .t("searchIssueLauncher result: %s", searchResult);
                Intent searchData = searchResult.b;
                gdz resultLog = (gdz) ((gdz) searchLogger.d())
                        .i("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onCreate", 111, "ShowAllIssuesActivity.java");
                int searchResultCode = searchResult.a;
                resultLog.w("searchIssueLauncher result: result code = %d, data = %s", searchResultCode, searchData);
                // -1 is Activity.RESULT_OK. A cancelled search or a null Intent only logs and
                // leaves the activity open.
                if (searchResultCode == -1 && searchData != null) {
                    ((gdz) ((gdz) searchLogger.d())
                            .i("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onCreate", 115, "ShowAllIssuesActivity.java"))
                            .q("searchIssueLauncher result: result code is RESULT_OK and data is not null");
                    String bugItemId = BetterBugIntentsAndImages.getBugItemId(searchData);
                    ((gdz) ((gdz) searchLogger.d())
                            .i("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onCreate", 118, "ShowAllIssuesActivity.java"))
                            .t("searchIssueLauncher result: bugItemId = %s", bugItemId);
                    String bugItemIssueId = BetterBugIntentsAndImages.getBugItemIssueId(searchData);
                    ((gdz) ((gdz) searchLogger.d())
                            .i("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onCreate", 121, "ShowAllIssuesActivity.java"))
                            .t("searchIssueLauncher result: bugItemIssueId = %s", bugItemIssueId);
                    int bugItemType = BetterBugIntentsAndImages.getBugItemType(searchData);
                    ((gdz) ((gdz) searchLogger.d())
                            .i("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onCreate", 124, "ShowAllIssuesActivity.java"))
                            .r("searchIssueLauncher result: bugItemType = %d", bugItemType);
                    // A new Intent is built instead of forwarding searchData, so only these three
                    // values reach the caller.
                    Intent resultIntent = BetterBugIntentsAndImages.createBugItemIntent(bugItemId, bugItemIssueId, bugItemType);
                    ShowAllIssuesActivity showAllActivity = (ShowAllIssuesActivity) this.target;
                    // setResult is called before finish() so the result is in place when the
                    // activity closes.
                    showAllActivity.setResult(-1, resultIntent);
                    ((gdz) ((gdz) searchLogger.d())
                            .i("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onCreate", 129, "ShowAllIssuesActivity.java"))
                            .q("searchIssueLauncher result: finish+");
                    showAllActivity.finish();
                    ((gdz) ((gdz) searchLogger.d())
                            .i("com/google/android/apps/betterbug/bugsearch/ShowAllIssuesActivity", "onCreate", 131, "ShowAllIssuesActivity.java"))
                            .q("searchIssueLauncher result: finish-");
                }
                break;
            }
            case 5: {
                // Routes the picked item by its type. Type 0 is looked up by item id in the three
                // report adapters, and types 1, 3, 4, 5 and 6 are each looked up by issue id in
                // one pending-bug adapter. Any other type, e.g. 2, and any lookup that returns
                // null, do nothing.
                nm pickResult = (nm) result;
                Intent pickData = pickResult.b;
                if (pickResult.a == -1 && pickData != null) {
                    String pickedItemId = BetterBugIntentsAndImages.getBugItemId(pickData);
                    String pickedIssueId = BetterBugIntentsAndImages.getBugItemIssueId(pickData);
                    int pickedType = BetterBugIntentsAndImages.getBugItemType(pickData);
                    BugIntentDialogActivity dialogActivity = (BugIntentDialogActivity) this.target;
                    if (pickedType == 0) {
                        // A draft report may live in any of the report stores.
                        IssueReport primaryReport = dialogActivity.firstSectionAdapter.findCommentById(pickedItemId);
                        // The three lookups are independent, so clickUserInput runs once for each
                        // adapter that holds a report with this id.
                        if (primaryReport != null) {
                            dialogActivity.clickUserInput(primaryReport);
                        }
                        IssueReport secondaryReport = dialogActivity.secondSectionAdapter.findCommentById(pickedItemId);
                        if (secondaryReport != null) {
                            dialogActivity.clickUserInput(secondaryReport);
                        }
                        IssueReport tertiaryReport = dialogActivity.thirdSectionAdapter.findCommentById(pickedItemId);
                        if (tertiaryReport != null) {
                            dialogActivity.clickUserInput(tertiaryReport);
                        }
                    } else if (pickedType == 1) {
                        BugsListItem bugItem = dialogActivity.fourthSectionAdapter.findPendingBug(pickedIssueId);
                        if (bugItem != null) {
                            dialogActivity.accept(bugItem);
                        }
                    } else if (pickedType == 3) {
                        BugsListItem bugItem = dialogActivity.androidListAdapter.findPendingBug(pickedIssueId);
                        if (bugItem != null) {
                            dialogActivity.accept(bugItem);
                        }
                    } else if (pickedType == 4) {
                        BugsListItem bugItem = dialogActivity.latestBugListAdapter.findPendingBug(pickedIssueId);
                        if (bugItem != null) {
                            dialogActivity.accept(bugItem);
                        }
                    } else if (pickedType == 5) {
                        BugsListItem bugItem = dialogActivity.appBugListAdapter.findPendingBug(pickedIssueId);
                        if (bugItem != null) {
                            dialogActivity.accept(bugItem);
                        }
                    } else if (pickedType == 6) {
                        BugsListItem bugItem = dialogActivity.crossDeviceListAdapter.findPendingBug(pickedIssueId);
                        if (bugItem != null) {
                            dialogActivity.accept(bugItem);
                        }
                    }
                }
                break;
            }
            case 6: {
                // Same routing as case 5 for types 3 to 6, but the extras are read directly. Types
                // 0 and 1, and the default -1 returned for a missing type extra, match no branch
                // and do nothing.
                nm issueResult = (nm) result;
                Intent issueData = issueResult.b;
                if (issueResult.a == -1 && issueData != null) {
                    String issueIdExtra = issueData.getStringExtra("EXTRA_BUG_ITEM_ISSUE_ID");
                    int typeExtra = issueData.getIntExtra("EXTRA_BUG_ITEM_TYPE", -1);
                    BugIntentDialogActivity issueActivity = (BugIntentDialogActivity) this.target;
                    if (typeExtra == 3) {
                        BugsListItem bugItem = issueActivity.androidListAdapter.findPendingBug(issueIdExtra);
                        if (bugItem != null) {
                            issueActivity.accept(bugItem);
                        }
                    } else if (typeExtra == 4) {
                        BugsListItem bugItem = issueActivity.latestBugListAdapter.findPendingBug(issueIdExtra);
                        if (bugItem != null) {
                            issueActivity.accept(bugItem);
                        }
                    } else if (typeExtra == 5) {
                        BugsListItem bugItem = issueActivity.appBugListAdapter.findPendingBug(issueIdExtra);
                        if (bugItem != null) {
                            issueActivity.accept(bugItem);
                        }
                    } else if (typeExtra == 6) {
                        BugsListItem bugItem = issueActivity.crossDeviceListAdapter.findPendingBug(issueIdExtra);
                        if (bugItem != null) {
                            issueActivity.accept(bugItem);
                        }
                    }
                }
                break;
            }
            case 7: {
                // Null or empty issue ids are ignored. The id is stored in the report's issueId
                // only when the form's current issue type is ATTACH_EXISTING; an unknown number is
                // mapped to UNRECOGNIZED and so never matches. The issue number field shows the id
                // either way.
                nm attachResult = (nm) result;
                Intent attachData = attachResult.b;
                if (attachResult.a == -1 && attachData != null) {
                    String attachedIssueId = BetterBugIntentsAndImages.getBugItemIssueId(attachData);
                    if (!TextUtils.isEmpty(attachedIssueId)) {
                        AttachExistingIssueRequiredLayout requiredLayout = (AttachExistingIssueRequiredLayout) this.target;
                        IssueReportFormActivity layoutActivity = requiredLayout.findIssueReportFormActivity();
                        IssueType currentType = IssueType.forNumber(((IssueReport) layoutActivity.userInputBuilder.b).issueType);
                        if ((currentType == null ? IssueType.UNRECOGNIZED : currentType).equals(IssueType.ATTACH_EXISTING)) {
                            hzp attachBuilder = layoutActivity.userInputBuilder;
                            if (!attachBuilder.b.I()) {
                                attachBuilder.o();
                            }
                            IssueReport attachReport = (IssueReport) attachBuilder.b;
                            // Throws NullPointerException for null; the isEmpty check above
                            // already excludes null and empty ids.
                            attachedIssueId.getClass();
                            attachReport.issueId = attachedIssueId;
                        }
                        requiredLayout.issueNumberLayout.setText(attachedIssueId);
                    }
                }
                break;
            }
            // Only the Intent reaches handleAttachmentPickerResult; the result code is not checked
            // here.
            case 8: {
                ((IssueReportFormActivity) this.target).handleAttachmentPickerResult(((nm) result).b);
                break;
            }
            case 10: {
                // Target app chooser. It needs RESULT_OK, non-null data and a non-empty target
                // package, and each failing check breaks out with at most one log line. Example: a
                // cancelled chooser returns a code other than -1 and stops at the first check
                // without logging.
                nm targetResult = (nm) result;
                if (targetResult.a != -1) {
                    break;
                }
                Intent targetData = targetResult.b;
                if (targetData == null) {
                    ((gdz) ((gdz) IssueReportFormActivity.logger.f())
                            .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "<init>", 419, "IssueReportFormActivity.java"))
                            .q("chooseTargetLauncher resulting null data!");
                    break;
                }
                String packageName = BugReportIntents.getTargetPackage(targetData);
                if (TextUtils.isEmpty(packageName)) {
                    ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                            .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "<init>", 426, "IssueReportFormActivity.java"))
                            .t("chooseTargetLauncher result pkg = %s", packageName);
                    break;
                }
                IssueReportFormActivity targetActivity = (IssueReportFormActivity) this.target;
                // Writes the package onto getIntent(), so later reads of the activity's own Intent
                // see the chosen target.
                BugReportIntents.putTargetPackage(targetActivity.getIntent(), packageName);
                // Resolves the component from the package, falling back to
                // getNotVisibleComponent() when findComponent yields an empty Optional.
                targetActivity.attachmentLoader = (BuganizerComponent) targetActivity.componentResolver.findComponent(packageName)
                        .orElse(targetActivity.componentResolver.getNotVisibleComponent());
                hzp targetBuilder = targetActivity.userInputBuilder;
                String componentName = targetActivity.attachmentLoader.name;
                if (!targetBuilder.b.I()) {
                    targetBuilder.o();
                }
                IssueReport targetReport = (IssueReport) targetBuilder.b;
                // As in case 9, the component's name and id go to bodyText and stepsText. Here,
                // though, componentManuallySelected is set to false, and originalComponent records
                // the component's display string.
                targetReport.bodyText = componentName;
                String componentId = targetActivity.attachmentLoader.id;
                if (!targetBuilder.b.I()) {
                    targetBuilder.o();
                }
                ((IssueReport) targetBuilder.b).stepsText = componentId;
                if (!targetBuilder.b.I()) {
                    targetBuilder.o();
                }
                ((IssueReport) targetBuilder.b).componentManuallySelected = false;
                String originalComponent = targetActivity.attachmentLoader.toDisplayString();
                if (!targetBuilder.b.I()) {
                    targetBuilder.o();
                }
                IssueReport originalReport = (IssueReport) targetBuilder.b;
                originalComponent.getClass();
                originalReport.originalComponent = originalComponent;
                hzp appBuilder = targetActivity.userInputBuilder;
                // appName and originalComponent are null-checked via getClass() before storing, so
                // a null value throws at that point and no later step runs.
                String appName = targetActivity.appInfoProvider.getAppName(packageName);
                if (!appBuilder.b.I()) {
                    appBuilder.o();
                }
                IssueReport appReport = (IssueReport) appBuilder.b;
                appName.getClass();
                appReport.targetAppLabel = appName;
                AppInfo appInfo = targetActivity.appInfoProvider.getAppInfo(packageName);
                // When app info exists, the tag list is replaced with ibg.a before setAppInfo
                // runs. Without app info, the tag list and app info keep their previous values.
                if (appInfo != null) {
                    hzp infoBuilder = targetActivity.userInputBuilder;
                    if (!infoBuilder.b.I()) {
                        infoBuilder.o();
                    }
                    ((IssueReport) infoBuilder.b).tagList = ibg.a;
                    infoBuilder.setAppInfo(appInfo);
                }
                // The issue type is forced to APP_ISSUE before every dynamic field in the report
                // is passed to a ConsumerSwitch bound to the activity with 1.
                targetActivity.issueType = IssueType.APP_ISSUE;
                Collections.unmodifiableList(((IssueReport) targetActivity.userInputBuilder.b).dynamicFields).stream()
                        .forEach(new ConsumerSwitch(targetActivity, 1));
                // Saved after all builder writes, so the persisted input contains the chosen
                // package's component, app label and app info.
                targetActivity.saveCurrentInputToDatabase();
                gdz targetLog = (gdz) ((gdz) IssueReportFormActivity.logger.d())
                        .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "<init>", 452, "IssueReportFormActivity.java");
                String savedAppName = ((IssueReport) targetActivity.userInputBuilder.b).targetAppLabel;
                BuganizerComponent chosenComponent = targetActivity.attachmentLoader;
                targetLog.G("chooseTargetLauncher result: pkg = %s, appName = %s, component = %s (%s)", packageName, savedAppName,
                        chosenComponent.name, chosenComponent.id);
                break;
            }
            case 11: {
                // App picker for a dedicated field. After the same code, data and package checks
                // as case 10, the app name is written into the field view that launched the
                // picker, identified by the container's activeElement.
                nm pickerResult = (nm) result;
                if (pickerResult.a != -1) {
                    ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                            .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "<init>", 465, "IssueReportFormActivity.java"))
                            .q("dedicatedFieldContainerAppPickerLauncher result not OK");
                    break;
                }
                Intent pickerData = pickerResult.b;
                if (pickerData == null) {
                    ((gdz) ((gdz) IssueReportFormActivity.logger.f())
                            .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "<init>", 469, "IssueReportFormActivity.java"))
                            .q("dedicatedFieldContainerAppPickerLauncher result has null data");
                    break;
                }
                String pickedPackage = BugReportIntents.getTargetPackage(pickerData);
                if (TextUtils.isEmpty(pickedPackage)) {
                    ((gdz) ((gdz) IssueReportFormActivity.logger.d())
                            .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "<init>", 476, "IssueReportFormActivity.java"))
                            .t("dedicatedFieldContainerAppPickerLauncher result pkg = %s", pickedPackage);
                    break;
                }
                IssueReportFormActivity pickerActivity = (IssueReportFormActivity) this.target;
                String pickedAppName = pickerActivity.appInfoProvider.getAppName(pickedPackage);
                gds formLogger = IssueReportFormActivity.logger;
                ((gdz) ((gdz) formLogger.d())
                        .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "<init>", 480, "IssueReportFormActivity.java"))
                        .F("dedicatedFieldContainerAppPickerLauncher AppName (pkg) = %s (%s), dynamicIssueCategoryViewLayout = %s",
                                pickedAppName, pickedPackage, pickerActivity.dynamicIssueCategoryViewLayout);
                DynamicIssueCategoryViewLayout categoryLayout = pickerActivity.dynamicIssueCategoryViewLayout;
                // With no dynamicIssueCategoryViewLayout, nothing is updated beyond the log line
                // above.
                if (categoryLayout != null) {
                    String displayedAppName = pickerActivity.appInfoProvider.getAppName(pickedPackage);
                    DedicatedFieldContainer fieldContainer = categoryLayout.dedicatedFieldContainer;
                    DedicatedFieldViewHolder initiatingElement = fieldContainer.activeElement;
                    // A null activeElement means no field is waiting for this result, so the
                    // branch exits after an error log.
                    if (initiatingElement == null) {
                        ((gdz) ((gdz) DedicatedFieldContainer.logger.f())
                                .i("com/google/android/apps/betterbug/filebug/DedicatedFieldContainer", "onAppPickerResult", 508, "DedicatedFieldContainer.java"))
                                .q("no initiating element!");
                        break;
                    }
                    // activeElement is cleared before the views are updated, so a second result
                    // without a fresh launch reaches the null check above.
                    fieldContainer.activeElement = null;
                    ((gdz) ((gdz) DedicatedFieldContainer.logger.d())
                            .i("com/google/android/apps/betterbug/filebug/DedicatedFieldContainer", "onAppPickerResult", 513, "DedicatedFieldContainer.java"))
                            .C("onAppPickerResult appName = %s, dedicatedFieldAppPickerListener = %s", displayedAppName,
                                    fieldContainer.fieldSet);
                    ((TextView) initiatingElement.view.findViewById(2131361959)).setText(displayedAppName);
                    // The second text view is changed only for a non-empty name. An empty name
                    // blanks the first view and leaves the second one unchanged.
                    if (!displayedAppName.isEmpty()) {
                        ((TextView) initiatingElement.view.findViewById(2131362117))
                                .setText(fieldContainer.getContext().getString(2131952127));
                    }
                    // When fieldSet is non-null, the update travels from fieldSet's owner layout
                    // to that layout's appPickerListener, and then to the listener's owner form
                    // through onDedicatedFieldsUpdated.
                    DedicatedFieldListener pickerListener = fieldContainer.fieldSet;
                    if (pickerListener != null) {
                        ((gdz) ((gdz) DynamicIssueCategoryViewLayout.logger.d())
                                .i("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout$1",
                                        "onAppPickerUiUpdatedFromActivityResult", 161, "DynamicIssueCategoryViewLayout.java"))
                                .q("onDedicatedFieldContainerUpdatedFromActivityResult");
                        DedicatedFieldListener layoutListener = ((DynamicIssueCategoryViewLayout) pickerListener.owner).appPickerListener;
                        ((gdz) ((gdz) formLogger.d())
                                .i("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity$6",
                                        "onDedicatedFieldContainerUpdatedFromActivityResult", 855, "IssueReportFormActivity.java"))
                                .q("onDedicatedFieldContainerUpdatedFromActivityResult");
                        ((IssueReportFormActivity) layoutListener.owner).onDedicatedFieldsUpdated();
                    }
                }
                break;
            }
            // Types not handled above, e.g. 17 or a negative value, land here. The result must be
            // a non-null instance of the pair type or the cast and getClass() throw, but its
            // contents are unused: a DeferredAction built from the host, false and 6 is posted to
            // the host's callbacks.
            default: {
                ((nm) result).getClass();
                Object host = this.target;
                DeferredAction deferredAction = new DeferredAction(host, false, 6);
                ((HostHolder) host).callbacks.post(deferredAction);
                break;
            }
        }
    }
}
