package unnamed;

import android.view.MenuItem;

import com.google.android.apps.betterbug.filebugux.DynamicIssueCategoryViewLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Handles a menu item selection on the issue form by copying its title into the matching field.
 */
public final class CategoryMenuListener implements MenuItemSelectedListener {
    public final DynamicIssueCategoryViewLayout layout;

    private final int kind;

    public CategoryMenuListener(DynamicIssueCategoryViewLayout dynamicIssueCategoryViewLayout, int i) {
        this.kind = i;
        this.layout = dynamicIssueCategoryViewLayout;
    }

    @Override
    public final void onMenuItemSelected(MenuItem menuItem) {
        // Any nonzero kind fills the symptom field, and kind 0 fills the category field. Both
        // clear the required-field error style of that field's layout right after setting the text.
        if (this.kind != 0) {
            DynamicIssueCategoryViewLayout dynamicIssueCategoryViewLayout = this.layout;
            dynamicIssueCategoryViewLayout.symptomEdit.setText(menuItem.getTitle());
            dynamicIssueCategoryViewLayout.getActivity().attachmentCopier.applyNormalStyle((TextInputLayout) dynamicIssueCategoryViewLayout.findViewById(2131361964));
            return;
        }
        CharSequence title = menuItem.getTitle();
        String titleText = title.toString();
        DynamicIssueCategoryViewLayout categoryLayout = this.layout;
        categoryLayout.nameEdit.setText(title);
        categoryLayout.getActivity().attachmentCopier.applyNormalStyle((TextInputLayout) categoryLayout.findViewById(2131361936));
        // The category callback runs only when symptom selection is disabled and a callback is
        // set.
        if (categoryLayout.detailsEnabled) {
            return;
        }
        IssueReportFormActivity issueReportFormActivity = categoryLayout.activity;
        if (issueReportFormActivity != null) {
            issueReportFormActivity.onCategorySelected(titleText, true);
        }
    }
}
