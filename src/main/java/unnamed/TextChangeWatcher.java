/*
 * A TextWatcher shared by combo boxes and issue-form layouts, with kind choosing the reaction. For
 * every kind, beforeTextChanged stores the old text in previousText. afterTextChanged compares the
 * new text with it, so most branches act only on a real change and not when the same text is set
 * again. Kinds 0 and 1 turn a combo box into free entry when a manual-entry label is picked. Kind
 * 2 updates the attach-existing-issue layout, kind 3 shows symptom-specific fields, and the other
 * kinds react to a new issue category.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.apps.betterbug.filebug.ComboBox;
import com.google.android.apps.betterbug.filebug.DedicatedFieldContainer;
import com.google.android.apps.betterbug.filebugux.AttachExistingIssueRequiredLayout;
import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.betterbug.filebugux.QuickReportingViewLayout;

import java.util.List;
import java.util.Optional;

public final class TextChangeWatcher implements TextWatcher {
    private final int kind;
    private String previousText;
    final View view;

    /**
     * previousText starts as null here. In the normal edit sequence, beforeTextChanged sets it
     * before afterTextChanged runs.
     */
    public TextChangeWatcher(ComboBox bugreporter2, int n) {
        this.kind = n;
        this.view = bugreporter2;
    }

    public TextChangeWatcher(LinearLayout layout, int n) {
        this.kind = n;
        this.view = layout;
        this.previousText = null;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                String string2 = editable.toString();
                // The same text set again, such as the same entry picked a second time, is
                // ignored.
                if (string2.equals(this.previousText)) return;
                // Only the two manual-entry labels act. The box is initialized, emptied and
                // focused so that the user can type a value instead.
                if (!TextUtils.equals(string2, "Not in list (enter manually)") && !TextUtils.equals(string2, "Not in list (enter BRAND and MODEL manually)")) return;
                ((ComboBox)this.view).initialize();
                ((ComboBox)this.view).setText("");
                ((ComboBox)this.view).requestFocus();
                return;
            }
            case 1: {
                String string2 = editable.toString();
                if (string2.equals(this.previousText)) return;
                // Works like kind 0 for the "other" labels, except that the picked label is kept
                // as the hint after the text is cleared.
                if (TextUtils.equals(string2, "Other (please describe)") || TextUtils.equals(string2, "Others (enter manually)")) {
                    ((ComboBox)this.view).initialize();
                    ((ComboBox)this.view).setText("");
                    ((ComboBox)this.view).setHint(string2);
                    ((ComboBox)this.view).requestFocus();
                    return;
                }
                return;
            }
            case 2: {
                String string2 = editable.toString();
                AttachExistingIssueRequiredLayout.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/AttachExistingIssueRequiredLayout$2", "afterTextChanged", 183, "AttachExistingIssueRequiredLayout.java").log("before/issueId = %s/%s", this.previousText, string2);
                // The preview reminder is refreshed only when the id changes, but whether submit
                // is enabled is checked again on every edit.
                if (!string2.equals(this.previousText)) {
                    ((AttachExistingIssueRequiredLayout)this.view).updatePreviewIssueTitleReminder(string2);
                }
                AttachExistingIssueRequiredLayout attachExistingIssueRequiredLayout = (AttachExistingIssueRequiredLayout)this.view;
                attachExistingIssueRequiredLayout.findIssueReportFormActivity().setSubmitEnabled(attachExistingIssueRequiredLayout.areBothFieldsFilled());
                return;
            }
            case 3: {
                String string2 = editable.toString();
                DynamicIssueCategoryViewLayout.logger.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout$2", "afterTextChanged", 410, "DynamicIssueCategoryViewLayout.java").log("before/symptom = %s/%s", this.previousText, string2);
                if (string2.equals(this.previousText)) return;
                DynamicIssueCategoryViewLayout dynamicIssueCategoryViewLayout = (DynamicIssueCategoryViewLayout)this.view;
                // The symptom comes from the layout's field, not from the typed text. The text
                // only decides whether the update runs.
                SymptomNameId symptomNameId = dynamicIssueCategoryViewLayout.symptom;
                // If updateDedicatedFieldContainerPreCheck returns false, the container is left as
                // it is.
                if (!dynamicIssueCategoryViewLayout.updateDedicatedFieldContainerPreCheck()) return;
                DynamicIssueCategoryViewLayout.logger.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout", "updateDedicatedFieldContainerByConnectedDeviceIssueSymptomNameId", 971, "DynamicIssueCategoryViewLayout.java").log("updateDedicatedFieldContainer for connected device symptom %s", symptomNameId);
                // Takes the first configured entry whose code equals the symptom's number. If none
                // matches, the dedicated fields are hidden.
                Optional optional = ConnectedDeviceSymptoms.DEFAULT_INSTANCE.symptoms.stream().filter(entry -> ((AttachmentWrapper) entry).code == symptomNameId.getNumber()).findFirst();
                if (optional.isPresent()) {
                    DedicatedFieldContainer dedicatedFieldContainer = dynamicIssueCategoryViewLayout.dedicatedFieldContainer;
                    AttachmentMessage fieldConfig = ((AttachmentWrapper)optional.get()).attachment;
                    // An entry with no attachment config binds the default message, so the
                    // container is still shown.
                    dedicatedFieldContainer.bindConfig(fieldConfig == null ? AttachmentMessage.DEFAULT_INSTANCE : fieldConfig);
                    dynamicIssueCategoryViewLayout.dedicatedFieldContainer.setVisibility(View.VISIBLE);
                    return;
                }
                dynamicIssueCategoryViewLayout.dedicatedFieldContainer.setVisibility(View.GONE);
                return;
            }
            default: {
                DynamicIssueCategoryViewLayout dynamicIssueCategoryViewLayout = (DynamicIssueCategoryViewLayout)this.view;
                // While detailsEnabled is false, category edits are ignored. previousText is
                // still updated in beforeTextChanged.
                if (!dynamicIssueCategoryViewLayout.detailsEnabled) {
                    return;
                }
                String string2 = editable.toString();
                DynamicIssueCategoryViewLayout.logger.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout$3", "afterTextChanged", 1030, "DynamicIssueCategoryViewLayout.java").log("before/category = %s/%s", this.previousText, string2);
                // Nothing below runs when the category text is unchanged.
                if (string2.equals(this.previousText)) return;
                IssueReportFormActivity issueReportFormActivity = dynamicIssueCategoryViewLayout.activity;
                if (issueReportFormActivity != null) {
                    // The second argument is true unless the text was set through setTextSilently, which
                    // tags the field with the layout's lock while it sets the text.
                    issueReportFormActivity.onCategorySelected(string2, !DynamicIssueCategoryViewLayout.lock.equals(dynamicIssueCategoryViewLayout.nameEdit.getTag()));
                }
                QuickReportingViewLayout quickReportingViewLayout = dynamicIssueCategoryViewLayout.quickReportingView;
                if (quickReportingViewLayout != null) {
                    // Any category change resets the quick-report hint to a fixed string resource.
                    quickReportingViewLayout.hintView.setText(quickReportingViewLayout.getResources().getString(2131951704));
                }
                List issueTypes = IssueCatalog.getIssueTypes();
                // A category has symptoms when its matched issue has a nonzero attachments size.
                // Text that matches no issue maps to 0 and takes the hide path below.
                if (((Integer)IssueCatalog.findMatchingIssue(issueTypes, dynamicIssueCategoryViewLayout.getResources(), string2).map(issue -> ((BugReportDraft2) issue).attachments.size()).orElse(0)).intValue() != 0) {
                    dynamicIssueCategoryViewLayout.titleView.setVisibility(View.VISIBLE);
                    dynamicIssueCategoryViewLayout.inputLayout.setVisibility(View.VISIBLE);
                    dynamicIssueCategoryViewLayout.inputLayout.setEnabled(true);
                    dynamicIssueCategoryViewLayout.symptomEdit.setEnabled(true);
                    dynamicIssueCategoryViewLayout.symptomEdit.setHint(2131952661);
                    // Changing the category resets the symptom to unspecified and clears the
                    // symptom field, so a symptom from the old category is not kept.
                    dynamicIssueCategoryViewLayout.symptom = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                    DynamicIssueCategoryViewLayout.clearText(dynamicIssueCategoryViewLayout.symptomEdit);
                    Optional optional1 = IssueCatalog.findMatchingIssue(issueTypes, dynamicIssueCategoryViewLayout.getResources(), string2);
                    if (!string2.isEmpty() && optional1.isEmpty()) {
                        DynamicIssueCategoryViewLayout.logger.atWarning().withLogSite("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout$3", "afterTextChanged", 1074, "DynamicIssueCategoryViewLayout.java").log("Got empty selected category from: %s", string2);
                        dynamicIssueCategoryViewLayout.titleView.setVisibility(View.GONE);
                        dynamicIssueCategoryViewLayout.inputLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (dynamicIssueCategoryViewLayout.fieldsVisible && optional1.isPresent()) {
                        dynamicIssueCategoryViewLayout.setHtmlText(2131362869, IssueCatalog.getIssueTitle(dynamicIssueCategoryViewLayout.getResources(), (BugReportDraft2)optional1.get()));
                    }
                    IssueCategory issueCategory = IssueCategory.fromId(((BugReportDraft2)optional1.get()).kind);
                    // A null from fromId binds the unspecified category instead.
                    dynamicIssueCategoryViewLayout.bindIssueCategory(issueCategory == null ? IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID : issueCategory, false);
                    return;
                }
                // No symptoms: the symptom state is cleared and the symptom title and input are
                // hidden. The activity's category selection is reset only while fieldsVisible is
                // set.
                dynamicIssueCategoryViewLayout.symptom = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                DynamicIssueCategoryViewLayout.clearText(dynamicIssueCategoryViewLayout.symptomEdit);
                dynamicIssueCategoryViewLayout.titleView.setVisibility(View.GONE);
                dynamicIssueCategoryViewLayout.inputLayout.setVisibility(View.GONE);
                if (!dynamicIssueCategoryViewLayout.fieldsVisible) return;
                dynamicIssueCategoryViewLayout.getActivity().resetCategorySelection();
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // Every kind records the text from before the edit for the comparison in afterTextChanged.
        // Kind 0 does so through the statement after the switch.
        switch (this.kind) {
            default: {
                this.previousText = charSequence.toString();
                return;
            }
            case 3: {
                this.previousText = charSequence.toString();
                return;
            }
            case 2: {
                this.previousText = charSequence.toString();
                return;
            }
            case 1: {
                this.previousText = charSequence.toString();
                return;
            }
            case 0: 
        }
        this.previousText = charSequence.toString();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }
}
