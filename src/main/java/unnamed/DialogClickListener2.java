/*
 * Routes a dialog button click to one of twenty-one branches chosen by the integer given at
 * construction, and acts on the object stored with it. Each branch casts the target to the type it
 * expects: a bugs list, a preference dialog, a bug intent dialog, a cross-device receiving
 * activity or an issue report form. The action code and the target passed to a constructor must
 * therefore match, or the cast throws ClassCastException. Most branches log an event code and then
 * call into the target, for example to send the report, collect logs or start a service; values
 * above 19 fall to the default branch.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.BugreportParams;

import com.google.android.apps.betterbug.bugreports.BugReportCancellationWorker;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;
import com.google.android.apps.betterbug.filebug.CrossDeviceIssueOnReceivingDeviceActivity;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.ArrayList;
import java.util.List;

// Click listener
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed for the listener's life, so one instance always
     * performs the same action.
     */
    private final int action;
    /**
     * Receiver of the action; its run-time type has to match what the branch for action casts it
     * to.
     */
    public final Object target;

    // Listen for button click event
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only action 1 reads the which argument; every other branch ignores which button or item
        // was pressed and returns right after its work.
        int action = this.action;
        // Index for the scan in action 0; the other branches do not use it.
        int i = 0;
        switch (action) {
            case 0: {
                BugsListActivity activity = (BugsListActivity) this.target;
                // Action 0 starts the dismiss service with KEY_TYPE 3, shows a snackbar on the
                // base activity's content view, then hands each adapter entry at position 1 to a
                // consumer.
                activity.startService(DropBoxEntryIntents.createDismissEntryIntent().putExtra("KEY_TYPE", 3));
                MiscUtils.makeSnackbar(((BetterBugBaseActivity) this.target).getContentView(),
                        2131953526, -1).show();

                DetectedIssuesAdapter detectedIssuesAdapter = activity.detectedIssuesAdapter;
                List list = new ArrayList();
                // Matching entries are gathered into a separate list before the consumer runs, so
                // the scan over the adapter's entries finishes before any item is handled; with
                // entries at positions [1, 0, 1], the list holds the first and third.
                while (i < detectedIssuesAdapter.entries.size()) {
                    if (((DetectedIssueItem) detectedIssuesAdapter.entries.get(i)).getPosition() == 1) {
                        list.add((DetectedIssueItem) detectedIssuesAdapter.entries.get(i));
                    }
                    i++;
                }
                // This branch uses ItemConsumer(1), while action 2 uses ItemConsumer(0) on its own
                // adapter type.
                list.forEach(new ItemConsumer(1));
                return;
            }
            // Stores the tapped row as the chosen index and records -1, the value of
            // DialogInterface.BUTTON_POSITIVE, as the button pressed before dismissing.
            case 1: {
                ((ListPreferenceDialog) this.target).clickedEntryIndex = which;
                ((PreferenceDialog) this.target).whichButtonClicked = -1;
                dialog.dismiss();
                return;
            }
            case 2: {
                BugsListActivity activity = (BugsListActivity) this.target;

                // Same sequence as action 0 but for the second adapter: the service intent comes
                // from detectedIssueUpdatingIntent, and issues are picked when getType() equals 1.
                activity.startService(ServiceApi2.detectedIssueUpdatingIntent().putExtra("KEY_TYPE", 3));
                MiscUtils.makeSnackbar(((BetterBugBaseActivity) this.target).getContentView(), 2131953526, -1).show();
                DetectedIssuesAdapter2 detectedIssuesAdapterV2 = activity.detectedIssuesAdapterV2;
                List list = new ArrayList();

                for (int index = 0; index < detectedIssuesAdapterV2.issues.size(); index = index + 1) {
                    if (((DetectedEntry) detectedIssuesAdapterV2.issues.get(index)).getType() == 1) {
                        list.add((DetectedEntry) detectedIssuesAdapterV2.issues.get(index));
                    }
                }

                list.forEach(new ItemConsumer(0));
                return;
            }
            case 3: {
                BugIntentDialogActivity activity = (BugIntentDialogActivity) this.target;
                activity.metricsLogger.logEvent(LogEventCode.BUGREPORT_SHORTCUT_SAVE_TO_LOCAL_FILES);
                // When a bug report is already in progress, the progress flag is raised before the
                // shell request, and the same in-progress state is passed to
                // requestShellBugreport.
                if (activity.bugReportProgressManager.isInProgress()) {
                    activity.bugReportProgressManager.progressFlag.set(true);
                }

                (BugIntentDialogActivity.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "clickBugreportShortcutItem", 1040, "BugIntentDialogActivity.java").log("Request shell bugreport.");
                activity.eventLogger.requestShellBugreport(new BugreportParams(1), activity.bugReportProgressManager.isInProgress());
                // The shortcut's saved user input is identified by its titleText, and that single
                // id is sent in a list to a foreground service; the log line below describes this
                // as a request to delete that input.
                ArrayList ids = new ArrayList();
                IssueReport userInput = BugreportShortcutActivityHelper.getUserInput((Activity) this.target);
                ids.add(userInput.titleText);
                (BugIntentDialogActivity.logger.atInfo()).withLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "clickBugreportShortcutItem", 1050, "BugIntentDialogActivity.java").log("Request to delete the user input of bugreport shortcut: %s", userInput.titleText);
                activity.startForegroundService(BugReportIntents3.createBugIdListIntent(ids));
                // The activity finishes here unless finishIfNotShareFlow finds it is in a share
                // flow.
                activity.finishIfNotShareFlow();
                return;
            }
            case 4: {
                CrossDeviceIssueOnReceivingDeviceActivity activity = (CrossDeviceIssueOnReceivingDeviceActivity) this.target;
                // Cancels the ongoing bug report through the application context before logging
                // and closing the activity.
                BugReportCancellationWorker.cancelOngoingBugReport(activity.getApplicationContext());
                activity.eventLogger.logEvent(LogEventCode.CROSS_DEVICE_RECEIVE_WAKE_UP_REQUEST_CANCEL_BUGREPORT);
                activity.finish();
                return;
            }
            case 5: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                MessageBuilder userInputBuilder = activity.userInputBuilder;
                // The builder's instance may be immutable, so copyOnWrite runs before any field is
                // written; the same guard appears before each mutation in these files.
                // pendingConfirmation is cleared before send is called.
                if (!userInputBuilder.instance.isMutable()) {
                    userInputBuilder.copyOnWrite();
                }
                IssueReport userInput = (IssueReport) userInputBuilder.instance;
                IssueReport defaultInstance = IssueReport.defaultInstance;
                userInput.pendingConfirmation = false;
                activity.presenter.send();
                return;
            }
            case 6: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                // Actions 6 and 15 log and continue modem log collection, the latter through the
                // V2 path; actions 7 and 17 only log the dismissal.
                activity.eventLogger7.logEvent(LogEventCode.CONTINUE_COLLECTING_MODEM_LOGS);
                activity.continueModemLogs();
                return;
            }
            case 7: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                activity.eventLogger7.logEvent(LogEventCode.DISMISS_COLLECTING_MODEM_LOGS);
                return;
            }
            case 8: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                // Allowing PSI logs calls allowPsiLogs, while denying them (action 9) goes
                // straight to sending the report.
                activity.eventLogger7.logEvent(LogEventCode.ALLOW_PSI_LOGS);
                activity.allowPsiLogs();
                return;
            }
            case 9: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                activity.eventLogger7.logEvent(LogEventCode.DENY_PSI_LOGS);
                activity.presenter.send();
                return;
            }
            case 10: {
                Object targetObject = this.target;
                IssueReportFormActivity activity = (IssueReportFormActivity) targetObject;
                // A fresh bug report is taken only when no retrieval is in progress. Otherwise a
                // full-screen dialog with a conflict title and message is registered and shown
                // through the target's fragment manager, which requires the target to also be an
                // AppContext.
                if (activity.bugreportRetriever.isInProgress()) {
                    activity.eventLogger7.logEvent(LogEventCode.TAKE_FRESH_BUG_REPORT_DIALOG_BUG_REPORT_CONFLICT);
                    BetterBugFullScreenDialogFragment fragment = new BetterBugFullScreenDialogFragment();
                    fragment.toolbarTitleResId = 2131952035;
                    fragment.message = activity.getString(2131952034);
                    activity.registerDialog(fragment);
                    fragment.show(((AppContext) targetObject).fragmentManager(), null);
                    return;
                }
                activity.eventLogger7.logEvent(LogEventCode.TAKE_FRESH_BUG_REPORT_DIALOG_TAKE_BUG_REPORT);
                activity.takeFreshBugreport();
                return;
            }
            case 11: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                // Returning to the draft only logs; continuing (action 12) logs and then sends.
                activity.eventLogger7.logEvent(LogEventCode.MISSING_CONNECTED_DEVICE_RETURN_TO_DRAFT);
                return;
            }
            case 12: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                activity.eventLogger7.logEvent(LogEventCode.MISSING_CONNECTED_DEVICE_CONTINUE_AND_SEND);
                activity.presenter.send();
                return;
            }
            case 13: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                // Unlike action 10, action 13 takes a fresh bug report without checking for one in
                // progress and without logging.
                activity.takeFreshBugreport();
                return;
            }
            case 14: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                // Leaves the form, passing true to exitForm.
                activity.exitForm(true);
                return;
            }
            case 15: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                activity.eventLogger7.logEvent(LogEventCode.CONTINUE_COLLECTING_MODEM_LOGS_V2);
                activity.continueModemLogsV2();
                return;
            }
            case 16: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                activity.eventLogger7.logEvent(LogEventCode.TAKE_FRESH_BUG_REPORT_DIALOG_DISMISS);
                // Actions 1 and 16 are the only branches that dismiss the dialog themselves.
                dialog.dismiss();
                return;
            }
            case 17: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                activity.eventLogger7.logEvent(LogEventCode.DISMISS_COLLECTING_MODEM_LOGS_V2);
                return;
            }
            case 18: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                // Reads the draft id before the status changes, then asks the screen recording
                // service to prepare for that draft.
                String draftId = ((IssueReport) activity.userInputBuilder.instance).titleText;
                activity.startService(BetterBugHelper.screenRecordingServiceIntent().setAction("com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_PREPARE")
                        .putExtra("EXTRA_DRAFT_USER_INPUT_ID", draftId));

                (IssueReportFormActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "handleRecordingScreenAction", 4040, "IssueReportFormActivity.java").log("Update to RECORDING: %s", ((IssueReport) activity.userInputBuilder.instance).titleText);
                // Marks the input as RECORDING, saves it and calls notifyStateChanged, and only
                // then finishes and removes the task, so the new status is saved before the
                // activity goes away.
                MessageBuilder userInputBuilder = activity.userInputBuilder;
                IssueStatus recording = IssueStatus.RECORDING;
                if (!userInputBuilder.instance.isMutable()) {
                    userInputBuilder.copyOnWrite();
                }
                ((IssueReport) userInputBuilder.instance).status = recording.getNumber();
                activity.saveUserInput();
                activity.notifyStateChanged();
                activity.finishAndRemoveTask();
                return;
            }
            case 19: {
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                // Going back to the draft after a bug report time mismatch only logs; the default
                // branch logs that the report is sent anyway, then sends it.
                activity.eventLogger7.logEvent(LogEventCode.BUGREPORT_TIME_NOT_MATCH_BACK_TO_DRAFT);
                return;
            }
            default: {
                // Catches action 20 and any other value not listed, so an unexpected code still
                // sends the report.
                IssueReportFormActivity activity = (IssueReportFormActivity) this.target;
                activity.eventLogger7.logEvent(LogEventCode.BUGREPORT_TIME_NOT_MATCH_SEND_ANYWAY);
                activity.presenter.send();
                return;
            }
        }
    }

    /**
     * Used for action 1, whose branch casts the target to both ListPreferenceDialog and
     * PreferenceDialog.
     */
    public DialogClickListener2(ListPreferenceDialog preferenceDialog, int i) {
        this.action = i;
        this.target = preferenceDialog;
    }

    /**
     * Used for every other action; the branch taken must be able to cast this activity to its
     * expected subtype.
     */
    public DialogClickListener2(BetterBugBaseActivity issueDetailsDialogActivity, int i) {
        this.action = i;
        this.target = issueDetailsDialogActivity;
    }
}
