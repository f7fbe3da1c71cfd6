/*
 * Saves the form when focus leaves an EditText whose text changed since focus last moved to an
 * EditText. Each focus change first compares the old view's text with that snapshot, then takes a
 * new snapshot from the newly focused EditText.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

public final class FocusChangeTracker implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final IssueReportFormActivity activity;
    /**
     * Null until an EditText first gains focus, so the first focus change never saves.
     */
    String lastFocusedText;

    public FocusChangeTracker(IssueReportFormActivity issueReportFormActivity) {
        this.activity = issueReportFormActivity;
    }

    @Override
    public final void onGlobalFocusChanged(View view, View view2) {
        if ((view instanceof EditText) && this.lastFocusedText != null && !this.lastFocusedText.contentEquals(((EditText) view).getText())) {
            this.activity.saveCurrentInputToDatabase();
        }
        if (view2 instanceof EditText) {
            this.lastFocusedText = ((EditText) view2).getText().toString();
        }
    }
}
