/*
 * Reacts to focus changes for four kinds of form widget, with the integer kind passed at
 * construction choosing the branch and the type that target is cast to. Kind 0 works on
 * IssueReportFormActivity, kind 1 on AttachExistingIssueRequiredLayout and kind 2 on
 * InputFieldController. Every other value is handled as InputFieldImpl. No state is kept between
 * calls, so each event is handled only from the target's current fields.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.apps.betterbug.filebugux.AttachExistingIssueRequiredLayout;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Chooses the branch in onFocusChange; target must be of the matching type or the cast throws
     * ClassCastException.
     */
    private final int kind;
    public final Object target;

    public FocusChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Object obj = this.target;
        // Kind 0 hides the category text only when focus is gained; losing focus leaves it as it
        // is.
        if (this.kind == 0) {
            if (hasFocus) {
                ((IssueReportFormActivity) obj).categoryTextView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // Kind 1 expects v to be an EditText; on gain it shows the title reminder and refreshes it
        // from the field's current text.
        if (this.kind == 1) {
            AttachExistingIssueRequiredLayout attachExistingIssueRequiredLayout = (AttachExistingIssueRequiredLayout) obj;
            if (hasFocus) {
                TextView textView = attachExistingIssueRequiredLayout.issueTitleReminder;
                textView.setVisibility(View.VISIBLE);
                attachExistingIssueRequiredLayout.updatePreviewIssueTitleReminder(((EditText) v).getText().toString());
                return;
            }
            // On focus loss, keep only advice that is not empty and not one of the stock messages.
            TextView textView2 = attachExistingIssueRequiredLayout.issueTitleReminder;
            String charSequence = textView2.getText().toString();
            // Matching is on exact text, so advice that differs from all five resource strings
            // stays visible after focus leaves.
            if (TextUtils.isEmpty(charSequence) || charSequence.equals(attachExistingIssueRequiredLayout.getResources().getString(R.string.search_invalid_id_advice)) || charSequence.equals(attachExistingIssueRequiredLayout.getResources().getString(R.string.search_more_than_one_advice)) || charSequence.equals(attachExistingIssueRequiredLayout.getResources().getString(2131953203)) || charSequence.equals(attachExistingIssueRequiredLayout.getResources().getString(R.string.search_errors_advice)) || charSequence.equals(attachExistingIssueRequiredLayout.getResources().getString(R.string.search_generic_advice))) {
                textView2.setVisibility(View.GONE);
                return;
            } else {
                textView2.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Kind 2 ignores hasFocus, so gaining and losing focus both write back the value just
        // read.
        if (this.kind == 2) {
            InputFieldController inputFieldController = (InputFieldController) obj;
            inputFieldController.applyValue(inputFieldController.readValue());
            return;
        }
        // Any kind other than 0, 1 or 2, negative values included, reaches this branch.
        InputFieldImpl inputFieldImpl = (InputFieldImpl) obj;
        inputFieldImpl.focused = hasFocus;
        inputFieldImpl.refreshState();
        // refreshState has already run with the new focus flag; the error is hidden and the
        // pending check dropped only on focus loss.
        if (hasFocus) {
            return;
        }
        inputFieldImpl.setErrorShown(false);
        inputFieldImpl.pendingCheck = false;
    }
}
