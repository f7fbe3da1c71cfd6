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

import j$.util.Collection$_EL;
import j$.util.Optional;

import java.util.List;

/**
 * A text watcher for several views, chosen by `kind`. beforeTextChanged records the old text in
 * previousText, so afterTextChanged can skip edits that leave the text unchanged, such as setText
 * with the same value.
 */
public final class TextChangeWatcher implements TextWatcher {
    private final int kind;
    private String previousText;
    final View view;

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
                if (string2.equals(this.previousText)) return;
                // Only an exact match with one of the two "Not in list" entries turns the combo
                // box into an empty free-entry field. Any other text returns here.
                if (!TextUtils.equals(string2, "Not in list (enter manually)") && !TextUtils.equals(string2, "Not in list (enter BRAND and MODEL manually)")) return;
                ((ComboBox)this.view).initialize();
                ((ComboBox)this.view).setText("");
                ((ComboBox)this.view).requestFocus();
                return;
            }
            case 1: {
                String string2 = editable.toString();
                if (string2.equals(this.previousText)) return;
                // Picking one of the "Other" entries clears the box for manual entry and keeps the
                // picked label as the hint.
                if (MimeUtil.matches(string2, "Other (please describe)") || MimeUtil.matches(string2, "Others (enter manually)")) {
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
                // The issue id callback runs only on a real change. Submit enablement is
                // recomputed on every edit.
                if (!string2.equals(this.previousText)) {
                    ((AttachExistingIssueRequiredLayout)this.view).onIssueIdChanged(string2);
                }
                AttachExistingIssueRequiredLayout attachExistingIssueRequiredLayout = (AttachExistingIssueRequiredLayout)this.view;
                attachExistingIssueRequiredLayout.findIssueReportFormActivity().setSubmitEnabled(attachExistingIssueRequiredLayout.areBothFieldsFilled());
                return;
            }
            case 3: {
                String string2 = editable.toString();
                DynamicIssueCategoryViewLayout.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout$2", "afterTextChanged", 410, "DynamicIssueCategoryViewLayout.java").log("before/symptom = %s/%s", this.previousText, string2);
                if (string2.equals(this.previousText)) return;
                DynamicIssueCategoryViewLayout dynamicIssueCategoryViewLayout = (DynamicIssueCategoryViewLayout)this.view;
                // The symptom id is read from the layout, not from the typed text. The edit only
                // triggers the update.
                SymptomNameId symptomNameId = dynamicIssueCategoryViewLayout.symptomNameId;
                if (!dynamicIssueCategoryViewLayout.hasConnectedDeviceSymptoms()) return;
                DynamicIssueCategoryViewLayout.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout", "updateDedicatedFieldContainerByConnectedDeviceIssueSymptomNameId", 971, "DynamicIssueCategoryViewLayout.java").log("updateDedicatedFieldContainer for connected device symptom %s", symptomNameId);
                // Uses the first connected-device symptom that matches. A null field config falls
                // back to the default instance.
                Optional optional = Collection$_EL.stream(ConnectedDeviceSymptoms.DEFAULT_INSTANCE.symptoms).filter(new SymptomMatcher(symptomNameId, 1)).findFirst();
                if (optional.isPresent()) {
                    DedicatedFieldContainer dedicatedFieldContainer = dynamicIssueCategoryViewLayout.dedicatedFieldContainer;
                    DedicatedFieldConfig fieldConfig = ((ConnectedDeviceSymptom)optional.get()).fieldConfig;
                    dedicatedFieldContainer.applyConfig(fieldConfig == null ? DedicatedFieldConfig.DEFAULT_INSTANCE : fieldConfig);
                    dynamicIssueCategoryViewLayout.dedicatedFieldContainer.setVisibility(0);
                    return;
                }
                // When no symptom matches, the container is hidden (GONE). A match shows it
                // (VISIBLE).
                dynamicIssueCategoryViewLayout.dedicatedFieldContainer.setVisibility(8);
                return;
            }
            default: {
                DynamicIssueCategoryViewLayout dynamicIssueCategoryViewLayout = (DynamicIssueCategoryViewLayout)this.view;
                // While categoryWatchEnabled is false, category edits are ignored. previousText is
                // still updated in beforeTextChanged.
                if (!dynamicIssueCategoryViewLayout.categoryWatchEnabled) {
                    return;
                }
                String string2 = editable.toString();
                DynamicIssueCategoryViewLayout.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout$3", "afterTextChanged", 1030, "DynamicIssueCategoryViewLayout.java").log("before/category = %s/%s", this.previousText, string2);
                if (string2.equals(this.previousText)) return;
                IssueReportFormActivity issueReportFormActivity = dynamicIssueCategoryViewLayout.issueReportFormActivity;
                if (issueReportFormActivity != null) {
                    // The second argument is true whenever the category view's tag is not the
                    // default category tag.
                    issueReportFormActivity.onCategoryChanged(string2, !DynamicIssueCategoryViewLayout.DEFAULT_CATEGORY_TAG.equals(dynamicIssueCategoryViewLayout.categoryView.getTag()));
                }
                QuickReportingViewLayout quickReportingViewLayout = dynamicIssueCategoryViewLayout.quickReportingViewLayout;
                if (quickReportingViewLayout != null) {
                    quickReportingViewLayout.hintView.setText(quickReportingViewLayout.getResources().getString(2131951704));
                }
                List issueTypes = IssueCategoryStrings.getIssueTypes();
                // With no match, orElse(0) sends the edit to the branch below, which hides and
                // resets the symptom input. A nonzero mapped value shows the symptom input and
                // resets it.
                if (((Integer)IssueCategoryStrings.findMatchingIssue(issueTypes, dynamicIssueCategoryViewLayout.getResources(), string2).map(new IntMapper(16)).orElse(0)).intValue() != 0) {
                    dynamicIssueCategoryViewLayout.symptomLabel.setVisibility(0);
                    dynamicIssueCategoryViewLayout.symptomLayout.setVisibility(0);
                    dynamicIssueCategoryViewLayout.symptomLayout.setEnabled(true);
                    dynamicIssueCategoryViewLayout.symptomInput.setEnabled(true);
                    dynamicIssueCategoryViewLayout.symptomInput.setHint(2131952661);
                    dynamicIssueCategoryViewLayout.symptomNameId = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                    DynamicIssueCategoryViewLayout.clearText(dynamicIssueCategoryViewLayout.symptomInput);
                    Optional optional1 = IssueCategoryStrings.findMatchingIssue(issueTypes, dynamicIssueCategoryViewLayout.getResources(), string2);
                    if (!string2.isEmpty() && optional1.isEmpty()) {
                        DynamicIssueCategoryViewLayout.LOGGER.atWarning().withLogSite("com/google/android/apps/betterbug/filebugux/DynamicIssueCategoryViewLayout$3", "afterTextChanged", 1074, "DynamicIssueCategoryViewLayout.java").log("Got empty selected category from: %s", string2);
                        dynamicIssueCategoryViewLayout.symptomLabel.setVisibility(8);
                        dynamicIssueCategoryViewLayout.symptomLayout.setVisibility(8);
                        return;
                    }
                    if (dynamicIssueCategoryViewLayout.autoFillTitle && optional1.isPresent()) {
                        dynamicIssueCategoryViewLayout.setFieldText(2131362869, IssueCategoryStrings.getIssueTitle(dynamicIssueCategoryViewLayout.getResources(), (IssueCategoryItem)optional1.get()));
                    }
                    IssueCategory issueCategory = IssueCategory.fromId(((IssueCategoryItem)optional1.get()).categoryId);
                    // A category id that fromId does not know falls back to
                    // UNSPECIFIED_ISSUE_CATEGORY_NAME_ID.
                    dynamicIssueCategoryViewLayout.selectCategory(issueCategory == null ? IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID : issueCategory, false);
                    return;
                }
                dynamicIssueCategoryViewLayout.symptomNameId = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                DynamicIssueCategoryViewLayout.clearText(dynamicIssueCategoryViewLayout.symptomInput);
                dynamicIssueCategoryViewLayout.symptomLabel.setVisibility(8);
                dynamicIssueCategoryViewLayout.symptomLayout.setVisibility(8);
                // The form's category selection is reset only when the title is filled in
                // automatically.
                if (!dynamicIssueCategoryViewLayout.autoFillTitle) return;
                dynamicIssueCategoryViewLayout.findIssueReportFormActivity().resetCategorySelection();
                return;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // Every kind records the text as it was before the change. afterTextChanged compares
        // against it.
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
