/*
 * Single item-click listener whose action code picks both the handler and the type that target is
 * cast to: an AttachmentTile popup menu, a checked list popup, the form's frequency and severity
 * lists, the license menu, or an autocomplete view. Each branch reads the clicked position i or
 * the id j and ends by updating the target, starting an activity or dismissing a popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.apps.betterbug.attachment.AttachmentTile;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.libraries.social.licenses.LicenseActivity;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;

import java.time.Instant;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * 0 through 4 each pick a branch; any other value is handled as the autocomplete view.
     */
    private final int action;
    public final Object target;

    public ItemClickHandler(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        int action = this.action;
        if (action == 0) {
            AttachmentTile attachmentTile = (AttachmentTile) this.target;
            Context context = attachmentTile.getContext();
            // Menu ids: 0 reuses the attachment in a new report, 1 deletes it, 2 saves it through
            // the tile; any other id only dismisses the popup.
            if (j == 0L) {
                boolean shareModalEnabled = FeatureFlags.INSTANCE.get().isShareModalForReuseBugReportAttachmentEnabled();
                LoggerFactory logger = AttachmentTile.LOGGER;
                ((LogApi) ((LogApi) logger.atInfo()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile", "updatePopupMenu", 305, "AttachmentTile.java")).log("enableShareModalForReuseBugReportAttachment = %s", shareModalEnabled);
                // A fresh user input stamped with the current time is merged into a builder and
                // given this tile's attachment, so the new report holds what createUserInput sets
                // plus this one attachment.
                ProtoMessage userInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
                ProtoBuilder protoBuilder = (ProtoBuilder) userInput.dynamicMethod(5, null);
                protoBuilder.mergeFrom(userInput);
                protoBuilder.addAttachment(attachmentTile.attachment);
                IssueReport issueReport = (IssueReport) protoBuilder.build();
                Intent intent;
                if (shareModalEnabled) {
                    // The excluding id carries the form's titleText, or null when the context is
                    // not the form activity.
                    String userInputId = context instanceof IssueReportFormActivity ? ((IssueReport) ((IssueReportFormActivity) context).userInputBuilder.instance).titleText : null;
                    intent = BugReportIntents.createBugIntentDialogIntent(issueReport);
                    intent.putExtra("EXTRA_FROM_REUSE_BUGREPORT_ATTACHMENT", true);
                    intent.putExtra("EXTRA_EXCLUDING_USER_INPUT_ID", userInputId);
                } else {
                    intent = BugReportIntents.createSavedInputIntent(issueReport);
                }
                // Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Without an Activity no intent is started and no reuse event is logged; the popup
                // is still dismissed before returning.
                if (!(context instanceof Activity)) {
                    ((LogApi) ((LogApi) logger.atSevere()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile", "updatePopupMenu", 321, "AttachmentTile.java")).log("Unable to launch file bug activity since no valid context could be found.");
                    attachmentTile.popupMenu.dismiss();
                    return;
                }
                Activity activity = (Activity) context;
                activity.startActivity(intent);
                // In share-modal mode the current activity is finished after the launch; otherwise
                // it stays open.
                if (shareModalEnabled) {
                    activity.finish();
                }
                attachmentTile.eventLogger.log(LogEventCode.ATTACHMENT_TILE_REUSE_BUGREPORT);
            } else if (j == 1L) {
                attachmentTile.deleteAttachment();
            } else if (j == 2L) {
                attachmentTile.saveToDrive();
            }
            // Every id other than a failed reuse ends here, so the popup closes after delete, save
            // or an unknown id.
            attachmentTile.popupMenu.dismiss();
            return;
        } else if (action == 1) {
            CheckedListPopup checkedListPopup = (CheckedListPopup) this.target;
            ListView spinner = checkedListPopup.listView;
            // The list's own listener is invoked only when one is set, with the id at that
            // position; the popup closes either way.
            spinner.setSelection(i);
            if (spinner.getOnItemClickListener() != null) {
                spinner.performItemClick(view, i, spinner.getItemIdAtPosition(i));
            }
            checkedListPopup.dismiss();
            return;
        } else if (action == 2) {
            String itemAtPosition = (String) adapterView.getItemAtPosition(i);
            ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "onCreate", 713, "IssueReportFormActivity.java")).log("Update frequency = %s", itemAtPosition);
            IssueReportFormActivity issueReportFormActivity = (IssueReportFormActivity) this.target;
            ProtoBuilder userInputBuilder = issueReportFormActivity.userInputBuilder;
            if (!userInputBuilder.instance.isMutable()) {
                userInputBuilder.copyOnWrite();
            }
            ((IssueReport) userInputBuilder.instance).frequency = i + 1;
            issueReportFormActivity.onUserInputChanged();
            // The input change is always reported first; updateState then runs only for a
            // supported builder.
            if (UserInputUtil.isSupportedBuilder(issueReportFormActivity.userInputBuilder)) {
                issueReportFormActivity.updateState(issueReportFormActivity.getSelectedCategory());
                return;
            }
            return;
        } else if (action == 3) {
            String itemAtPosition = (String) adapterView.getItemAtPosition(i);
            ((LogApi) ((LogApi) IssueReportFormActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/filebugux/IssueReportFormActivity", "onCreate", 775, "IssueReportFormActivity.java")).log("Update severity = %s", itemAtPosition);
            IssueReportFormActivity issueReportFormActivity2 = (IssueReportFormActivity) this.target;
            ProtoBuilder userInputBuilder = issueReportFormActivity2.userInputBuilder;
            if (!userInputBuilder.instance.isMutable()) {
                userInputBuilder.copyOnWrite();
            }
            ((IssueReport) userInputBuilder.instance).severity = i + 1;
            issueReportFormActivity2.onUserInputChanged();
            if (UserInputUtil.isSupportedBuilder(issueReportFormActivity2.userInputBuilder)) {
                issueReportFormActivity2.updateState(issueReportFormActivity2.getSelectedCategory());
                return;
            }
            return;
        } else if (action == 4) {
            LicenseInfo licenseInfo = (LicenseInfo) adapterView.getItemAtPosition(i);
            LicenseMenuActivity licenseMenuActivity = ((LicenseMenuHolder) this.target).activity;
            // With no activity the click does nothing.
            if (licenseMenuActivity != null) {
                Intent intent = new Intent(licenseMenuActivity, LicenseActivity.class);
                intent.putExtra("license", licenseInfo);
                licenseMenuActivity.startActivity(intent);
                return;
            }
            return;
        } else {
            Object selectedItem;
            // A negative position falls back to the popup's selected item, or null when the popup
            // is not showing.
            if (i < 0) {
                ComboBoxController popup = ((AutoCompleteView) this.target).popup;
                selectedItem = !popup.isShowing() ? null : popup.listPopup.getSelectedItem();
            } else {
                selectedItem = ((AutoCompleteView) this.target).getAdapter().getItem(i);
            }
            AutoCompleteView autoCompleteView = (AutoCompleteView) this.target;
            autoCompleteView.setText(AutoCompleteView.toDisplayText(autoCompleteView, selectedItem), false);
            AdapterView.OnItemClickListener onItemClickListener = autoCompleteView.getOnItemClickListener();
            if (onItemClickListener != null) {
                // When the click lacks a view or a valid position, view, position and id are taken
                // from the popup instead; a hidden popup gives a null view and the id
                // Long.MIN_VALUE.
                if (view == null || i < 0) {
                    ComboBoxController comboBoxController = autoCompleteView.popup;
                    view = !comboBoxController.isShowing() ? null : comboBoxController.listPopup.getSelectedView();
                    i = comboBoxController.getSelectedItemPosition();
                    j = !comboBoxController.isShowing() ? Long.MIN_VALUE : comboBoxController.listPopup.getSelectedItemId();
                }
                onItemClickListener.onItemClick(autoCompleteView.popup.listPopup, view, i, j);
            }
            // The popup is dismissed whether or not a listener was called.
            autoCompleteView.popup.dismiss();
            return;
        }
    }

    /**
     * Sets the same fields as the first constructor; the byte array is not read.
     */
    public ItemClickHandler(Object obj, int i, byte[] unused) {
        this.action = i;
        this.target = obj;
    }
}
