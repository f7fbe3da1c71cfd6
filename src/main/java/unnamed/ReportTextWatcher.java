/*
 * After each edit to an issue form's autocomplete field, makes the new text the adapter's
 * highlighted item and refreshes a validation message inside the title layout. Kind 0 checks
 * whether componentAutoComplete is empty, and any other kind checks issueTypeAutoComplete. Each
 * kind passes its own error view, input layout and message string. Only afterTextChanged does any
 * work.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class ReportTextWatcher implements TextWatcher {
    final IssueReportFormActivity activity;
    /**
     * The adapter that is told which entry to highlight; it gets the full text after every change.
     */
    final HighlightedStringAdapter callback;
    private final int kind;

    public ReportTextWatcher(IssueReportFormActivity activity, HighlightedStringAdapter highlightedStringAdapter, int kind) {
        this.kind = kind;
        this.callback = highlightedStringAdapter;
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Both branches run the same two steps in the same order: the adapter is updated first,
        // then setValidationMessage runs.
        if (this.kind != 0) {
            String editable2 = editable.toString();
            HighlightedStringAdapter highlightedStringAdapter = this.callback;
            highlightedStringAdapter.setHighlightedItem(editable2);
            IssueReportFormActivity issueReportFormActivity = this.activity;
            // The last argument is true when the watched field is empty, read from the activity's
            // autocomplete view at this moment rather than from editable.
            IssueReportFormUtils.setValidationMessage(issueReportFormActivity.getApplicationContext(), (TextView) issueReportFormActivity.findViewById(R.id.title_layout).findViewById(R.id.title_error), (TextInputLayout) issueReportFormActivity.findViewById(R.id.title_layout).findViewById(R.id.title_tiet), issueReportFormActivity.getString(2131953185), true, TextUtils.isEmpty(issueReportFormActivity.issueTypeAutoComplete.getText()));
            return;
        }
        String editable3 = editable.toString();
        HighlightedStringAdapter highlightedStringAdapter2 = this.callback;
        highlightedStringAdapter2.setHighlightedItem(editable3);
        IssueReportFormActivity issueReportFormActivity2 = this.activity;
        // Same call as the other branch, but with kind 0's error view, input layout and message.
        IssueReportFormUtils.setValidationMessage(issueReportFormActivity2.getApplicationContext(), (TextView) issueReportFormActivity2.findViewById(R.id.title_layout).findViewById(2131362978), (TextInputLayout) issueReportFormActivity2.findViewById(R.id.title_layout).findViewById(2131362980), issueReportFormActivity2.getString(2131953283), true, TextUtils.isEmpty(issueReportFormActivity2.componentAutoComplete.getText()));
    }

    /**
     * Only the final text matters here, so this hook and onTextChanged are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
