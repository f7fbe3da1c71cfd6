/*
 * Routes a dialog button click to one of several actions chosen by the kind code fixed at
 * construction. Target and payload are untyped, and each branch casts them to the classes its kind
 * expects, so a mismatched pair fails with a ClassCastException at click time. Kinds 0 and 1 copy
 * an issue's deviceModel text to the clipboard, 2 and 3 delete a bug item and then show a
 * snackbar, 4 deletes a step, 5 replaces a form's connected device, and 6 opens an issue type
 * popup. Any other kind attaches a provider to a fragment's context.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.google.android.apps.betterbug.filebug.EditTextGroup;
import com.google.android.apps.betterbug.filebugux.ConnectedDeviceViewLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

public final class ActionClickListener2 implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; every value other than 0 to 6 falls to the default branch.
     */
    private final int kind;
    /**
     * The object acted on: an issue entry, a view, a form layout or a fragment, depending on kind.
     */
    public final Object target;
    /**
     * The data the chosen action needs: issue details, a view holder, a boxed step index, a
     * device, an activity or a host holder.
     */
    public final Object payload;

    /**
     * Takes target before payload; kind picks the action.
     */
    public ActionClickListener2(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 differ only in the entry class cast from target; both reach the
                // activity through the entry's adapter.
                ProactiveOrDetectedIssue proactiveOrDetectedIssue = (ProactiveOrDetectedIssue) this.target;
                AppContext activity = proactiveOrDetectedIssue.adapter.activity;
                ClipboardManager clipboardManager = activity.getSystemService(ClipboardManager.class);
                FeedbackDetails feedbackDetails = (FeedbackDetails) this.payload;
                // The clip holds deviceModel under the label "error details", the same text
                // DropBoxEntry.viewErrorDetails shows as the dialog message; the toast follows the
                // copy.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("error details", feedbackDetails.deviceModel));
                Toast.makeText(activity, 2131953535, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                DropBoxEntry dropBoxEntry = (DropBoxEntry) this.target;
                AppContext activity = dropBoxEntry.adapter.activity;
                ClipboardManager clipboardManager = activity.getSystemService(ClipboardManager.class);
                FeedbackDetails feedbackDetails = (FeedbackDetails) this.payload;
                clipboardManager.setPrimaryClip(ClipData.newPlainText("error details", feedbackDetails.deviceModel));
                Toast.makeText(activity, 2131953535, Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                // Logs whether the item's issue is active and unresolved, and records the
                // dedicated event only in that case, before the shared delete path.
                LogRecord logRecord = (BugsListBaseAdapter.logger.atInfo()).withSource("com/google/android/apps/betterbug/bugslistbase/BugsListBaseAdapter$BugItemViewHolder", "onClickForUserReportedIssueItem", 2379, "BugsListBaseAdapter.java");
                BugItemViewHolder bugItemViewHolder = (BugItemViewHolder) this.payload;
                logRecord.logf("Delete the draft, isNonPostCompletedUuidMatchedOrigin = %b", UserInputUtil.isActiveUnresolved(bugItemViewHolder.item.issue));
                if (UserInputUtil.isActiveUnresolved(bugItemViewHolder.item.issue)) {
                    bugItemViewHolder.adapter.eventLogger.logEvent(LogEventCode.DELETE_UUID_MATCHED_ORIGIN_DRAFT);
                }
                View view = (View) this.target;
                BugsListBaseAdapter bugsListBaseAdapter = bugItemViewHolder.adapter;
                // The item is removed temporarily first and only then is the snackbar shown,
                // anchored to the clicked view held in target.
                bugsListBaseAdapter.deleteBugTemporarily(bugItemViewHolder.item, bugItemViewHolder.b());
                bugsListBaseAdapter.showUndoDeleteSnackbar(view);
                return;
            }
            case 3: {
                BugItemViewHolder bugItemViewHolder = (BugItemViewHolder) this.payload;
                // Same delete path as kind 2, but the cross-device event is logged on every click.
                LogEventCode logEventCode = LogEventCode.DELETE_CROSS_DEVICE_BUG;
                View view = (View) this.target;
                BugsListBaseAdapter bugsListBaseAdapter = bugItemViewHolder.adapter;
                bugsListBaseAdapter.eventLogger.logEvent(logEventCode);
                bugsListBaseAdapter.deleteBugTemporarily(bugItemViewHolder.item, bugItemViewHolder.b());
                bugsListBaseAdapter.showUndoDeleteSnackbar(view);
                return;
            }
            case 4: {
                EditTextGroup editTextGroup = (EditTextGroup) this.target;
                // Payload must be a boxed Integer step index; any other type throws at the cast.
                editTextGroup.deleteStep(((Integer) this.payload).intValue());
                return;
            }
            case 5: {
                ConnectedDeviceViewLayout connectedDeviceViewLayout = (ConnectedDeviceViewLayout) this.target;
                IssueReportFormActivity findIssueReportFormActivity = connectedDeviceViewLayout.findIssueReportFormActivity();
                ProtoBuilder userInputBuilder = findIssueReportFormActivity.userInputBuilder;
                // The builder's message must be mutable before clearConnectedDevice edits it in
                // place.
                if (!userInputBuilder.message.isMutable()) {
                    userInputBuilder.makeMutable();
                }
                Object device = this.payload;
                // Clearing comes before the save, so the stored input has the cleared device
                // field; only then is the chosen device's companion app info applied to the
                // layout.
                IssueReport.clearConnectedDevice((IssueReport) userInputBuilder.message);
                findIssueReportFormActivity.saveCurrentInputToDatabase();
                connectedDeviceViewLayout.applyCompanionAppInfo((CompanionDevice) device);
                return;
            }
            case 6: {
                // The popup is anchored to the clicked view held in target.
                View view2 = (View) this.target;
                ((IssueReportFormActivity) this.payload).showIssueTypePopup(view2);
                return;
            }
            default: {
                // Reached for every kind not handled above.
                Context context = ((FragmentBase) this.target).getContext();
                ((HostHolder) this.payload).provider.attach(context);
                return;
            }
        }
    }

    /**
     * Takes payload before target, the reverse of the first constructor.
     */
    public ActionClickListener2(Object payload, Object target, int kind, byte[] marker) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
