/*
 * Handles a click on a list row in one of six ways, chosen by the mode given at construction,
 * using two stored objects: a view and its host. Several modes read the clicked row, start an
 * activity or file picker built from it, log a metrics event and clear the text field the row came
 * from. One mode forwards the click to a dialog's listener and dismisses the dialog unless it is
 * single choice. Another copies a combo box entry and closes its popup. The last mode toggles one
 * row of a multi-select popup by rebuilding its adapter. Each branch casts view and host to the
 * types it needs, so a listener built with other types fails with a ClassCastException on the
 * first click.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.ComboBox;
import com.google.android.apps.betterbug.filebug.LocalStorageFilePickerActivity;
import com.google.android.apps.betterbug.filebug.MultiSelectComboBox;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Values 0 to 4 pick a case; any other value takes the multi-select toggle branch.
     */
    private final int mode;
    /**
     * This field can hold dialog parameters or a popup, not only a widget; each branch casts it to
     * what it needs.
     */
    public final Object view;
    public final Object host;

    /**
     * Dialog form: view receives the DialogParams and host receives the dialog holder, which are
     * the types mode 1 casts them to.
     */
    public ItemClickListener(DialogParams alertController, DialogInterfaceHolder dialogHolder, int mode) {
        this.mode = mode;
        this.view = alertController;
        this.host = dialogHolder;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent;
        switch (this.mode) {
            case 0:
                BugReportDraft2 draft = (BugReportDraft2) parent.getItemAtPosition(position);
                // A draft whose kind maps to no category is filed under the unspecified category
                // instead of failing.
                IssueCategory fromId = IssueCategory.fromId(draft.kind);
                if (fromId == null) {
                    fromId = IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID;
                }
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) this.view;
                BugsListActivity activity = (BugsListActivity) this.host;
                int categoryNameRes = IssueCatalog.getCategoryNameRes(fromId);
                // The report form receives the localized category name, not the category id.
                String string = activity.getString(categoryNameRes);
                activity.startActivity(BugReportIntents.createReportFormIntent().putExtra("EXTRA_USER_INPUT_TYPE", 3).putExtra("EXTRA_FULL_ANDROID_REPORT_ISSUE_CATEGORY", string));
                activity.metricsLogger.logEvent(LogEventCode.BUGSLIST_NEW_FULL_ANDROID_ISSUE);
                autoCompleteTextView.setText("");
                return;
            case 1:
                DialogParams alertController = (DialogParams) this.view;
                DialogInterface.OnClickListener clickListener = alertController.clickListener;
                // The listener receives the row position as its which argument and runs before any
                // dismissal.
                clickListener.onClick(((DialogInterfaceHolder) this.host).dialog, position);
                // The dialog stays open only while alertController.singleChoice is true.
                if (!alertController.singleChoice) {
                    ((DialogInterfaceHolder) this.host).dialog.dismiss();
                    return;
                }
                return;
            case 2:
                String selectedOption = (String) parent.getItemAtPosition(position);
                autoCompleteTextView = (AutoCompleteTextView) this.view;
                Object hostActivity = this.host;
                BugsListActivity bugsListActivity = (BugsListActivity) hostActivity;
                // Options are matched against localized strings. Any label other than the bug
                // report or trace option, the limited option included, gets the general picker
                // intent. The limited option then always starts the picker for the current user,
                // even when cross-profile access is available.
                if (selectedOption.equals(bugsListActivity.getString(R.string.file_picker_option_bug_reports))) {
                    intent = BugReportFileUtil.getBugReportPickerIntent((Context) hostActivity);
                    bugsListActivity.metricsLogger.logEvent(LogEventCode.BUGSLIST_ATTACHMENT_TYPE_BUG_REPORT);
                } else if (selectedOption.equals(bugsListActivity.getString(R.string.file_picker_option_system_traces))) {
                    intent = BugReportFileUtil.getTracePickerIntent((Context) hostActivity);
                    bugsListActivity.metricsLogger.logEvent(LogEventCode.BUGSLIST_ATTACHMENT_TYPE_SYSTEM_TRACE);
                } else {
                    intent = BugReportFileUtil.getOtherPickerIntent((Context) hostActivity);
                    bugsListActivity.metricsLogger.logEvent(LogEventCode.BUGSLIST_ATTACHMENT_TYPE_OTHER);
                }
                // Picking as another user needs both cross-profile access and the cross-user permission.
                if (selectedOption.equals(bugsListActivity.getString(R.string.file_picker_option_pick_files_limited))) {
                    ((Activity) hostActivity).startActivityForResult(intent, 1);
                } else if (bugsListActivity.profileFeatures.isCrossProfileAvailable() && PermissionUtil.hasAllPermissions((Context) hostActivity, new String[]{"android.permission.INTERACT_ACROSS_USERS"})) {
                    // Only when cross-profile access is available and INTERACT_ACROSS_USERS is
                    // granted does the picker start as the target user.
                    bugsListActivity.startActivityForResultAsUser(intent, 1, BugReportIntents3.getTargetUserHandle((Context) hostActivity));
                } else {
                    ((Activity) hostActivity).startActivityForResult(intent, 1);
                }
                // Every path above uses request code 1, so the result code alone can't tell which
                // picker was opened.
                autoCompleteTextView.setText("");
                return;
            case 3:
                ComboBox comboBox = (ComboBox) this.host;
                // The text comes from the combo box's own items list at the clicked position, not
                // from the adapter passed in, so both lists must stay in the same order. The popup
                // is dismissed after the text is set.
                comboBox.setText((CharSequence) comboBox.items.get(position));
                ((CheckedListPopup) this.view).dismiss();
                return;
            case 4:
                // Follows the same flow as mode 2, but for the local storage picker activity, with
                // its own metrics events and its own cross-profile check.
                String pickedOption = (String) parent.getItemAtPosition(position);
                Object textView = this.view;
                Object pickerActivity = this.host;
                LocalStorageFilePickerActivity localStorageFilePickerActivity = (LocalStorageFilePickerActivity) pickerActivity;
                if (pickedOption.equals(localStorageFilePickerActivity.getString(R.string.file_picker_option_bug_reports))) {
                    intent = BugReportFileUtil.getBugReportPickerIntent((Context) pickerActivity);
                    localStorageFilePickerActivity.preferences.logEvent(LogEventCode.LOCAL_STORAGE_FILE_PICKER_ATTACHMENT_TYPE_BUG_REPORT);
                } else if (pickedOption.equals(localStorageFilePickerActivity.getString(R.string.file_picker_option_system_traces))) {
                    intent = BugReportFileUtil.getTracePickerIntent((Context) pickerActivity);
                    localStorageFilePickerActivity.preferences.logEvent(LogEventCode.LOCAL_STORAGE_FILE_PICKER_ATTACHMENT_TYPE_SYSTEM_TRACE);
                } else {
                    intent = BugReportFileUtil.getOtherPickerIntent((Context) pickerActivity);
                    localStorageFilePickerActivity.preferences.logEvent(LogEventCode.LOCAL_STORAGE_FILE_PICKER_ATTACHMENT_TYPE_OTHER);
                }
                // As in mode 2, the limited option bypasses the cross-profile path.
                if (pickedOption.equals(localStorageFilePickerActivity.getString(R.string.file_picker_option_pick_files_limited))) {
                    ((Activity) pickerActivity).startActivityForResult(intent, 1);
                } else if (localStorageFilePickerActivity.viewModelHolder.isCrossProfileAvailable() && PermissionUtil.hasAllPermissions((Context) pickerActivity, new String[]{"android.permission.INTERACT_ACROSS_USERS"})) {
                    localStorageFilePickerActivity.startActivityForResultAsUser(intent, 1, BugReportIntents3.getTargetUserHandle((Context) pickerActivity));
                } else {
                    ((Activity) pickerActivity).startActivityForResult(intent, 1);
                }
                ((AutoCompleteTextView) textView).setText("");
                return;
            default:
                int unused = fze.d;
                fyz itemsBuilder = new fyz();
                CheckedListPopup checkedListPopup = (CheckedListPopup) this.view;
                // The count is read from the current adapter before that adapter is replaced, so
                // every existing row gets copied.
                int count = checkedListPopup.listView.getAdapter().getCount();
                // Rebuild the items, toggling only the clicked one.
                for (int index = 0; index < count; index++) {
                    PopupWindowItem popupWindowItem = (PopupWindowItem) checkedListPopup.listView.getAdapter().getItem(index);
                    // For rows [checked, unchecked, checked] and position 1, the rebuilt rows are
                    // [checked, checked, checked]; clicking row 1 again turns it back.
                    boolean checked = index == position ? !popupWindowItem.checked : popupWindowItem.checked;
                    itemsBuilder.h(new PopupWindowItem(popupWindowItem.title, checked));
                }
                // A new adapter is installed instead of changing the old items. The popup is not
                // dismissed, so further rows can be toggled.
                checkedListPopup.setAdapter(new PopupItemAdapter(((MultiSelectComboBox) this.host).getContext(), itemsBuilder.g()));
                return;
        }
    }

    /**
     * Generic form. Note that host comes first here, while the dialog constructor takes the view
     * first.
     */
    public ItemClickListener(Object host, Object view, int mode) {
        this.mode = mode;
        this.host = host;
        this.view = view;
    }
}
